package com.huawei.hmf.tasks;

/**
 * Stand-in of Huawei's com.huawei.hmf.tasks.OnCompleteListener.
 */
public interface OnCompleteListener<T> {
    void onComplete(Task<T> task);
}

package cn.com.torromex.sdk.msk;

/**
 * MskApi 各操作的回调，T 为结果类型
 */
public interface CallBack<T> {
}

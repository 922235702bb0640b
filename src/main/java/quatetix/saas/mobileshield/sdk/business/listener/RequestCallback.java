/*
 * Reports a request's outcome: onSuccess with the parsed result, onFailure with code-and-message
 * data.
 */
package quatetix.saas.mobileshield.sdk.business.listener;

import quatetix.saas.mobileshield.sdk.business.bean.responsebean.SocketResponseForm;

/**
 * 请求结果回调，在网络线程上调用
 */
public interface RequestCallback {

    void onSuccess(Object result);

    void onFailure(SocketResponseForm.SocketResponseData errorData);
}

/*
 * Adds to the empty base listener a success callback that takes the returned certificate and an
 * error callback that takes a code-and-message holder.
 */
package quatetix.saas.mobileshield.sdk.cert.cqzx.listener;

import quatetix.saas.mobileshield.sdk.cert.base.bean.CertResponse;
import quatetix.saas.mobileshield.sdk.cert.base.listener.ICertBaseListener;
import quatetix.saas.mobileshield.sdk.cert.cqzx.bean.response.CQZXCertResponseData;

/**
 * 证书请求结果
 */
public interface ICQZXCertBaseListener extends ICertBaseListener {

    void onReqSuccess(CQZXCertResponseData data);

    void onReqError(CertResponse response);
}

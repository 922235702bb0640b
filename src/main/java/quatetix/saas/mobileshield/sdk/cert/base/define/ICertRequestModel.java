/*
 * Declares certificate management calls that each take a shield info object and operation data,
 * both marked non-null, plus a listener without that mark. Every method returns void, so any
 * result can come back only through the listener, whose base type declares no methods.
 */
package quatetix.saas.mobileshield.sdk.cert.base.define;

import android.support.annotation.NonNull;

import quatetix.saas.mobileshield.sdk.cert.base.bean.BaseMSInfo;
import quatetix.saas.mobileshield.sdk.cert.base.bean.BaseRequestData;
import quatetix.saas.mobileshield.sdk.cert.base.listener.ICertBaseListener;

/**
 * 证书管理的八个操作
 */
public interface ICertRequestModel {

    void changeCertUserInfo(@NonNull BaseMSInfo msInfo, @NonNull BaseRequestData requestData, ICertBaseListener listener);

    /**
     * Seven of these names match the operation path segments posted by CertManageRequest;
     * delayCert does not, since that class has extendCertDate and no delayCert.
     */
    void delayCert(@NonNull BaseMSInfo msInfo, @NonNull BaseRequestData requestData, ICertBaseListener listener);

    void freezeCert(@NonNull BaseMSInfo msInfo, @NonNull BaseRequestData requestData, ICertBaseListener listener);

    void generateCertWithP10(@NonNull BaseMSInfo msInfo, @NonNull BaseRequestData requestData, ICertBaseListener listener);

    void reissueCert(@NonNull BaseMSInfo msInfo, @NonNull BaseRequestData requestData, ICertBaseListener listener);

    void revokeCert(@NonNull BaseMSInfo msInfo, @NonNull BaseRequestData requestData, ICertBaseListener listener);

    void thawCert(@NonNull BaseMSInfo msInfo, @NonNull BaseRequestData requestData, ICertBaseListener listener);

    void updateCertWithP10(@NonNull BaseMSInfo msInfo, @NonNull BaseRequestData requestData, ICertBaseListener listener);
}

package quatetix.saas.mobileshield.sdk.cert.cqzx.bean.request;

import quatetix.saas.mobileshield.sdk.cert.base.bean.BaseRequestData;

/**
 * P10 申请证书：p10 为 Base64 的 PKCS#10 请求
 */
public class GenerateCertWithP10RequestData extends BaseRequestData {
    public String p10;
}

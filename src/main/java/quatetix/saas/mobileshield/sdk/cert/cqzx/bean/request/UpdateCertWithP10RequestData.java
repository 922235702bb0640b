/*
 * Pairs the target certificate's serial number with a new P10 string, both public and unchecked.
 */
package quatetix.saas.mobileshield.sdk.cert.cqzx.bean.request;

import quatetix.saas.mobileshield.sdk.cert.base.bean.BaseRequestData;

/**
 * 用新 P10 更新证书
 */
public class UpdateCertWithP10RequestData extends BaseRequestData {
    public String serialNumber;
    public String p10;
}

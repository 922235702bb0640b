/*
 * Carries a serial number and a subject DN as public strings; each stays null unless assigned.
 */
package quatetix.saas.mobileshield.sdk.cert.cqzx.bean.request;

import quatetix.saas.mobileshield.sdk.cert.base.bean.BaseRequestData;

/**
 * 更新用户信息或重新签发：subjectDn 为空时沿用原主题
 */
public class UpdateCertUserInfoRequestData extends BaseRequestData {
    public String serialNumber;
    public String subjectDn;
}

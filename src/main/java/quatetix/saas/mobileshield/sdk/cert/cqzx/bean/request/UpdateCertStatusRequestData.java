/*
 * Adds one public serial number field to the base request, null until assigned.
 */
package quatetix.saas.mobileshield.sdk.cert.cqzx.bean.request;

import quatetix.saas.mobileshield.sdk.cert.base.bean.BaseRequestData;

/**
 * 冻结、解冻、吊销：证书序列号
 */
public class UpdateCertStatusRequestData extends BaseRequestData {
    public String serialNumber;
}

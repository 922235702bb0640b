/*
 * Adds a serial number and an int day count to the base request; the count is zero when unset.
 */
package quatetix.saas.mobileshield.sdk.cert.cqzx.bean.request;

import quatetix.saas.mobileshield.sdk.cert.base.bean.BaseRequestData;

/**
 * 证书延期天数
 */
public class ExtendCertDateRequestData extends BaseRequestData {
    public String serialNumber;
    public int days;
}

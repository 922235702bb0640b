/*
 * Has only getters on private fields and no constructor, so its values can be set only by
 * reflection, as Gson's fromJson does.
 */
package quatetix.saas.mobileshield.sdk.cert.cqzx.bean.response;

/**
 * CA 返回的证书：序列号（十六进制）、状态、Base64 DER 证书
 */
public class CQZXCertResponseData {

    private String serialNumber;
    private String status;
    private String cert;

    public String getSerialNumber() {
        return serialNumber;
    }

    public String getStatus() {
        return status;
    }

    public String getCert() {
        return cert;
    }
}

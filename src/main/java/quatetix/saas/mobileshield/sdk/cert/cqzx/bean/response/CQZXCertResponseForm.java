/*
 * Parse target whose public Data field, named to match the reply's key, nests the certificate
 * under responseCert.
 */
package quatetix.saas.mobileshield.sdk.cert.cqzx.bean.response;

/**
 * CA 应答：Data 带签发或变更后的证书
 */
public class CQZXCertResponseForm {

    public ResponseData Data;

    public static class ResponseData {
        private CQZXCertResponseData responseCert;

        public CQZXCertResponseData getResponseCert() {
            return responseCert;
        }
    }
}

/*
 * Plain holder of a result code and message as strings; the getters and setters only read and
 * assign.
 */
package quatetix.saas.mobileshield.sdk.cert.base.bean;

/**
 * 证书请求的错误结果：错误码和说明
 */
public class CertResponse {

    private String result;
    private String msg;

    public String getResult() {
        return result;
    }

    public void setResult(String result) {
        this.result = result;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }
}

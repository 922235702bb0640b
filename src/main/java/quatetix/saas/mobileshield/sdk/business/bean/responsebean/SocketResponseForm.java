/*
 * Public fields and no logic; Data stays null until something assigns it, so readers must check it
 * first.
 */
package quatetix.saas.mobileshield.sdk.business.bean.responsebean;

/**
 * 服务端应答：Data.result 为 "0" 表示成功，否则 result/msg 为错误码和说明
 */
public class SocketResponseForm {

    public SocketResponseData Data;

    public static class SocketResponseData {
        public String result;
        public String msg;
    }
}

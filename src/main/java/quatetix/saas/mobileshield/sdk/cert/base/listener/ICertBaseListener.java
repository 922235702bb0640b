package quatetix.saas.mobileshield.sdk.cert.base.listener;

/**
 * 证书请求监听基类，各 CA 有自己的子接口
 */
public interface ICertBaseListener {
}

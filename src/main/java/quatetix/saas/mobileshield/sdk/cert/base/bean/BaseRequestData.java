package quatetix.saas.mobileshield.sdk.cert.base.bean;

/**
 * 证书请求参数基类
 */
public class BaseRequestData {
}

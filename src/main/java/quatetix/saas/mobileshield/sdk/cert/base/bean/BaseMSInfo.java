package quatetix.saas.mobileshield.sdk.cert.base.bean;

/**
 * 移动盾信息基类，随每个证书请求发给 CA
 */
public class BaseMSInfo {
}

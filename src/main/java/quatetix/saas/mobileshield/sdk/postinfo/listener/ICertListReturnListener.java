package quatetix.saas.mobileshield.sdk.postinfo.listener;

/**
 * 证书列表结果
 */
public interface ICertListReturnListener {
}

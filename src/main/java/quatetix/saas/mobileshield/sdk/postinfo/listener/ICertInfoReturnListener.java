package quatetix.saas.mobileshield.sdk.postinfo.listener;

/**
 * 证书信息结果
 */
public interface ICertInfoReturnListener {
}

package quatetix.saas.mobileshield.sdk.postinfo.listener;

/**
 * 签名信息列表结果
 */
public interface ISignInfoListReturnListener {
}

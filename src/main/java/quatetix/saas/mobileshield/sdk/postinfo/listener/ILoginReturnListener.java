package quatetix.saas.mobileshield.sdk.postinfo.listener;

/**
 * 登录、注册等操作结果
 */
public interface ILoginReturnListener {
}

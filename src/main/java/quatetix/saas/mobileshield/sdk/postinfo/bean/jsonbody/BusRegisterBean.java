package quatetix.saas.mobileshield.sdk.postinfo.bean.jsonbody;

/**
 * 注册信息
 */
public class BusRegisterBean {
}

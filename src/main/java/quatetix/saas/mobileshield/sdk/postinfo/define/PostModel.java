package quatetix.saas.mobileshield.sdk.postinfo.define;

import android.support.annotation.NonNull;

import quatetix.saas.mobileshield.sdk.postinfo.bean.jsonbody.BusRegisterBean;
import quatetix.saas.mobileshield.sdk.postinfo.listener.ICertInfoReturnListener;
import quatetix.saas.mobileshield.sdk.postinfo.listener.ICertListReturnListener;
import quatetix.saas.mobileshield.sdk.postinfo.listener.ILoginReturnListener;
import quatetix.saas.mobileshield.sdk.postinfo.listener.ISignInfoListReturnListener;

/**
 * the start model of post info
 */

public interface PostModel {

    String ALGORITHM_TYPE_SM2 = "";

    String ALGORITHM_TYPE_RSA = "RSA";

    int RSA_1024 = 1024;
    int RSA_2048 = 2048;

    /**
     * operate type model
     */
    int OPERATE_TYPE_C33 = 0;

    int OPERATE_TYPE_C31_SIGN_CERT = 1;
    int OPERATE_TYPE_C31_ENC_CERT = 2;
    int OPERATE_TYPE_C31_ENC_PRIVATE = 3;
    int OPERATE_TYPE_C32_SIGN_CERT__ENC_CERT = 4;
    int OPERATE_TYPE_C32_SIGN_CERT__ENC_PRIVATE = 5;

    int OPERATE_TYPE_C32_ENC_CERT__ENC_PRIVATE = 6;

    /**
     * Registration interface
     *
     * @param returnListener Return operation results
     * @param account        account name
     * @param pwd            password
     * @param name           name
     * @param cardId         Citizen Card
     * @param phone          phone
     */
    void register(@NonNull String account, @NonNull String pwd, @NonNull String name,
                  @NonNull String cardId, @NonNull String phone, @NonNull ILoginReturnListener returnListener);

    /**
     * Registration interface
     *
     * @param returnListener Return operation results
     * @param registerBean   module bean
     */
    void register(@NonNull BusRegisterBean registerBean, @NonNull ILoginReturnListener returnListener);

    /**
     * landing interface
     *
     * @param returnListener Return operation results
     * @param account        account name
     * @param pwd            password
     */
    void login(@NonNull String account, @NonNull String pwd, @NonNull ILoginReturnListener returnListener);

    /**
     * Can register
     *
     * @param returnListener Return operation results
     */
    void canRegisterUser(@NonNull String account, @NonNull ILoginReturnListener returnListener);

    /**
     * Record certificate
     *
     * @param returnListener Return operation results
     * @param userName       user name
     * @param algorithmType  algorithm type
     * @param caType         ca type
     * @param operateType    Three types of certificate interfaces
     * @param encryptionCert cryptographic certificate
     * @param signCert       Signature certificate
     * @param encryptionKey  Signing key
     */
    void recordCert(@NonNull String userName, int algorithmType, @NonNull String caType, int operateType,
                    String encryptionCert, String signCert, String encryptionKey, @NonNull ILoginReturnListener returnListener);

    /**
     * get Certificate information
     *
     * @param returnListener Return operation results
     */
    void getSignInfoList(@NonNull String userName, @NonNull ISignInfoListReturnListener returnListener);

    /**
     * get Certificate list information
     *
     * @param returnListener Return operation results
     */
    void getCertInfo(@NonNull String userName, int algorithmType, @NonNull String caType, @NonNull ICertListReturnListener returnListener);

    /**
     * get Certificate information
     *
     * @param returnListener Return operation results
     */
    void getCert(@NonNull String userName, int algorithmType, @NonNull String caType, @NonNull ICertInfoReturnListener returnListener);

    /**
     * delete Certificate information
     *
     * @param returnListener  interface Return operation results
     */
    void deleteKey(@NonNull String userName, int algorithmType, @NonNull String caType, @NonNull ILoginReturnListener returnListener);
}

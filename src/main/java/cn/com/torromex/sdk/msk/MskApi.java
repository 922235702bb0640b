package cn.com.torromex.sdk.msk;

import android.content.Context;

import cn.com.torromex.sdk.msk.enums.KeyType;
import cn.com.torromex.sdk.msk.module.ApplyCertModle;
import cn.com.torromex.sdk.msk.module.DnInfo;
import cn.com.torromex.sdk.msk.module.UserCertsModle;

/**
 * 主要API接口
 */
public interface MskApi {

    /**
     * 用户主动申请证书
     *
     * @param appId       APPID
     * @param context     android Context
     * @param dnInfo      DN信息
     * @param keystorePin 容器PIN
     * @param listener    回调函数
     */
    void applyCertSM2(String appId, Context context, DnInfo dnInfo, String keystorePin, ApplyCertModle extra, CallBack<Boolean> listener);

    /**
     * 注册用户
     *
     * @param appId       APPID
     * @param context     android Context
     * @param name        用户名
     * @param mobile      手机号
     * @param idcard      身份证号
     * @param keystorePin 容器PIN
     * @param listener    回调函数
     */
    void regist(String appId, Context context, String name, String mobile, String idcard, String keystorePin, CallBack<Boolean> listener);


    /**
     * 签名(SM2-GB签名)
     *
     * @param appId       APPID
     * @param context     android Context
     * @param keyType     签名密钥类型：签名证书/加密证书
     * @param keystorePin 容器PIN
     * @param data2Sign   被签名数据
     * @param listener    回调函数
     */
    void sign_GB(String appId, Context context, KeyType keyType, String keystorePin, byte[] data2Sign, CallBack<String> listener);

    /**
     * 签名
     *
     * @param appId       APPID
     * @param context     android Context
     * @param keyType     签名密钥类型：签名证书/加密证书
     * @param keystorePin 容器PIN
     * @param data2Sign   被签名数据
     * @param listener    回调函数
     */
    void sign(String appId, Context context, KeyType keyType, String keystorePin, byte[] data2Sign, CallBack<String> listener);

    /**
     * 签名
     * @param appId 应用id
     * @param context Android context
     * @param keyType 证书类型
     * @param pin pin码
     * @param data2Sign 待签名原文
     * @param callBack 回调
     */
    void signPkcs7(String appId, Context context, KeyType keyType, String pin, byte[] data2Sign, CallBack<String> callBack);

    /**
     * 验签 Hash签名的
     *
     * @param appId     APPID
     * @param context   android Context
     * @param keyType   验签密钥类型：签名证书/加密证书
     * @param origText  原始文本
     * @param signature 待验证签名
     * @param callBack  回调函数
     */
    void verifySerSign(String appId, Context context, KeyType keyType, byte[] origText, String signature, CallBack<String> callBack);

    /**
     * 验签 Hash签名的
     *
     * @param appId      APPID
     * @param context    android Context
     * @param keyType    验签密钥类型：签名证书/加密证书
     * @param data2Sign  被签名数据
     * @param cipher     密文
     * @param callBack   回调函数
     */
    void verifySign(String appId, Context context, KeyType keyType, byte[] data2Sign, String cipher, CallBack<String> callBack);

    /**
     * 验签 国密解析
     *
     * @param context    android Context
     * @param keyType    验签密钥类型：签名证书/加密证书
     * @param signature  签名值
     * @param key        签名密钥
     * @param callBack   回调函数
     */
    void verifySignPkcs7(Context context, KeyType keyType, String  signature, String key, CallBack<Boolean> callBack);

    /**
     * 服务器PKCS7验签
     */
    void verifySerSignPkcs7();


    /**
     * 证书公钥加密
     *
     * @param appId       APPID
     * @param context     android Context
     * @param keyType     加密密钥类型：签名证书/加密证书
     * @param keystorePin 容器PIN
     * @param plainText   被加密数据
     * @param listener    回调函数
     */
    void certEncrypt(String appId, Context context, KeyType keyType, String keystorePin, byte[] plainText, CallBack<String> listener);

    /**
     * 证书公钥解密
     *
     * @param appId       APPID
     * @param context     android Context
     * @param keyType     加密密钥类型：签名证书/加密证书
     * @param keystorePin 容器PIN
     * @param cipherText  被解密数据
     * @param listener    回调函数
     */
    void certDecode(String appId, Context context, KeyType keyType, String keystorePin, String cipherText, CallBack<String> listener);

    /**
     * 私钥公钥加密
     *
     * @param appId     APPID
     * @param context   android Context
     * @param keyType   加密密钥类型：签名证书/加密证书
     * @param bytesData 被加密数据
     * @param listener  回调函数
     */
    void priKeyEncrypt(String appId, Context context, KeyType keyType, byte[] bytesData, CallBack<String> listener);

    /**
     * 私钥公钥解密
     *
     * @param appId       APPID
     * @param context     android Context
     * @param keyType     解密密钥类型：签名证书/加密证书
     * @param keystorePin 容器PIN
     * @param cipherText  被加密数据
     * @param listener    回调函数
     */
    void priKeyDecode(String appId, Context context, KeyType keyType, String keystorePin, String cipherText, CallBack<String> listener);

    /**
     * 修改PIN
     *
     * @param appId          APPID
     * @param context        android context
     * @param keyType        修改密钥类型：签名证书/加密证书
     * @param keystoreOldPin 旧PIN
     * @param keystorePin    新PIN
     * @param listener       回调函数
     */
    void changePin(String appId, Context context, KeyType keyType, String keystoreOldPin, String keystorePin, CallBack<String> listener);

    /**
     * 预判断用户是否可以注册
     *
     * @param appId    APPID
     * @param context  android context
     * @param callBack 回调函数
     */
    void canRegisterUser(String appId, Context context, CallBack<String> callBack);


    /**
     * 获取证书
     *
     * @param appId    APPID
     * @param context  android context
     * @param callBack 回调函数
     */
    void getCert(String appId, Context context, CallBack<UserCertsModle> callBack);
}

package cn.com.torromex.sdk.msk.module;

import java.io.Serializable;

/**
 * 用户证书
 */
public class UserCertsModle implements Serializable {
}

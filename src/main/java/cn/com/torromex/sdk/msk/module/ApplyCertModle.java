package cn.com.torromex.sdk.msk.module;

import java.io.Serializable;

/**
 * 申请证书的附加信息
 */
public class ApplyCertModle implements Serializable {
}

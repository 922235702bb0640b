package cn.com.torromex.sdk.msk.enums;

/**
 * 密钥类型：签名证书/加密证书（各值未被本工程引用）
 */
public enum KeyType {
}

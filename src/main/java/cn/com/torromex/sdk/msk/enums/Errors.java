/*
 * Errors pair a category code with a message; ApplyCertErrors.error builds one whose code is the
 * constant's name, "applyCert".
 */
package cn.com.torromex.sdk.msk.enums;

/**
 * SDK 错误：错误类别和说明
 */
public class Errors {

    public final String code;
    public final String msg;

    Errors(String code, String msg) {
        this.code = code;
        this.msg = msg;
    }

    public enum ApplyCertErrors {
        applyCert;

        public Errors error(String msg) {
            return new Errors(name(), msg);
        }
    }
}

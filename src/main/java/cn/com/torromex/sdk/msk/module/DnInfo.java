/*
 * Holds the distinguished-name attributes of a certificate subject and turns them into one
 * comma-separated DN string. Setters fill the fields in any order, and toDnString then emits each
 * non-empty one. Every value passes through escapeDnValue, so special characters cannot split or
 * alter the attribute list.
 */
package cn.com.torromex.sdk.msk.module;

import android.util.Log;

import java.io.Serializable;

/**
 * 用户DN信息
 */
public class DnInfo implements Serializable {

    private String CN; //commonName
    private String L; //localityName
    private String ST;//stateName
    private String O; //organizationName
    private String OU;//organizationalUnitName
    private String C; //countryName
    private String STREET;
    /**
     * Joins attribute pairs; toDnString removes the copy left after the last pair.
     */
    private final String separator = ",";

    public String getCN() {
        return CN;
    }

    public void setCN(String CN) {
        this.CN = CN;
    }

    public String getL() {
        return L;
    }

    public void setL(String l) {
        L = l;
    }

    public String getST() {
        return ST;
    }

    public void setST(String ST) {
        this.ST = ST;
    }

    public String getO() {
        return O;
    }

    public void setO(String o) {
        O = o;
    }

    public String getOU() {
        return OU;
    }

    public void setOU(String OU) {
        this.OU = OU;
    }

    public String getC() {
        return C;
    }

    public void setC(String c) {
        C = c;
    }

    public String getSTREET() {
        return STREET;
    }

    public void setSTREET(String STREET) {
        this.STREET = STREET;
    }

    /**
     * The order is always CN, L, ST, O, OU, C, STREET, whatever order the setters ran in, and null
     * or empty fields are skipped. For example, CN "abc" and C "CN" with all else empty give
     * CN=abc,C=CN. If every field is empty the result is an empty string.
     */
    public String toDnString() {
        StringBuilder stringBuilder = new StringBuilder();
        if (null != CN && !"".equals(CN)) {
            stringBuilder.append("CN=").append(escapeDnValue(CN)).append(separator);
        }

        if (null != L && !"".equals(L)) {
            stringBuilder.append("L=").append(escapeDnValue(L)).append(separator);
        }

        if (null != ST && !"".equals(ST)) {
            stringBuilder.append("ST=").append(escapeDnValue(ST)).append(separator);
        }

        if (null != O && !"".equals(O)) {
            stringBuilder.append("O=").append(escapeDnValue(O)).append(separator);
        }

        if (null != OU && !"".equals(OU)) {
            stringBuilder.append("OU=").append(escapeDnValue(OU)).append(separator);
        }

        if (null != C && !"".equals(C)) {
            stringBuilder.append("C=").append(escapeDnValue(C)).append(separator);
        }

        if (null != STREET && !"".equals(STREET)) {
            stringBuilder.append("STREET=").append(escapeDnValue(STREET)).append(separator);
        }

        String dnStr = stringBuilder.toString();
        // Drops the trailing separator; the length check keeps substring from being asked for an
        // end index of -1 when nothing was appended.
        if (dnStr.length() > 0) {
            dnStr = stringBuilder.substring(0, stringBuilder.length() - 1);
        }
        Log.e("DN INFO STR", dnStr);
        stringBuilder.delete(0, stringBuilder.length());

        return dnStr;
    }

    /**
     * Backslash-escapes DN special characters anywhere, plus a leading '#' or space and a trailing
     * space; for example " a,b " becomes "\ a\,b\ ". toDnString only passes non-empty values here.
     */
    private static String escapeDnValue(String value) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < value.length(); i++) {
            char ch = value.charAt(i);
            if (",+\"\\<>;=".indexOf(ch) >= 0
                    || (i == 0 && (ch == '#' || ch == ' '))
                    || (i == value.length() - 1 && ch == ' ')) {
                sb.append('\\');
            }
            sb.append(ch);
        }
        return sb.toString();
    }
}

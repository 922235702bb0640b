/*
 * Holds a token as a name and value pair set by the constructor.
 */
package com.pelronor.uimchat.service.http.entity;

public class TokenInfo {
    public String key;
    public String value;

    public TokenInfo(String key, String value) {
        this.key = key;
        this.value = value;
    }
}

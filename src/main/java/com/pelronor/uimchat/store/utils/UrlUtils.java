/*
 * Normalizes photo and attachment URLs against the file-server and thumbnail bases from Config,
 * and appends the login token from MainStore as a query parameter.
 */
package com.pelronor.uimchat.store.utils;

import android.text.TextUtils;

import com.pelronor.uimchat.constant.Config;
import com.pelronor.uimchat.store.MainStore;

public class UrlUtils {
    /**
     * Returns URLs that already start with http or the file server unchanged, and keeps "/storage"
     * paths as local paths. Other paths starting with "/" or a backslash get the server prefix,
     * with backslashes first turned into slashes. Example: "\a\b.png" becomes fileServerUrl +
     * "/a/b.png". url must be non-null.
     */
    public static String getOriginPhotoUrl(String url) {
        if (url.startsWith(Config.fileServerUrl) || url.startsWith("http")) {
            return url;
        } else if (url.startsWith("/")) {
            if (url.startsWith("/storage") ) {
                return url;
            } else {
                return Config.fileServerUrl + url;
            }
        } else if (url.startsWith("\\")) {
            url = url.replace("\\", "/");
            return Config.fileServerUrl + url;
        } else {
            return url;
        }

    }

    /**
     * Appends the token with "&" when the URL already has a query and with "?" otherwise. A null
     * or empty url is returned as is.
     */
    public static String getUidRemoteUrl(String url){
        if(!TextUtils.isEmpty(url)){
            if(url.contains("?")){
                url=url+"&token="+ MainStore.ins().getBToken();
            }else{
                url=url+"?token="+ MainStore.ins().getBToken();
            }
        }
        return url;
    }

    /**
     * Any URL not already on the file server is prefixed with the thumbnail base.
     */
    public static String getThumbUrl(String url) {
        if(url.startsWith(Config.fileServerUrl)){
            return url;
        }
        return Config.thumbailUrl + url;
    }
}

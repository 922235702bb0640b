/*
 * Compares a list of uids with the logged-in uid held by MainStore.
 */
package com.pelronor.uimchat.service.model;

import android.text.TextUtils;

import com.pelronor.uimchat.store.MainStore;

import java.util.List;

public class ModelUtils {

    /**
     * A null list gives false and an empty list gives true. Otherwise the result is true only when
     * no entry equals the login uid; for example, [a, b] gives true and [a, login uid] gives
     * false.
     */
    public static boolean isExit(List<String> uids){
        if (null==uids)return false;
        boolean exit=true;
        for (String uid:uids){
            if (TextUtils.equals(uid, MainStore.ins().getLoginUid())){
                exit=false;
                break;
            }else{
                exit=true;
            }
        }
        return exit;
    }
}

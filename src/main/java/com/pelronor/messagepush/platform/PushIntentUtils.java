/*
 * Carries push payloads between notifications and the app: startApp builds a custom-scheme view
 * URI from manifest meta-data, puts the payload in its data query parameter, and opens whatever
 * activity handles that URI. The two readers pull the payload and the platform tag back out of an
 * incoming intent, falling back to extras or to a default type.
 */
package com.pelronor.messagepush.platform;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;

import com.pelronor.messagepush.entity.PushType;

public class PushIntentUtils {

    public static final String dataQuery = "data";
    public static final String platformQuery = "plat";
    public static final String MSGWHAT = "msgWhat";

    public static Intent getInent(Context context, Class<?> cls, String data) {
        Intent intent = new Intent(context, cls);
        intent.putExtra(MSGWHAT, data);
        return intent;
    }

    public static String getMsgDataFromIntent(Intent data) {
        // The URI query wins over extras; an intent with no URI, or a URI without a data
        // parameter, falls through to the extra lookup.
        if (data != null && data.getData() != null && data.getData().getQueryParameter(dataQuery) != null) {
            return data.getData().getQueryParameter(dataQuery);
        }
        // Returns "" only when there is no intent or no extras at all; extras that lack the data
        // key yield null from getStringExtra.
        if (data != null && data.getExtras() != null) {
            return data.getStringExtra(dataQuery);
        }
        return "";
    }

    public static PushType getPushTypeFromIntent(Intent data) {
        if (data != null && data.getData() != null) {
            String platform = data.getData().getQueryParameter(platformQuery);
            // Matches the plat query value against each type's name; a missing or unknown value
            // ends in XIAOMI.
            for (PushType type : PushType.values()) {
                if (type.getName().equals(platform)) return type;
            }
        }
        return PushType.XIAOMI;
    }

    public static void startApp(Context context, String data) {
        ApplicationInfo appInfo = null;
        try {
            PackageManager pm = context.getPackageManager();
            appInfo = pm.getApplicationInfo(context.getPackageName(),
                    PackageManager.GET_META_DATA);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        if(appInfo == null) return;
        if (appInfo.metaData == null) appInfo.metaData = new Bundle();
        String head  = appInfo.metaData.getString("pushSchemeHeader") != null ? appInfo.metaData.getString("pushSchemeHeader") : "yht";
        String host  = appInfo.metaData.getString("pushSchemeHost") != null ? appInfo.metaData.getString("pushSchemeHost") : context.getPackageName();
        String path  = appInfo.metaData.getString("pushSchemePath") != null ? appInfo.metaData.getString("pushSchemePath") : "/push";
        String url = head+"://"+ host +path+"?"+ PushIntentUtils.dataQuery+"="+Uri.encode(data);
        Log.i("xmpush","startApp  "+url);
        Intent intent= new Intent(Intent.ACTION_VIEW,Uri.parse(url));
        PackageManager packageManager = context.getPackageManager();
        // Resolving first avoids ActivityNotFoundException when nothing handles the scheme.
        // NEW_TASK is needed because the context may be a service rather than an activity.
        ResolveInfo resolveInfo = packageManager.resolveActivity(intent, PackageManager.MATCH_DEFAULT_ONLY);
        if (resolveInfo != null) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        } else {
            Log.i("xmpush","找不到app");
        }
    }

}

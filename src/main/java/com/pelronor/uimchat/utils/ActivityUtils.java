/*
 * Keeps a static list of live activities. The list is filled by lifecycle callbacks that are
 * registered on the Application the first time a start or finish-by-class method runs, and it is
 * used to finish screens by class. finishActivity(Class) can only see activities created after
 * tracking began. The start methods add extras or the new-task flag and then launch.
 */
package com.pelronor.uimchat.utils;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.pelronor.uimchat.base.UIMApp;

import java.util.ArrayList;
import java.util.List;

/**
 * Starts and finishes the IM screens. A start from a non-activity context opens a new task.
 */
public class ActivityUtils {

    private static final List<Activity> activities = new ArrayList<>();
    private static boolean tracking;

    /**
     * Screens are tracked from the first start through this class on.
     */
    private static void track(Context context) {
        // The tracking flag keeps the callbacks from being registered twice. A null context leaves
        // tracking off, so a later call can still start it.
        if (tracking || context == null) {
            return;
        }
        tracking = true;
        ((Application) context.getApplicationContext()).registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                activities.add(activity);
            }

            @Override
            public void onActivityStarted(Activity activity) {
            }

            @Override
            public void onActivityResumed(Activity activity) {
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivityStopped(Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
                // Removing each activity on destroy keeps destroyed screens out of the list, so
                // they are neither held nor finished again.
                activities.remove(activity);
            }
        });
    }

    public static void startActivity(Context context, Class<?> cls) {
        startActivity(context, new Intent(context, cls));
    }

    public static void startActivity(Context context, Bundle extras, Class<?> cls) {
        Intent intent = new Intent(context, cls);
        intent.putExtras(extras);
        startActivity(context, intent);
    }

    public static void startActivity(Context context, Intent intent) {
        track(context);
        // Starting an activity from an application or service context needs
        // FLAG_ACTIVITY_NEW_TASK. An activity context launches into its own task.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    /**
     * Finishes every open screen of the class.
     */
    public static void finishActivity(Class<?> cls) {
        track(UIMApp.getContext());
        // The loop runs over a copy, so changes the lifecycle callbacks make to the list cannot
        // disturb it. isFinishing skips screens that are already closing.
        for (Activity activity : new ArrayList<>(activities)) {
            if (activity.getClass() == cls && !activity.isFinishing()) {
                activity.finish();
            }
        }
    }

    /**
     * Finishes the screen, without the closing animation when isLoadAnim is false.
     */
    public static void finishActivity(Activity activity, boolean isLoadAnim) {
        activity.finish();
        if (!isLoadAnim) {
            // Passing 0 for both animations right after finish suppresses the exit transition.
            activity.overridePendingTransition(0, 0);
        }
    }
}

/*
 * Shared notification helper. init registers a high-importance channel through NotificationUtils.
 * The notify methods then wrap a tap target in a PendingIntent and post a heads-up notification
 * with the app icon. Separately, it plays local cues: a short notification sound with vibration
 * that is cut off after one second, or a looping call ringtone that runs until stopMedia, with
 * pauseMedia and resumeMedia in between. Every sound goes through the one mediaplayer field, so
 * starting any new cue first stops and releases the previous one.
 */
package com.pelronor.uimchat.ui.component.notification;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.AdaptiveIconDrawable;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.media.MediaPlayer;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Vibrator;

import com.pelronor.uimchat.UIMClient;
import com.pelronor.uimchat.ui.session.SessionActivity;
import com.pelronor.uimchat.utils.AppUtils;
import com.pelronor.uimchat.utils.NotificationUtils;

/**
 * 通知相关处理类
 */
public class NotificationManager {

    /**
     * Of these flags, light is passed as the light argument of each heads-up notification posted
     * here.
     */
    private boolean sound = true;
    private boolean light = true;
    private boolean vibrate = true;
    private Vibrator vibrator;
    /**
     * Notification id handed to notifyHeadUp by both heads-up methods.
     */
    private int messageNotiid = 0;

    /**
     * The single player behind every sound cue, null when nothing is loaded; it must be released
     * before it is replaced or cleared.
     */
    private MediaPlayer mediaplayer;

    static NotificationManager mNotificationManager;
    private Handler handler;

    /**
     * Creates the shared instance lazily; the second null check inside the lock keeps two threads
     * that both saw null from building two instances.
     */
    public static NotificationManager getInstance() {
        if (mNotificationManager == null) {
            synchronized (NotificationManager.class) {
                if (mNotificationManager == null) {
                    mNotificationManager = new NotificationManager();
                }
            }
        }

        return mNotificationManager;
    }
    NotificationUtils notificationUtils;
    /**
     * Must run before either heads-up method, because it creates the notificationUtils they post
     * through. The channel's id, name and description are all "UIM", at high importance, allowed
     * to bypass Do Not Disturb, with green light, sound and vibration enabled and no badge.
     */
    public void init(Context context) {
        NotificationUtils.ChannelBuilder channelBuilder = new NotificationUtils.ChannelBuilder("UIM", "UIM", "UIM",
                android.app.NotificationManager.IMPORTANCE_HIGH)
                .setChannelName("UIM")//渠道名
                .setByPassDnd(true)
                .setLightColor(Color.GREEN)//灯光颜色
                .setShowBadge(false)//显示角标
                .setEnableLight(true)//是否允许闪光
                .setEnableSound(true)//是否允许提示音
                .setEnableVibrate(true)//是否允许震动
                .setVisibility(0x01)//设置通知的显示
                ;
        notificationUtils = new NotificationUtils(context, channelBuilder);
        notificationUtils.init("UIM","UIM","UIM","UIM");
    }

    /**
     * 消息通知
     */
    public void notifyNewMessage(Context context, String disSessionId, String title, String content,
                                 boolean ifVoice, boolean vlibrate) {
        Intent intent = null;
        if (!AppUtils.isAppRunning(context, context.getPackageName())) {
            try {
                Uri uri = Uri.parse("uimchat://com.pelronor.uimchat.push/hwpush_detail" + "?disSessionId=" +
                        disSessionId);
                intent = new Intent(Intent.ACTION_VIEW, uri);
                // REORDER_TO_FRONT brings an existing instance of the target activity forward
                // instead of stacking a new one.
                intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);

            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            intent = new Intent(context, SessionActivity.class);
            intent.putExtra("sessionIdWhat", disSessionId);
        }
        // FLAG_CANCEL_CURRENT cancels an earlier PendingIntent with the same request code 100 and
        // an equal intent, so only the newest target stays live; FLAG_IMMUTABLE stops the system
        // from filling in the intent.
        PendingIntent pendingIntent = PendingIntent.getActivity(context, 100, intent,
                PendingIntent.FLAG_CANCEL_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        notificationUtils.notifyHeadUp(messageNotiid,pendingIntent,getIconBitmap(context),UIMClient.smallIcon,title
                ,"",title,content,ifVoice,vlibrate,light);
    }

    /**
     * 音视频通知
     */
    public void notifyAV(Context context, Intent intent, String title, String content, boolean ifvoice, boolean vlibrate) {

        // The caller supplies the Intent to launch on tap; it shares request code 100 with the
        // message notification.
        PendingIntent pendingIntent = PendingIntent.getActivity(context, 100, intent,
                PendingIntent.FLAG_CANCEL_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        notificationUtils.notifyHeadUp(messageNotiid,pendingIntent,getIconBitmap(context),UIMClient.smallIcon,title
                ,"",title,content,ifvoice,vlibrate,light);
    }

    /**
     * Plays a local alert without posting anything: an optional vibration and an optional
     * notification sound, with the sound cut short after one second. new Handler() binds to the
     * calling thread, which must therefore have a Looper.
     */
    public void notifyNewMessage(Context context, boolean ifVoice, boolean vlibrate) {
        handler = new Handler();
        if (vlibrate) {
            vibrator = (Vibrator) context
                    .getSystemService(Context.VIBRATOR_SERVICE);
            // The pattern alternates off and on times in ms: wait 100, buzz 200, pause 200, buzz
            // 200; repeat index -1 plays it once.
            vibrator.vibrate(new long[]{100, 200, 200, 200}, -1); // 启动震动
        }

        if (ifVoice) {
            // Stops and frees any earlier cue, including a looping call ringtone, so only one
            // player exists at a time.
            if(null != mediaplayer){
                mediaplayer.stop();
                mediaplayer.release();
                mediaplayer = null;
            }
            mediaplayer = new MediaPlayer();
            try {
                mediaplayer.setDataSource(
                        context,
                        RingtoneManager
                                .getDefaultUri(RingtoneManager.TYPE_NOTIFICATION));
                mediaplayer.prepare();
            } catch (Exception e) {
                e.printStackTrace();
                mediaplayer.release();
                mediaplayer = null;
            }
            if (mediaplayer != null) {
                mediaplayer.start();
            }
        }

        // Cuts the sound after 1000 ms. The runnable stops only the player this cue started, and
        // only while it is still the current one.
        final MediaPlayer cuePlayer = ifVoice ? mediaplayer : null;
        handler.postDelayed(new Runnable() {

            @Override
            public void run() {
                if (null != mediaplayer && mediaplayer == cuePlayer && mediaplayer.isPlaying()) {
                    mediaplayer.stop();
                }
                // Releasing and clearing the field means a later resumeMedia or stopMedia finds no
                // player.
                if (null != mediaplayer && mediaplayer == cuePlayer) {
                    mediaplayer.stop();
                    mediaplayer.release();
                    mediaplayer = null;
                }

            }
        }, 1000);

    }

    /**
     * Starts the incoming-call alert: vibration plus a looping ringtone. Unlike notifyNewMessage,
     * no timer ends the sound; it plays until stopMedia or pauseMedia.
     */
    public void ringAv(Context context, boolean ifVoice, boolean vlibrate) {
        handler = new Handler();
        if (vlibrate) {
            vibrator = (Vibrator) context
                    .getSystemService(Context.VIBRATOR_SERVICE);
            vibrator.vibrate(new long[]{100, 200, 200, 200}, -1); // 启动震动
            // Starts at once (0 ms wait), then buzzes 100, pauses 200, buzzes 200, pauses 200,
            // buzzes 100, pauses 200, buzzes 200, and ends with a 200 ms pause; -1 means no
            // repeat.
            vibrator.vibrate(new long[]{0, 100, 200, 200, 200,100, 200, 200, 200}, -1); // 启动震动
        }

        if (ifVoice) {
            if(null != mediaplayer){
                mediaplayer.stop();
                mediaplayer.release();
                mediaplayer = null;
            }
            mediaplayer = new MediaPlayer();
            try {

                // Falls back from the default ringtone to the alarm sound and then to the
                // notification sound, using the first one the device has set.
                Uri notification = RingtoneManager
                        .getDefaultUri(RingtoneManager.TYPE_RINGTONE);
                if (null == notification) {
                    notification = RingtoneManager
                            .getDefaultUri(RingtoneManager.TYPE_ALARM);
                    if (null == notification) {
                        notification = RingtoneManager
                                .getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
                    }
                }

                // If the device has none of the three, the player is dropped and no sound plays,
                // though the vibration still runs.
                if (notification == null) {
                    mediaplayer.stop();
                    mediaplayer.release();
                    mediaplayer = null;
                }

                if (mediaplayer != null) {
                    mediaplayer.setDataSource(context, notification);
                    mediaplayer.prepare();
                    // Looping keeps the ring going until stopMedia or pauseMedia.
                    mediaplayer.setLooping(true);
                }

            } catch (Exception e) {
                e.printStackTrace();
                if (mediaplayer != null) {
                    mediaplayer.release();
                    mediaplayer = null;
                }
            }

            if (mediaplayer != null) {
                mediaplayer.start();
            }
        }

    }

    /**
     * Ends whatever cue is playing and frees the player, so the next cue builds a fresh one.
     */
    public void stopMedia() {
        if (null != mediaplayer) {
            mediaplayer.stop();
            mediaplayer.release();
            mediaplayer = null;
        }

    }

    /**
     * Records that pauseMedia ran; resumeMedia restarts playback only once it is set. It is
     * static, so all instances share it.
     */
    static boolean isPause;

    public void pauseMedia() {
        if (null != mediaplayer) {
            mediaplayer.pause();
            isPause = true;
        }
    }

    public void resumeMedia() {
        if (null != mediaplayer && isPause) {
            mediaplayer.start();
        }
    }

    /**
     * Returns the app icon as a bitmap for the notification's large icon, or null if the icon
     * cannot be obtained; any exception, including a failed cast, ends in null.
     */
    private static Bitmap getIconBitmap(Context context) {
        try {
            PackageManager mPm = null;//应用的包管理器，用与获取各种包的信息
            ApplicationInfo mAi = null;//装载当前应用的各种信息载体
            try {
                mPm = context.getApplicationContext().getPackageManager();
                mAi = mPm.getApplicationInfo(context.getPackageName(), 0);
            } catch (PackageManager.NameNotFoundException e) {
            }
            Drawable d = mPm.getApplicationIcon(mAi);
            if (d == null) {
                return null;
            }
            // Adaptive icons (API 26+) are not BitmapDrawables, so they are drawn onto a new
            // ARGB_8888 bitmap at their intrinsic size, with bounds set to fill it.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                if (d instanceof AdaptiveIconDrawable) {
                    Bitmap bitmap = Bitmap.createBitmap(d.getIntrinsicWidth(), d.getIntrinsicHeight(), Bitmap.Config.ARGB_8888);
                    Canvas canvas = new Canvas(bitmap);
                    d.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
                    d.draw(canvas);
                    return bitmap;
                }
            }

            // Any other icon type must be a BitmapDrawable; a different type throws
            // ClassCastException, which the catch below turns into null.
            return ((BitmapDrawable) d).getBitmap();
        } catch (Exception e) {
        }
        return null;
    }

}

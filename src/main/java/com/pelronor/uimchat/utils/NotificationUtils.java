/*
 * Sends high-priority notifications on one channel. The channel is built from a ChannelBuilder's
 * settings. Call init before notifyHeadUp: init writes the channel id into the builder, and
 * notifyHeadUp reads it from there. From Android 8, init also registers the channel and its group
 * with the system, so that the notifications can be shown.
 */
package com.pelronor.uimchat.utils;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationChannelGroup;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Build;
import android.support.v4.app.NotificationCompat;

/**
 * Posts heads-up notifications on one channel, created from a ChannelBuilder on Android 8+.
 */
public class NotificationUtils {

    /**
     * The application context is kept so that the object does not hold on to an activity.
     */
    private final Context context;
    private final ChannelBuilder channelBuilder;
    private final NotificationManager manager;

    public NotificationUtils(Context context, ChannelBuilder channelBuilder) {
        this.context = context.getApplicationContext();
        this.channelBuilder = channelBuilder;
        this.manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
    }

    /**
     * Creates the channel (and its group) the notifications go to.
     */
    public void init(String channelId, String channelName, String groupId, String groupName) {
        // This replaces the id passed to the builder's constructor. notifyHeadUp posts to this id,
        // so it must match the channel created below.
        channelBuilder.channelId = channelId;
        // Channels and groups exist only from API 26. On older versions only the id is stored, and
        // the settings come from the defaults given in notifyHeadUp.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            manager.createNotificationChannelGroup(new NotificationChannelGroup(groupId, groupName));
            // The channel name comes from this method's argument, while the importance comes from
            // the builder.
            NotificationChannel channel = new NotificationChannel(channelId, channelName, channelBuilder.importance);
            channel.setGroup(groupId);
            channel.setDescription(channelBuilder.description);
            channel.setBypassDnd(channelBuilder.byPassDnd);
            channel.setLightColor(channelBuilder.lightColor);
            channel.setShowBadge(channelBuilder.showBadge);
            channel.enableLights(channelBuilder.enableLight);
            channel.enableVibration(channelBuilder.enableVibrate);
            // Sound is only cleared when it is disabled; otherwise the channel keeps the system
            // default sound.
            if (!channelBuilder.enableSound) {
                channel.setSound(null, null);
            }
            channel.setLockscreenVisibility(channelBuilder.visibility);
            manager.createNotificationChannel(channel);
        }
    }

    public void notifyHeadUp(int id, PendingIntent intent, Bitmap largeIcon, int smallIcon, String ticker, String subText,
                             String title, String content, boolean sound, boolean vibrate, boolean lights) {
        // The flags are combined into one bit mask. For example sound and lights give
        // DEFAULT_SOUND | DEFAULT_LIGHTS, which is 1 | 4 = 5. From Android 8 the channel settings
        // apply instead.
        int defaults = (sound ? Notification.DEFAULT_SOUND : 0) | (vibrate ? Notification.DEFAULT_VIBRATE : 0)
                | (lights ? Notification.DEFAULT_LIGHTS : 0);
        // High priority together with these defaults lets the notification pop up on versions
        // before channels. With auto cancel, a tap opens the intent and removes the notification.
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, channelBuilder.channelId)
                .setContentIntent(intent)
                .setSmallIcon(smallIcon)
                .setTicker(ticker)
                .setContentTitle(title)
                .setContentText(content)
                .setAutoCancel(true)
                .setPriority(NotificationCompat.PRIORITY_HIGH)
                .setDefaults(defaults);
        if (largeIcon != null) {
            builder.setLargeIcon(largeIcon);
        }
        // A null or empty subText is left off, so no empty line is shown.
        if (subText != null && !subText.isEmpty()) {
            builder.setSubText(subText);
        }
        // Posting again with the same id replaces the earlier notification.
        manager.notify(id, builder.build());
    }

    /**
     * Settings of the notification channel.
     */
    public static class ChannelBuilder {
        /**
         * Fields without a setter keep the values they were built with. All other flags start as
         * false and numbers as 0 until a setter is called.
         */
        private String channelId;
        private String channelName;
        private String description;
        private int importance;
        private boolean byPassDnd;
        private int lightColor;
        private boolean showBadge;
        private boolean enableLight;
        private boolean enableSound;
        private boolean enableVibrate;
        /**
         * The default 0 equals Notification.VISIBILITY_PRIVATE.
         */
        private int visibility;

        public ChannelBuilder(String channelId, String channelName, String description, int importance) {
            this.channelId = channelId;
            this.channelName = channelName;
            this.description = description;
            this.importance = importance;
        }

        public ChannelBuilder setChannelName(String channelName) {
            this.channelName = channelName;
            return this;
        }

        public ChannelBuilder setByPassDnd(boolean byPassDnd) {
            this.byPassDnd = byPassDnd;
            return this;
        }

        public ChannelBuilder setLightColor(int lightColor) {
            this.lightColor = lightColor;
            return this;
        }

        public ChannelBuilder setShowBadge(boolean showBadge) {
            this.showBadge = showBadge;
            return this;
        }

        public ChannelBuilder setEnableLight(boolean enableLight) {
            this.enableLight = enableLight;
            return this;
        }

        public ChannelBuilder setEnableSound(boolean enableSound) {
            this.enableSound = enableSound;
            return this;
        }

        public ChannelBuilder setEnableVibrate(boolean enableVibrate) {
            this.enableVibrate = enableVibrate;
            return this;
        }

        public ChannelBuilder setVisibility(int visibility) {
            this.visibility = visibility;
            return this;
        }
    }
}

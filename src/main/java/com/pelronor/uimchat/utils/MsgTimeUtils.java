/*
 * Builds time labels for messages, with fewer parts the closer the time is to today. It also
 * formats play lengths as minutes and seconds. Both rely on SimpleDateFormat and String.format in
 * the default locale.
 */
package com.pelronor.uimchat.utils;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Time labels of chat messages and sessions.
 */
public class MsgTimeUtils {

    /**
     * "HH:mm" today, "昨天 HH:mm" yesterday, "MM-dd HH:mm" this year, else "yyyy-MM-dd HH:mm".
     */
    public static String getMsgFormatTime(long time) {
        Calendar now = Calendar.getInstance();
        Calendar then = Calendar.getInstance();
        then.setTimeInMillis(time);
        String pattern;
        if (now.get(Calendar.YEAR) != then.get(Calendar.YEAR)) {
            pattern = "yyyy-MM-dd HH:mm";
        } else if (now.get(Calendar.DAY_OF_YEAR) == then.get(Calendar.DAY_OF_YEAR)) {
            pattern = "HH:mm";
        } else if (now.get(Calendar.DAY_OF_YEAR) - then.get(Calendar.DAY_OF_YEAR) == 1) {
            pattern = "昨天 HH:mm";
        } else {
            pattern = "MM-dd HH:mm";
        }
        return getMergeMsgFormatTime(time, pattern);
    }

    public static String getMergeMsgFormatTime(long time, String pattern) {
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(new Date(time));
    }

    /**
     * A length in milliseconds as "mm:ss".
     */
    public static String getDurationTime(int duration) {
        // The value is rounded to the nearest second. For example 59600 ms becomes 60, which gives
        // "01:00". Minutes are not capped: 3700000 ms gives "61:40".
        int seconds = Math.round(duration / 1000f);
        return String.format(Locale.getDefault(), "%02d:%02d", seconds / 60, seconds % 60);
    }
}

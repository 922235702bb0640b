/*
 * Static vibration helpers: each vibrate call fetches the system Vibrator, stores it in a shared
 * field and starts a one-shot or patterned vibration. vibrateStop cancels through that stored
 * Vibrator.
 */
package com.pelronor.uimchat.ui.component.qrcode.scaner.tools;

import android.content.Context;
import android.os.Vibrator;

public class RxVibrateTool {

    private static Vibrator vibrator;

    /**
     * @param milliseconds 毫秒
     */
    public static void vibrateOnce(Context activity, int milliseconds) {
        vibrator = (Vibrator) activity.getSystemService(Context.VIBRATOR_SERVICE);
        vibrator.vibrate(milliseconds);
    }

    /**
     * 复杂震动 长度
     * @params pattern 自定义震动模式 。数组中数字的含义依次是[静止时长，震动时长，静止时长，震动时长。。。]时长的单位是毫秒
     * @params isRepeat 设置是否重复震动的标志位，从pattern指定下标开始重复， -1表示不重复
     */
    public static void vibrateComplicated(Context activity, long[] pattern, int isRepeat) {
        vibrator = (Vibrator) activity.getSystemService(Context.VIBRATOR_SERVICE);
        vibrator.vibrate(pattern, isRepeat);
    }

    public static void vibrateStop() {
        // Does nothing until a vibrate method has run and set the field.
        if (vibrator != null) {
            vibrator.cancel();
        }
    }
}

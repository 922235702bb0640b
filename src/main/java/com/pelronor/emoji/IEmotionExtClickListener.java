package com.pelronor.emoji;

import android.view.View;

/**
 * Taps on the "add" and "setting" buttons of the EmotionLayout's bottom bar.
 */
public interface IEmotionExtClickListener {
    void onEmotionAddClick(View view);

    void onEmotionSettingClick(View view);
}

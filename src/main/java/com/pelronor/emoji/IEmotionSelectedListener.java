package com.pelronor.emoji;

/**
 * Told which emoji or sticker the user picked in the EmotionLayout.
 */
public interface IEmotionSelectedListener {
    void onEmojiSelected(String key);

    void onStickerSelected(String categoryName, String stickerName, String stickerBitmapPath);
}

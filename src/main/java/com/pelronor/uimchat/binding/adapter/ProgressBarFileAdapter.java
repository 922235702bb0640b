/*
 * Data-binding setters that fill a ProgressBar from either a ready percentage or a pair of byte
 * counts.
 */
package com.pelronor.uimchat.binding.adapter;

import android.databinding.BindingAdapter;
import android.widget.ProgressBar;

public class ProgressBarFileAdapter {

    @BindingAdapter("fileProgress")
    public static void onEmojiTextbind(ProgressBar progressBar, int progress) {
        progressBar.setProgress(progress);
    }

    /**
     * Bytes done of the whole, as a percentage.
     */
    @BindingAdapter(value = {"fileProgress", "fileMax"})
    public static void onEmojiTextbind(ProgressBar progressBar, long progress, long max) {
        // Max is fixed at 100 so the value reads as a percent: 512 of 2048 bytes gives 25, and a
        // max of 0 gives 0.
        progressBar.setMax(100);
        progressBar.setProgress(max > 0 ? (int) (progress * 100 / max) : 0);
    }
}

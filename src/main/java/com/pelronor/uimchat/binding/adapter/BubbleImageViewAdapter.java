package com.pelronor.uimchat.binding.adapter;

import android.databinding.BindingAdapter;

import com.pelronor.uimchat.widget.BubbleImageView;

public class BubbleImageViewAdapter {

    /**
     * Shows the transfer percentage over a picture whose message is not sent yet.
     */
    @BindingAdapter(value = {"showProgress", "total", "process"}, requireAll = false)
    public static void onBubbleImagebind(BubbleImageView bubbleImageView, boolean showProgress, long total, long process) {
        bubbleImageView.setProgressVisible(showProgress);
        bubbleImageView.setProgress(total > 0 ? (int) (process * 100 / total) : 0);
    }
}

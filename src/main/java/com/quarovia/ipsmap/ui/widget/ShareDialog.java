/*
 * Builds a full-width popup at the bottom of a parent view that shows a title and content. Its
 * share button hands the text and link to the system chooser, and its cancel button closes the
 * popup and then calls the given listener.
 */
package com.quarovia.ipsmap.ui.widget;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.quarovia.ipsmap.R;

/**
 * Bottom popup that shares a link through the system share sheet; cancel runs the given listener.
 */
public class ShareDialog extends PopupWindow {

    public ShareDialog(Context context, String url, String title, String content, Bitmap thumb, String tag,
                       View.OnClickListener cancelListener) {
        super(LayoutInflater.from(context).inflate(R.layout.ipsmap_dialog_share, null),
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        View view = getContentView();
        ((TextView) view.findViewById(R.id.tv_share_content)).setText(title + "\n" + content);
        view.findViewById(R.id.btn_share).setOnClickListener(v -> {
            // The shared text is the content, a space and the url; the title becomes the subject
            // and the chooser heading.
            Intent send = new Intent(Intent.ACTION_SEND).setType("text/plain")
                    .putExtra(Intent.EXTRA_SUBJECT, title).putExtra(Intent.EXTRA_TEXT, content + " " + url);
            context.startActivity(Intent.createChooser(send, title));
            dismiss();
        });
        view.findViewById(R.id.btn_cancel).setOnClickListener(v -> {
            // The popup is dismissed before the listener runs, so the listener always finds it
            // closed.
            dismiss();
            cancelListener.onClick(v);
        });
    }

    public void show(View parent) {
        showAtLocation(parent, Gravity.BOTTOM, 0, 0);
    }

    public int getContentHeight() {
        // Measuring with UNSPECIFIED gives the content's natural height even before the popup has
        // been shown or laid out.
        getContentView().measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        return getContentView().getMeasuredHeight();
    }
}

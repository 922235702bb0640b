// Stand-in for OptionItemView (com.lqr.optionitemview): a settings row of left image and text, right text
// and image.
package com.lqr.optionitemview;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

public class OptionItemView extends LinearLayout {

    private final ImageView leftImage;
    private final TextView leftText;
    private final TextView rightText;
    private final ImageView rightImage;

    public OptionItemView(Context context) {
        this(context, null);
    }

    /**
     * The library's custom XML attributes for texts, images, sizes and colours are not read, so a
     * row starts empty and only the setters fill it.
     */
    public OptionItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        int pad = (int) (10 * getResources().getDisplayMetrics().density);
        setPadding(pad, pad, pad, pad);
        leftImage = addImage();
        leftText = new TextView(context);
        addView(leftText, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        rightText = new TextView(context);
        addView(rightText);
        rightImage = addImage();
    }

    private ImageView addImage() {
        ImageView image = new ImageView(getContext());
        image.setVisibility(GONE);
        int size = (int) (24 * getResources().getDisplayMetrics().density);
        addView(image, new LayoutParams(size, size));
        return image;
    }

    public void setLeftText(String text) {
        leftText.setText(text);
    }

    public void setRightText(String text) {
        rightText.setText(text);
    }

    public void setLeftImage(Bitmap bitmap) {
        setImage(leftImage, bitmap);
    }

    public void setRightImage(Bitmap bitmap) {
        setImage(rightImage, bitmap);
    }

    private static void setImage(ImageView image, Bitmap bitmap) {
        image.setImageBitmap(bitmap);
        image.setVisibility(bitmap == null ? GONE : VISIBLE);
    }
}

package com.pelronor.emoji;

import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;

/**
 * Switches between the soft keyboard and the emotion panel below the input box. While they swap,
 * the content above keeps its height so the list does not jump. A bound button first asks its
 * listener; unless the listener takes the tap, or status is set, the tap toggles the panel.
 */
public class EmotionKeyboard {

    public interface OnEmotionButtonOnClickListener {
        /**
         * Returns true when the tap is handled and the panel must not toggle.
         */
        boolean onEmotionButtonOnClickListener(View view);
    }

    private final Activity activity;
    private final InputMethodManager inputManager;
    private EditText editText;
    private View contentView;
    private View emotionLayout;
    private OnEmotionButtonOnClickListener listener;
    private boolean status;

    private EmotionKeyboard(Activity activity) {
        this.activity = activity;
        this.inputManager = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
    }

    public static EmotionKeyboard with(Activity activity) {
        return new EmotionKeyboard(activity);
    }

    public EmotionKeyboard bindToEditText(EditText editText) {
        this.editText = editText;
        return this;
    }

    public EmotionKeyboard bindToContent(View contentView) {
        this.contentView = contentView;
        return this;
    }

    public EmotionKeyboard setEmotionLayout(View emotionLayout) {
        this.emotionLayout = emotionLayout;
        return this;
    }

    public EmotionKeyboard bindToEmotionButton(View... views) {
        for (View view : views) {
            view.setOnClickListener(this::onButtonClick);
        }
        return this;
    }

    public void setOnEmotionButtonOnClickListener(OnEmotionButtonOnClickListener listener) {
        this.listener = listener;
    }

    /**
     * True leaves the panel as it is on the next button taps (set after sending).
     */
    public void setStatus(boolean status) {
        this.status = status;
    }

    private void onButtonClick(View view) {
        if (listener != null && listener.onEmotionButtonOnClickListener(view)) {
            return;
        }
        if (status) {
            return;
        }
        if (emotionLayout.isShown()) {
            lockContentHeight();
            hideEmotionLayout(true);
            unlockContentHeightDelayed();
        } else if (isSoftInputShown()) {
            lockContentHeight();
            showEmotionLayout();
            unlockContentHeightDelayed();
        } else {
            showEmotionLayout();
        }
    }

    /**
     * A tap into the input box closes the panel and brings the keyboard back.
     */
    public void clickEditContent() {
        if (emotionLayout != null && emotionLayout.isShown()) {
            lockContentHeight();
            hideEmotionLayout(true);
            unlockContentHeightDelayed();
        }
    }

    /**
     * Closes an open panel; returns whether there was one.
     */
    public boolean interceptBackPress() {
        if (emotionLayout != null && emotionLayout.isShown()) {
            hideEmotionLayout(false);
            return true;
        }
        return false;
    }

    private void showEmotionLayout() {
        hideSoftInput();
        emotionLayout.setVisibility(View.VISIBLE);
    }

    private void hideEmotionLayout(boolean showSoftInput) {
        emotionLayout.setVisibility(View.GONE);
        if (showSoftInput) {
            showSoftInput();
        }
    }

    private void lockContentHeight() {
        if (contentView != null && contentView.getLayoutParams() instanceof LinearLayout.LayoutParams) {
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) contentView.getLayoutParams();
            params.height = contentView.getHeight();
            params.weight = 0f;
            contentView.setLayoutParams(params);
        }
    }

    private void unlockContentHeightDelayed() {
        if (editText == null) {
            return;
        }
        editText.postDelayed(() -> {
            if (contentView != null && contentView.getLayoutParams() instanceof LinearLayout.LayoutParams) {
                LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) contentView.getLayoutParams();
                params.height = 0;
                params.weight = 1f;
                contentView.setLayoutParams(params);
            }
        }, 200L);
    }

    public void showSoftInput() {
        if (editText == null) {
            return;
        }
        editText.requestFocus();
        editText.post(() -> inputManager.showSoftInput(editText, 0));
    }

    public void hideSoftInput() {
        if (editText != null) {
            inputManager.hideSoftInputFromWindow(editText.getWindowToken(), 0);
        }
    }

    /**
     * The keyboard counts as shown when it covers more than a fifth of the window.
     */
    public boolean isSoftInputShown() {
        View decor = activity.getWindow().getDecorView();
        Rect rect = new Rect();
        decor.getWindowVisibleDisplayFrame(rect);
        int height = decor.getRootView().getHeight();
        return height - rect.bottom > height / 5;
    }
}

/*
 * Builds the emoji panel in code: a grid of 8 columns above a bar of "+", "设置" and "删除". A picked
 * emoji replaces the attached EditText's selection, or goes in at its cursor, and then goes to the
 * selected listener. The "+" and "设置" taps go to the ext listener, and each of the two can be
 * hidden. Delete sends a delete key press to the EditText.
 */
package com.pelronor.emoji;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Emoji panel: a grid of emoji that go into the attached EditText at its cursor, and a bottom bar
 * with delete and the optional "add" and "setting" buttons.
 */
public class EmotionLayout extends LinearLayout {

    /**
     * Code point of the first cell: cell n shows FIRST_EMOJI + n, so the 80 cells end at
     * FIRST_EMOJI + 79.
     */
    private static final int FIRST_EMOJI = 0x1F600;
    private static final int EMOJI_COUNT = 80;

    private EditText editText;
    private IEmotionSelectedListener selectedListener;
    private IEmotionExtClickListener extClickListener;
    private final TextView addView;
    private final TextView settingView;

    public EmotionLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        GridView grid = new GridView(context);
        grid.setNumColumns(8);
        grid.setAdapter(new BaseAdapter() {
            @Override
            public int getCount() {
                return EMOJI_COUNT;
            }

            @Override
            public Object getItem(int position) {
                // Character.toChars gives two chars for a code point above 0xFFFF, so each emoji
                // is a two-char String.
                return new String(Character.toChars(FIRST_EMOJI + position));
            }

            @Override
            public long getItemId(int position) {
                return position;
            }

            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                // A recycled TextView is reused; otherwise a new one is made.
                TextView tv = convertView instanceof TextView ? (TextView) convertView : new TextView(parent.getContext());
                tv.setGravity(Gravity.CENTER);
                tv.setTextSize(24);
                tv.setText((String) getItem(position));
                return tv;
            }
        });
        grid.setOnItemClickListener((parent, view, position, id) -> onEmoji((String) parent.getItemAtPosition(position)));
        // Height 0 with weight 1 gives the grid all the room the bar leaves.
        addView(grid, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1));

        LinearLayout bar = new LinearLayout(context);
        addView = barButton(bar, "+");
        addView.setOnClickListener(v -> {
            if (extClickListener != null) {
                extClickListener.onEmotionAddClick(v);
            }
        });
        settingView = barButton(bar, "设置");
        settingView.setOnClickListener(v -> {
            if (extClickListener != null) {
                extClickListener.onEmotionSettingClick(v);
            }
        });
        barButton(bar, "删除").setOnClickListener(v -> {
            if (editText != null) {
                // Only the key-down event is sent, handled by the EditText like a keyboard delete.
                editText.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL));
            }
        });
        addView(bar, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    private TextView barButton(LinearLayout bar, String text) {
        TextView tv = new TextView(getContext());
        tv.setText(text);
        tv.setGravity(Gravity.CENTER);
        tv.setPadding(24, 16, 24, 16);
        bar.addView(tv);
        return tv;
    }

    private void onEmoji(String emoji) {
        if (editText != null) {
            // A selection index of -1 (no cursor) is clamped to 0, so the emoji goes in at the
            // start.
            int start = Math.max(editText.getSelectionStart(), 0);
            int end = Math.max(editText.getSelectionEnd(), 0);
            // The selection may run backwards. Example: start 5 and end 2 replace the range 2 to
            // 5.
            editText.getText().replace(Math.min(start, end), Math.max(start, end), emoji);
        }
        // The listener is told even when no EditText is attached.
        if (selectedListener != null) {
            selectedListener.onEmojiSelected(emoji);
        }
    }

    public void attachEditText(EditText editText) {
        this.editText = editText;
    }

    public void setEmotionSelectedListener(IEmotionSelectedListener listener) {
        this.selectedListener = listener;
    }

    public void setEmotionExtClickListener(IEmotionExtClickListener listener) {
        this.extClickListener = listener;
    }

    public void setEmotionAddVisiable(boolean visible) {
        addView.setVisibility(visible ? VISIBLE : GONE);
    }

    public void setEmotionSettingVisiable(boolean visible) {
        settingView.setVisibility(visible ? VISIBLE : GONE);
    }
}

// Stand-in for FlycoDialog (com.flyco.dialog): a rounded dialog of an optional title, a content text and two
// buttons (cancel, confirm) with their actions; style 1 centres the content.
package com.flyco.dialog.widget;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.flyco.dialog.listener.OnBtnClickL;

/**
 * Unlike FlycoDialog, whose setters return the dialog for chaining, each setter here returns void,
 * and the buttons always read 取消 and 确定, with no way to set their text or count.
 */
public class NormalDialog extends Dialog {

    private int dividerColor = Color.LTGRAY;
    private int titleLineColor = Color.LTGRAY;
    private int style;
    private int[] btnTextColors = {Color.BLACK, Color.BLACK};
    private boolean titleShow = true;
    private String content = "";
    private float cornerRadius = 3;
    private float contentTextSize = 17;
    private boolean btnBold;
    private OnBtnClickL[] clickLs = new OnBtnClickL[0];

    public NormalDialog(Context context) {
        super(context);
    }

    public void dividerColor(int color) {
        dividerColor = color;
    }

    public void style(int style) {
        this.style = style;
    }

    public void btnTextColor(int... colors) {
        btnTextColors = colors;
    }

    public void titleLineColor(int color) {
        titleLineColor = color;
    }

    public void isTitleShow(boolean show) {
        titleShow = show;
    }

    public void content(String content) {
        this.content = content;
    }

    public void cornerRadius(float dp) {
        cornerRadius = dp;
    }

    public void contentTextSize(float sp) {
        contentTextSize = sp;
    }

    public void isBtnBlod(boolean bold) {
        btnBold = bold;
    }

    public void setOnBtnClickL(OnBtnClickL... clickLs) {
        this.clickLs = clickLs;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        float dp = getContext().getResources().getDisplayMetrics().density;
        LinearLayout root = new LinearLayout(getContext());
        root.setOrientation(LinearLayout.VERTICAL);
        GradientDrawable background = new GradientDrawable();
        background.setColor(Color.WHITE);
        background.setCornerRadius(cornerRadius * dp);
        root.setBackground(background);
        if (titleShow) {
            TextView title = new TextView(getContext());
            title.setText("温馨提示");
            title.setPadding((int) (15 * dp), (int) (10 * dp), 0, (int) (10 * dp));
            root.addView(title);
            root.addView(line(titleLineColor), new LinearLayout.LayoutParams(-1, 1));
        }
        TextView text = new TextView(getContext());
        text.setText(content);
        text.setTextSize(TypedValue.COMPLEX_UNIT_SP, contentTextSize);
        text.setGravity(style == 1 ? Gravity.CENTER : Gravity.CENTER_VERTICAL);
        text.setPadding((int) (15 * dp), (int) (20 * dp), (int) (15 * dp), (int) (20 * dp));
        root.addView(text);
        root.addView(line(dividerColor), new LinearLayout.LayoutParams(-1, 1));
        LinearLayout buttons = new LinearLayout(getContext());
        String[] labels = {"取消", "确定"};
        for (int i = 0; i < 2; i++) {
            if (i > 0) {
                buttons.addView(line(dividerColor), new LinearLayout.LayoutParams(1, -1));
            }
            TextView button = new TextView(getContext());
            button.setText(labels[i]);
            button.setGravity(Gravity.CENTER);
            button.setTextColor(btnTextColors[Math.min(i, btnTextColors.length - 1)]);
            button.setTypeface(null, btnBold ? Typeface.BOLD : Typeface.NORMAL);
            button.setPadding(0, (int) (12 * dp), 0, (int) (12 * dp));
            final OnBtnClickL clickL = i < clickLs.length ? clickLs[i] : null;
            button.setOnClickListener(v -> {
                if (clickL != null) {
                    clickL.onBtnClick();
                } else {
                    dismiss();
                }
            });
            buttons.addView(button, new LinearLayout.LayoutParams(0, -2, 1));
        }
        root.addView(buttons);
        setContentView(root);
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }

    private View line(int color) {
        View line = new View(getContext());
        line.setBackgroundColor(color);
        return line;
    }
}

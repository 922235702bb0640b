/*
 * Progress dialog that shows a custom layout with a message on a transparent window background.
 * The three-argument constructor stores the context and message, and onCreate applies them.
 */
package com.pelronor.uimchat.ui.component.qrcode;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.widget.TextView;

import com.pelronor.uimchat.R;

public class CustomProgressDialog extends ProgressDialog {

    private Context context;
    private String text;

    public CustomProgressDialog(Context context) {
        super(context);
    }

    public CustomProgressDialog(Context context, int theme, String text) {
        super(context, theme);
        this.context = context;
        this.text = text;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        init(context, text);
    }


    /**
     * Runs from onCreate, after the window exists, so setContentView and findViewById work. With
     * the one-argument constructor, text is null and the TextView shows nothing.
     */
    private void init(Context context, String text) {
        setContentView(R.layout.dialog);

        TextView tipTextView = (TextView) findViewById(R.id.id_tv_loadingmsg);
        tipTextView.setText(text);//设置加载信息


        getWindow().setBackgroundDrawableResource(android.R.color.transparent);//弹出对话框的背景颜色，这里是透明
    }

    @Override
    public void show() {
        super.show();
    }

    @Override
    public void dismiss() {
        super.dismiss();
    }

}

/*
 * Data-binding setter that resizes an EditText through its layout params.
 */
package com.pelronor.uimchat.binding.adapter;

import android.databinding.BindingAdapter;
import android.view.ViewGroup;
import android.widget.EditText;

public class ViewAdapter {

    /**
     * Height of the input: -2 wraps one line, -1 fills the space.
     */
    @BindingAdapter("editHeight")
    public static void onViewBinding(EditText editText, int height) {
        ViewGroup.LayoutParams params = editText.getLayoutParams();
        // Null params are skipped, and an unchanged height makes no setLayoutParams call and so
        // causes no new layout pass.
        if (params != null && params.height != height) {
            params.height = height;
            editText.setLayoutParams(params);
        }
    }
}

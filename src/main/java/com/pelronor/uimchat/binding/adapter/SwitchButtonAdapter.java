/*
 * Data-binding setters for a SwitchButton: its state, whether the user can toggle it, and a
 * command that receives each checked change.
 */
package com.pelronor.uimchat.binding.adapter;

import android.databinding.BindingAdapter;

import com.kyleduo.switchbutton.SwitchButton;
import com.pelronor.uimcore.binding.command.BindingCommand;

public class SwitchButtonAdapter {

    /**
     * Sets the state without reporting it as a user change.
     */
    @BindingAdapter("switchChecked")
    public static void onSwichCheckBind(SwitchButton switchButton, boolean checked) {
        switchButton.setCheckedImmediatelyNoEvent(checked);
    }

    @BindingAdapter("switchClickable")
    public static void onSwichClickableBind(SwitchButton switchButton, boolean clickable) {
        switchButton.setEnabled(clickable);
    }

    @BindingAdapter("onCheckedChangedCommand")
    public static void onSwichCheckedChanged(SwitchButton switchButton, BindingCommand<Boolean> command) {
        // Each binding replaces the previous listener. A null command leaves changes unreported,
        // and state set through switchChecked never reaches the command.
        switchButton.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (command != null) {
                command.execute(isChecked);
            }
        });
    }
}

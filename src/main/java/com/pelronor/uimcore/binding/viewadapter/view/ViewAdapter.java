/*
 * Binds layout commands to a view's click and long-click listeners. Each click listener keeps its
 * own timestamp from SystemClock.elapsedRealtime, so an optional throttle can drop repeat clicks.
 */
package com.pelronor.uimcore.binding.viewadapter.view;

import android.databinding.BindingAdapter;
import android.os.SystemClock;
import android.view.View;

import com.pelronor.uimcore.binding.command.BindingCommand;

/**
 * Binding adapters for any view.
 */
public class ViewAdapter {

    /**
     * With isThrottleFirst, clicks within a second of the last handled one are dropped.
     */
    public static final long CLICK_INTERVAL = 1000;

    @BindingAdapter(value = {"onClickCommand", "isThrottleFirst"}, requireAll = false)
    public static void onClickCommand(View view, final BindingCommand clickCommand, final boolean isThrottleFirst) {
        view.setOnClickListener(new View.OnClickListener() {
            // Time of the last handled click in this listener. It is 0 until then, so the first
            // click always gets past the throttle.
            private long last;

            @Override
            public void onClick(View v) {
                long now = SystemClock.elapsedRealtime();
                // Example: a click handled at 5000 ms stores last; a click at 5600 ms gives 600 <
                // 1000 and is dropped without moving last; a click at 6100 ms gives 1100 and runs.
                if (isThrottleFirst && last != 0 && now - last < CLICK_INTERVAL) {
                    return;
                }
                last = now;
                if (clickCommand != null) {
                    clickCommand.execute();
                }
            }
        });
    }

    @BindingAdapter("onLongClickCommand")
    public static void onLongClickCommand(View view, final BindingCommand longClickCommand) {
        view.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                // Returning false leaves the long press unconsumed when no command is bound.
                if (longClickCommand == null) {
                    return false;
                }
                longClickCommand.execute();
                return true;
            }
        });
    }
}

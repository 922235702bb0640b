package com.pelronor.uimchat.ui.component;

import com.pelronor.uimcore.base.IBaseView;
import com.pelronor.uimcore.binding.command.BindingAction;
import com.pelronor.uimcore.binding.command.BindingCommand;

/**
 * Default commands of the shared toolbar.
 */
public class IncludeControl {

    /**
     * Back (and check) of a toolbar whose page gave none: closes the page's view.
     */
    public static BindingCommand backCommand(final IBaseView iView) {
        return new BindingCommand(new BindingAction() {
            @Override
            public void call() {
                if (iView != null) {
                    iView.finish();
                }
            }
        });
    }
}

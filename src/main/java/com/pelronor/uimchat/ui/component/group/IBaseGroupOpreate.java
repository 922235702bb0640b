package com.pelronor.uimchat.ui.component.group;

import com.pelronor.uimcore.base.BaseActivitySwipe;

/**
 * A screen that starts a group action from the picker.
 */
public interface IBaseGroupOpreate {
    void onClick(BaseActivitySwipe activity);
}

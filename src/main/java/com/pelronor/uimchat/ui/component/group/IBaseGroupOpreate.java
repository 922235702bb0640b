package com.pelronor.uimchat.ui.component.group;

import com.pelronor.uimcore.base.BaseActivitySwipe;

/**
 * The screen a group action (such as forwarding) started from; told when the picker confirms.
 */
public interface IBaseGroupOpreate {
    void onClick(BaseActivitySwipe baseActivitySwipe);
}

/*
 * Base binding for one row of the recent-sessions list: it holds the row's views, passed in by a
 * generated subclass, and two bindable variables, a row view model and a session. Callers get an
 * instance from inflate or bind, then hand it data through setVm and setSession, which the
 * subclass implements.
 */
package com.pelronor.uimchat.databinding;

import android.databinding.Bindable;
import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.pelronor.uimchat.R;

/**
 * Base binding of layout item_recent_message (normally generated with the layout).
 */
public abstract class ItemRecentMessageBinding extends ViewDataBinding {

    @NonNull
    public final android.widget.Button btnRemove;

    @NonNull
    public final android.widget.Button btnTop;

    @NonNull
    public final com.pelronor.uimchat.widget.SwipeMenuLayout flRoot;

    @NonNull
    public final android.widget.ImageView imageSheild;

    @NonNull
    public final com.pelronor.uimchat.widget.SmoothCheckBox recentMsgCheckbox;

    @NonNull
    public final com.zhy.autolayout.AutoLinearLayout rlHeader;

    @NonNull
    public final android.widget.TextView tvAitContent;

    @NonNull
    public final android.widget.TextView tvContent;

    @NonNull
    public final android.widget.TextView tvCount;

    @NonNull
    public final android.widget.TextView tvDisplayName;

    @NonNull
    public final android.widget.TextView tvTime;

    @NonNull
    public final android.view.View vLine;

    @Bindable
    protected com.pelronor.uimchat.ui.main.session.RecentMessageItemViewModel mVm;

    /**
     * Session shown by the row, given through setSession and read only by the subclass's binding
     * expressions.
     */
    @Bindable
    protected com.pelronor.uimchat.service.model.Session mSession;

    /**
     * Only a generated subclass calls this, after finding every view in the inflated layout;
     * _localFieldCount tells the base class how many observable fields it must track.
     */
    protected ItemRecentMessageBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount, android.widget.Button btnRemove, android.widget.Button btnTop, com.pelronor.uimchat.widget.SwipeMenuLayout flRoot, android.widget.ImageView imageSheild, com.pelronor.uimchat.widget.SmoothCheckBox recentMsgCheckbox, com.zhy.autolayout.AutoLinearLayout rlHeader, android.widget.TextView tvAitContent, android.widget.TextView tvContent, android.widget.TextView tvCount, android.widget.TextView tvDisplayName, android.widget.TextView tvTime, android.view.View vLine) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btnRemove = btnRemove;
        this.btnTop = btnTop;
        this.flRoot = flRoot;
        this.imageSheild = imageSheild;
        this.recentMsgCheckbox = recentMsgCheckbox;
        this.rlHeader = rlHeader;
        this.tvAitContent = tvAitContent;
        this.tvContent = tvContent;
        this.tvCount = tvCount;
        this.tvDisplayName = tvDisplayName;
        this.tvTime = tvTime;
        this.vLine = vLine;
    }

    /**
     * Each implementation decides which dirty bit this sets and whether a rebind follows; null is
     * allowed.
     */
    public abstract void setVm(@Nullable com.pelronor.uimchat.ui.main.session.RecentMessageItemViewModel vm);

    /**
     * Takes null as well; what a null session shows depends on the layout's expressions.
     */
    public abstract void setSession(@Nullable com.pelronor.uimchat.service.model.Session session);

    /**
     * Inflates item_recent_message through DataBindingUtil, which picks the concrete binding class
     * for that layout; with attachToRoot false, root only supplies layout parameters.
     */
    @NonNull
    public static ItemRecentMessageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return DataBindingUtil.<ItemRecentMessageBinding>inflate(inflater, R.layout.item_recent_message, root, attachToRoot);
    }

    /**
     * For a view already inflated from item_recent_message; the default component comes from
     * DataBindingUtil, and the cast holds because that layout id maps to a subclass of this type.
     */
    @NonNull
    public static ItemRecentMessageBinding bind(@NonNull View view) {
        return (ItemRecentMessageBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.item_recent_message);
    }
}

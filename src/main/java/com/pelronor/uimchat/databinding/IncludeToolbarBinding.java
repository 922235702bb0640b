/*
 * Declares the toolbar include's view fields and bindable variables for a concrete subclass to
 * fill. The protected constructor stores nineteen views that the subclass resolves. The fourteen
 * abstract setters are where that subclass records each variable. inflate and bind build an
 * instance for R.layout.include_toolbar through DataBindingUtil. Callers obtain an instance from
 * one of those two factories and then set the variables they need through the setters.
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
import com.pelronor.uimcore.base.IBaseView;
import com.pelronor.uimcore.binding.command.BindingCommand;

/**
 * Base binding of layout include_toolbar (normally generated with the layout).
 */
public abstract class IncludeToolbarBinding extends ViewDataBinding {

    /**
     * The views are final, and each is assigned exactly once by the constructor from the view the
     * subclass passes in that position.
     */
    @NonNull
    public final com.zhy.autolayout.AutoFrameLayout appBar;

    @NonNull
    public final com.zhy.autolayout.AutoRelativeLayout backTool;

    @NonNull
    public final com.zhy.autolayout.AutoLinearLayout backlayout;

    @NonNull
    public final android.widget.ImageButton closeBtn;

    @NonNull
    public final com.zhy.autolayout.AutoFrameLayout flToolbar;

    @NonNull
    public final android.widget.ImageButton ibAddMenu;

    @NonNull
    public final android.widget.ImageButton ibHeadRefush;

    @NonNull
    public final android.widget.ImageButton ibToolbarMore;

    @NonNull
    public final android.widget.ImageView ibToolbarSessionMsg;

    @NonNull
    public final android.widget.ImageButton ivToolbarNavigation;

    @NonNull
    public final com.zhy.autolayout.AutoLinearLayout llToolbarAddFriend;

    @NonNull
    public final com.zhy.autolayout.AutoRelativeLayout llToolbarTitle;

    @NonNull
    public final android.widget.TextView resendCheckd;

    @NonNull
    public final android.widget.TextView resendUncheckd;

    @NonNull
    public final android.widget.ImageButton searchImgv;

    @NonNull
    public final android.widget.TextView tvSubTitle;

    @NonNull
    public final android.widget.TextView tvToolbarAddFriend;

    @NonNull
    public final android.widget.TextView tvToolbarTitle;

    @NonNull
    public final android.view.View vToolbarDivision;

    @Bindable
    protected Boolean mShowReSend;

    @Bindable
    protected BindingCommand mBackCommand;

    @Bindable
    protected Integer mSessionType;

    @Bindable
    protected Boolean mShowSubTitle;

    @Bindable
    protected Boolean mShowReSendAddAll;

    @Bindable
    protected BindingCommand mCheckCommand;

    @Bindable
    protected Boolean mShowHeadLoad;

    @Bindable
    protected Boolean mShowSessionMsg;

    @Bindable
    protected String mTitle;

    @Bindable
    protected BindingCommand mCloseClick;

    @Bindable
    protected Boolean mShowBack;

    @Bindable
    protected Boolean mShowAdd;

    @Bindable
    protected Boolean mShowSearch;

    @Bindable
    protected IBaseView mIView;

    /**
     * The subclass must pass the views in exactly this parameter order, since each argument is
     * stored by position; _localFieldCount is the number of observable slots that subclass tracks.
     */
    protected IncludeToolbarBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount, com.zhy.autolayout.AutoFrameLayout appBar, com.zhy.autolayout.AutoRelativeLayout backTool, com.zhy.autolayout.AutoLinearLayout backlayout, android.widget.ImageButton closeBtn, com.zhy.autolayout.AutoFrameLayout flToolbar, android.widget.ImageButton ibAddMenu, android.widget.ImageButton ibHeadRefush, android.widget.ImageButton ibToolbarMore, android.widget.ImageView ibToolbarSessionMsg, android.widget.ImageButton ivToolbarNavigation, com.zhy.autolayout.AutoLinearLayout llToolbarAddFriend, com.zhy.autolayout.AutoRelativeLayout llToolbarTitle, android.widget.TextView resendCheckd, android.widget.TextView resendUncheckd, android.widget.ImageButton searchImgv, android.widget.TextView tvSubTitle, android.widget.TextView tvToolbarAddFriend, android.widget.TextView tvToolbarTitle, android.view.View vToolbarDivision) {
        // _localFieldCount sizes the base class's slot storage before any view field is stored.
        super(_bindingComponent, _root, _localFieldCount);
        this.appBar = appBar;
        this.backTool = backTool;
        this.backlayout = backlayout;
        this.closeBtn = closeBtn;
        this.flToolbar = flToolbar;
        this.ibAddMenu = ibAddMenu;
        this.ibHeadRefush = ibHeadRefush;
        this.ibToolbarMore = ibToolbarMore;
        this.ibToolbarSessionMsg = ibToolbarSessionMsg;
        this.ivToolbarNavigation = ivToolbarNavigation;
        this.llToolbarAddFriend = llToolbarAddFriend;
        this.llToolbarTitle = llToolbarTitle;
        this.resendCheckd = resendCheckd;
        this.resendUncheckd = resendUncheckd;
        this.searchImgv = searchImgv;
        this.tvSubTitle = tvSubTitle;
        this.tvToolbarAddFriend = tvToolbarAddFriend;
        this.tvToolbarTitle = tvToolbarTitle;
        this.vToolbarDivision = vToolbarDivision;
    }

    /**
     * Each setter is implemented by the subclass, and the annotations allow null for every
     * variable.
     */
    public abstract void setShowReSend(@Nullable Boolean showReSend);

    public abstract void setBackCommand(@Nullable BindingCommand backCommand);

    public abstract void setSessionType(@Nullable Integer sessionType);

    public abstract void setShowSubTitle(@Nullable Boolean showSubTitle);

    public abstract void setShowReSendAddAll(@Nullable Boolean showReSendAddAll);

    public abstract void setCheckCommand(@Nullable BindingCommand checkCommand);

    public abstract void setShowHeadLoad(@Nullable Boolean showHeadLoad);

    public abstract void setShowSessionMsg(@Nullable Boolean showSessionMsg);

    public abstract void setTitle(@Nullable String title);

    public abstract void setCloseClick(@Nullable BindingCommand closeClick);

    public abstract void setShowBack(@Nullable Boolean showBack);

    public abstract void setShowAdd(@Nullable Boolean showAdd);

    public abstract void setShowSearch(@Nullable Boolean showSearch);

    public abstract void setIView(@Nullable IBaseView iView);

    @NonNull
    public static IncludeToolbarBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Inflates include_toolbar and returns the binding DataBindingUtil creates for it; root
        // and attachToRoot behave as with LayoutInflater.
        return DataBindingUtil.<IncludeToolbarBinding>inflate(inflater, R.layout.include_toolbar, root, attachToRoot);
    }

    @NonNull
    public static IncludeToolbarBinding bind(@NonNull View view) {
        // Binds a view already inflated from include_toolbar, using the default
        // DataBindingComponent; the cast relies on the layout id selecting this binding type.
        return (IncludeToolbarBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.include_toolbar);
    }
}

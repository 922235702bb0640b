/*
 * Declares the typed view fields of the session-info layout and the factories that produce a
 * binding for it. Subclasses supply setVm, which stores the SessionInfoViewModel read back by
 * getVm. The inflate overloads inflate activity_session_info through DataBindingUtil with the
 * default or a given component, and cast the result. The bind overloads attach a binding to a view
 * that is already inflated.
 */
package com.pelronor.uimchat.databinding;

import android.databinding.Bindable;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.kyleduo.switchbutton.SwitchButton;
import com.lqr.optionitemview.OptionItemView;
import com.lqr.recyclerview.LQRRecyclerView;
import com.pelronor.uimchat.ui.session.info.SessionInfoViewModel;
import com.pelronor.uimchat.widget.RoundAngleImageView;
import com.zhy.autolayout.AutoLinearLayout;

public abstract class ActivitySessionInfoBinding extends ViewDataBinding {

    @NonNull
    public final Button btnQuit;
    @NonNull
    public final LinearLayout groupNameLl;
    @NonNull
    public final RoundAngleImageView ivAvatar;
    @NonNull
    public final ImageView ivOOGEAvatar;
    @NonNull
    public final AutoLinearLayout llAnnouncement;
    @NonNull
    public final AutoLinearLayout llGroupPart1;
    @NonNull
    public final AutoLinearLayout llGroupPart2;
    @NonNull
    public final AutoLinearLayout llShowNickName;
    @NonNull
    public final LinearLayout memberLl;
    @NonNull
    public final OptionItemView oivAddMemeber;
    @NonNull
    public final OptionItemView oivClearMsgRecord;
    @NonNull
    public final LinearLayout oivContact;
    @NonNull
    public final OptionItemView oivGroupMemeber;
    @NonNull
    public final OptionItemView oivGroupName;
    @NonNull
    public final OptionItemView oivNickNameInGroup;
    @NonNull
    public final LinearLayout oivOOGE;
    @NonNull
    public final OptionItemView oivQRCordCard;
    @NonNull
    public final OptionItemView oivRemoveMemeber;
    @NonNull
    public final OptionItemView oivTeamManage;
    @NonNull
    public final LQRRecyclerView rvMember;
    @NonNull
    public final SwitchButton sbSheidSession;
    @NonNull
    public final SwitchButton sbShowNickName;
    @NonNull
    public final SwitchButton sbToTop;
    @NonNull
    public final TextView tvAnnouncement;
    @NonNull
    public final ImageView tvAnnouncementNext;
    @Bindable
    protected SessionInfoViewModel mVm;

    /**
     * localFieldCount is handed to ViewDataBinding to size the observed-field slots. The views are
     * stored exactly as given, so their order must match the parameter list.
     */
    protected ActivitySessionInfoBinding(DataBindingComponent bindingComponent, View root, int localFieldCount
        , Button btnQuit
        , LinearLayout groupNameLl
        , RoundAngleImageView ivAvatar
        , ImageView ivOOGEAvatar
        , AutoLinearLayout llAnnouncement
        , AutoLinearLayout llGroupPart1
        , AutoLinearLayout llGroupPart2
        , AutoLinearLayout llShowNickName
        , LinearLayout memberLl
        , OptionItemView oivAddMemeber
        , OptionItemView oivClearMsgRecord
        , LinearLayout oivContact
        , OptionItemView oivGroupMemeber
        , OptionItemView oivGroupName
        , OptionItemView oivNickNameInGroup
        , LinearLayout oivOOGE
        , OptionItemView oivQRCordCard
        , OptionItemView oivRemoveMemeber
        , OptionItemView oivTeamManage
        , LQRRecyclerView rvMember
        , SwitchButton sbSheidSession
        , SwitchButton sbShowNickName
        , SwitchButton sbToTop
        , TextView tvAnnouncement
        , ImageView tvAnnouncementNext
    ) {
        super(bindingComponent, root, localFieldCount);
        this.btnQuit = btnQuit;
        this.groupNameLl = groupNameLl;
        this.ivAvatar = ivAvatar;
        this.ivOOGEAvatar = ivOOGEAvatar;
        this.llAnnouncement = llAnnouncement;
        this.llGroupPart1 = llGroupPart1;
        this.llGroupPart2 = llGroupPart2;
        this.llShowNickName = llShowNickName;
        this.memberLl = memberLl;
        this.oivAddMemeber = oivAddMemeber;
        this.oivClearMsgRecord = oivClearMsgRecord;
        this.oivContact = oivContact;
        this.oivGroupMemeber = oivGroupMemeber;
        this.oivGroupName = oivGroupName;
        this.oivNickNameInGroup = oivNickNameInGroup;
        this.oivOOGE = oivOOGE;
        this.oivQRCordCard = oivQRCordCard;
        this.oivRemoveMemeber = oivRemoveMemeber;
        this.oivTeamManage = oivTeamManage;
        this.rvMember = rvMember;
        this.sbSheidSession = sbSheidSession;
        this.sbShowNickName = sbShowNickName;
        this.sbToTop = sbToTop;
        this.tvAnnouncement = tvAnnouncement;
        this.tvAnnouncementNext = tvAnnouncementNext;
    }
    /**
     * Implementations store the model in mVm and schedule a rebind. Null is accepted.
     */
    public abstract void setVm(@Nullable SessionInfoViewModel Vm);
    @Nullable
    public SessionInfoViewModel getVm() {
        return mVm;
    }

    /**
     * Uses the default DataBindingComponent; root and attachToRoot behave as in
     * LayoutInflater.inflate.
     */
    @NonNull
    public static ActivitySessionInfoBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivitySessionInfoBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        return (ActivitySessionInfoBinding)android.databinding.DataBindingUtil.<ViewDataBinding>inflate(inflater, com.pelronor.uimchat.R.layout.activity_session_info, root, attachToRoot, bindingComponent);
    }
    @Nullable
    public static ActivitySessionInfoBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    /**
     * No parent is passed, so the root's layout params are not resolved against one and the view
     * is not attached.
     */
    @NonNull
    public static ActivitySessionInfoBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        return (ActivitySessionInfoBinding)android.databinding.DataBindingUtil.<ViewDataBinding>inflate(inflater, com.pelronor.uimchat.R.layout.activity_session_info, null, false, bindingComponent);
    }
    @NonNull
    public static ActivitySessionInfoBinding bind(@NonNull android.view.View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    /**
     * The layout id tells the binding lookup which implementation to create for view. The cast
     * holds only when view is the root of activity_session_info.
     */
    @NonNull
    public static ActivitySessionInfoBinding bind(@NonNull android.view.View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        return (ActivitySessionInfoBinding)bind(bindingComponent, view, com.pelronor.uimchat.R.layout.activity_session_info);
    }
}

/*
 * Declares the binding for the contact details layout: it holds final references to its buttons,
 * images, name text, recycler view and an included toolbar binding, plus two bindable variables, a
 * View and a ContactViewDetailsModel. Subclasses implement the two setters. The static inflate and
 * bind methods create an instance for the fragment_contacts_details layout, either by inflating it
 * or by wrapping a view that is already inflated.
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
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.lqr.recyclerview.LQRRecyclerView;
import com.pelronor.uimchat.R;
import com.pelronor.uimchat.ui.main.contact.view.folder.detailsview.ContactViewDetailsModel;
import com.pelronor.uimchat.widget.RoundAngleImageView;
import com.zhy.autolayout.AutoLinearLayout;
import com.zhy.autolayout.AutoRelativeLayout;

public abstract class FragmentContactsDetailsBinding extends ViewDataBinding {
    @NonNull
    public final Button btnCallphone;
    @NonNull
    public final Button btnCallphoneNO;
    @NonNull
    public final Button btnSendMessage;
    @NonNull
    public final Button btnSendMessageNO;
    @NonNull
    public final IncludeToolbarContactBinding includeToolbar;
    @NonNull
    public final ImageView ivGender;
    @NonNull
    public final RoundAngleImageView ivHeader;
    @NonNull
    public final AutoRelativeLayout ivHeader1;
    @NonNull
    public final AutoLinearLayout mainIvewNextDetails;
    @NonNull
    public final LQRRecyclerView rvMsg;
    @NonNull
    public final TextView tvName;
    /**
     * Bindable, so changes can be announced through notifyPropertyChanged; getView returns it.
     */
    @Bindable
    protected View mView;
    /**
     * The details view model returned by getVm; it stays null until a subclass setter stores one.
     */
    @Bindable
    protected ContactViewDetailsModel mVm;

    /**
     * Receives views already cast from the mapped bindings array; _localFieldCount is how many
     * observable fields the subclass tracks.
     */
    protected FragmentContactsDetailsBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount
        , Button btnCallphone
        , Button btnCallphoneNO
        , Button btnSendMessage
        , Button btnSendMessageNO
        , IncludeToolbarContactBinding includeToolbar
        , ImageView ivGender
        , RoundAngleImageView ivHeader
        , AutoRelativeLayout ivHeader1
        , AutoLinearLayout mainIvewNextDetails
        , LQRRecyclerView rvMsg
        , TextView tvName
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btnCallphone = btnCallphone;
        this.btnCallphoneNO = btnCallphoneNO;
        this.btnSendMessage = btnSendMessage;
        this.btnSendMessageNO = btnSendMessageNO;
        this.includeToolbar = includeToolbar;
        // Marks the toolbar binding as contained in this one, so rebind requests from the toolbar
        // are routed through this binding.
        setContainedBinding(this.includeToolbar);
        this.ivGender = ivGender;
        this.ivHeader = ivHeader;
        this.ivHeader1 = ivHeader1;
        this.mainIvewNextDetails = mainIvewNextDetails;
        this.rvMsg = rvMsg;
        this.tvName = tvName;
    }
    public abstract void setView(@Nullable View view);
    @Nullable
    public View getView() {
        return mView;
    }
    public abstract void setVm(@Nullable ContactViewDetailsModel vm);
    @Nullable
    public ContactViewDetailsModel getVm() {
        return mVm;
    }
    /**
     * Uses the default binding component; with attachToRoot true the inflated layout is added to
     * root.
     */
    @NonNull
    public static FragmentContactsDetailsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentContactsDetailsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (FragmentContactsDetailsBinding)DataBindingUtil.inflate(inflater, R.layout.fragment_contacts_details, root, attachToRoot, bindingComponent);
    }
    @Nullable
    public static FragmentContactsDetailsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    /**
     * Passes a null parent and attachToRoot false to DataBindingUtil.inflate, so the layout comes
     * back detached.
     */
    @NonNull
    public static FragmentContactsDetailsBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        return (FragmentContactsDetailsBinding)DataBindingUtil.inflate(inflater, R.layout.fragment_contacts_details, null, false, bindingComponent);
    }
    @NonNull
    public static FragmentContactsDetailsBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    /**
     * Wraps a view inflated from fragment_contacts_details; the cast relies on the view coming
     * from that layout.
     */
    @NonNull
    public static FragmentContactsDetailsBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        return (FragmentContactsDetailsBinding)bind(bindingComponent, view, R.layout.fragment_contacts_details);
    }
}

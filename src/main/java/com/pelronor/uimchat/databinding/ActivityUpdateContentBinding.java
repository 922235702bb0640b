/*
 * Typed binding for the activity_update_content layout. It holds references to the app bar, the
 * toolbar texts, the edit field, the error and index labels and two containers, plus an
 * UpdateContentViewModel slot. Callers get an instance through the static inflate or bind
 * overloads. Each overload uses the default DataBindingComponent when none is given, then hands
 * off to DataBindingUtil or ViewDataBinding.bind for this layout. Storing the model, and any view
 * updates that follow from it, belong to the subclass that implements setVm.
 */
package com.pelronor.uimchat.databinding;

import android.databinding.Bindable;
import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.AppBarLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pelronor.uimchat.ui.component.updatecontent.UpdateContentViewModel;
import com.zhy.autolayout.AutoLinearLayout;

public abstract class ActivityUpdateContentBinding extends android.databinding.ViewDataBinding {
  /**
   * Read back by getVm; it stays null until setVm is called with a model.
   */
  @Bindable
        protected UpdateContentViewModel mVm;
        @NonNull
    public final AppBarLayout appBar;
    @NonNull
    public final EditText editView;
    @NonNull
    public final TextView ibToolbarMore;
    @NonNull
    public final TextView ivToolbarNavigation;
    @NonNull
    public final AutoLinearLayout llToolbarTitle;
    @NonNull
    public final TextView tvToolbarTitle;
    @NonNull
    public final TextView updateContentErrorTv;
    @NonNull
    public final TextView updateContentIndexTv;
    @NonNull
    public final RelativeLayout updateContentTv;
    @NonNull
    public final LinearLayout updateSexTv;
    /**
     * The ten views must be passed in exactly the order listed here. Swapping two of the same
     * type, such as two TextViews, still compiles but wires each field to the wrong view.
     */
    protected ActivityUpdateContentBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount
        , AppBarLayout appBar
        , EditText editView
        , TextView ibToolbarMore
        , TextView ivToolbarNavigation
        , AutoLinearLayout llToolbarTitle
        , TextView tvToolbarTitle
        , TextView updateContentErrorTv
        , TextView updateContentIndexTv
        , RelativeLayout updateContentTv
        , LinearLayout updateSexTv
        ) {
        super(_bindingComponent, _root, _localFieldCount);
                this.appBar = appBar;
                this.editView = editView;
                this.ibToolbarMore = ibToolbarMore;
                this.ivToolbarNavigation = ivToolbarNavigation;
                this.llToolbarTitle = llToolbarTitle;
                this.tvToolbarTitle = tvToolbarTitle;
                this.updateContentErrorTv = updateContentErrorTv;
                this.updateContentIndexTv = updateContentIndexTv;
                this.updateContentTv = updateContentTv;
                this.updateSexTv = updateSexTv;
        }
        /**
         * Abstract, so the layout-specific subclass decides how a new model reaches the views.
         */
        public abstract void setVm(@Nullable UpdateContentViewModel vm);
    @Nullable
        public UpdateContentViewModel getVm() {
        return mVm;
    }
        @NonNull
        public static ActivityUpdateContentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    /**
     * Same as the three-argument form but with an explicit component, so a caller can supply its
     * own binding adapters instead of the default ones.
     */
    @NonNull
    public static ActivityUpdateContentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent component) {
        return (ActivityUpdateContentBinding)DataBindingUtil.<ActivityUpdateContentBinding>inflate(inflater, com.pelronor.uimchat.R.layout.activity_update_content, root, attachToRoot, component);
    }
    @Nullable
        public static ActivityUpdateContentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    /**
     * Inflates detached: the null parent and false mean the root gets no parent layout parameters
     * and must be added by the caller.
     */
    @NonNull
        public static ActivityUpdateContentBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent component) {
        return (ActivityUpdateContentBinding)DataBindingUtil.<ActivityUpdateContentBinding>inflate(inflater, com.pelronor.uimchat.R.layout.activity_update_content, null, false, component);
    }
    @NonNull
        public static ActivityUpdateContentBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    /**
     * Expects a view inflated from activity_update_content; ViewDataBinding uses the layout id to
     * pick which binding class to build.
     */
    @NonNull
        public static ActivityUpdateContentBinding bind(@NonNull View view, @Nullable DataBindingComponent component) {
        return (ActivityUpdateContentBinding)bind(component, view, com.pelronor.uimchat.R.layout.activity_update_content);
    }
  }

package com.pelronor.uimcore.base;

import android.app.Activity;
import android.app.Application;
import android.arch.lifecycle.ViewModel;
import android.arch.lifecycle.ViewModelProviders;
import android.content.Context;
import android.content.ContextWrapper;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;

import java.util.List;

/**
 * View model of one list row. The adapter sets binding, itemView and iView, calls onCreate once
 * per row view, then setItem and onBind on every bind.
 */
public abstract class BaseItemViewModel<V, B extends ViewDataBinding, T> extends BaseViewModel<V> {

    public B binding;
    public T item;
    public View itemView;

    public BaseItemViewModel(@NonNull Application application) {
        super(application);
    }

    public void setItem(T item) {
        this.item = item;
    }

    public abstract void onBind(List<T> items, int position, T item);

    public abstract int getItemDataVariableId();

    public abstract int getItemViewModelVariableId();

    /**
     * Called when the row view goes back to the recycler's pool.
     */
    public void onBindLifecyclePause() {
    }

    /**
     * The view model of the page this row is shown in: the fragment's when iView is a fragment,
     * otherwise the activity's.
     */
    @SuppressWarnings("unchecked")
    public <X> X getViewModel(Class<X> modelClass) {
        if (iView instanceof Fragment) {
            return (X) ViewModelProviders.of((Fragment) iView).get((Class<? extends ViewModel>) modelClass);
        }
        Activity activity = getContext();
        if (activity instanceof FragmentActivity) {
            return (X) ViewModelProviders.of((FragmentActivity) activity).get((Class<? extends ViewModel>) modelClass);
        }
        return null;
    }

    @Override
    public Activity getContext() {
        Context context = itemView == null ? null : itemView.getContext();
        while (context instanceof ContextWrapper && !(context instanceof Activity)) {
            context = ((ContextWrapper) context).getBaseContext();
        }
        return context instanceof Activity ? (Activity) context : null;
    }
}

/*
 * Returns BaseFragment's content view wrapped in a SwipeBackLayout as the fragment's root, and
 * keeps that layout so the swipe gesture can be switched on or off later.
 */
package com.pelronor.uimcore.base;

import android.databinding.ViewDataBinding;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import me.yokeyword.fragmentation.SwipeBackLayout;

/**
 * BaseFragment that the user can close by dragging it from the left edge.
 */
public abstract class BaseFragmentSwipe<B extends ViewDataBinding, VM extends BaseViewModel> extends BaseFragment<B, VM> {

    /**
     * Assigned only in onCreateView, so setSwipeBackEnable must not be called before the view has
     * been created.
     */
    private SwipeBackLayout swipeBackLayout;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        swipeBackLayout = new SwipeBackLayout(inflater.getContext());
        // The parent builds its view first, and that view is then attached inside the swipe
        // layout.
        return swipeBackLayout.attachToFragment(this, super.onCreateView(inflater, container, savedInstanceState));
    }

    public void setSwipeBackEnable(boolean enable) {
        swipeBackLayout.setEnableGesture(enable);
    }
}

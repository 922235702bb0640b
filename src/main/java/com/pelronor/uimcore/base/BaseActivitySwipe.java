package com.pelronor.uimcore.base;

import android.databinding.ViewDataBinding;
import android.os.Bundle;
import android.support.annotation.Nullable;

import me.yokeyword.fragmentation.SwipeBackLayout;

/**
 * BaseActivity that the user can close by dragging it from the left edge.
 */
public abstract class BaseActivitySwipe<B extends ViewDataBinding, VM extends BaseViewModel> extends BaseActivity<B, VM> {

    @Override
    protected void onPostCreate(@Nullable Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        new SwipeBackLayout(this).attachToActivity(this);
    }
}

package com.pelronor.uimchat.base;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;

import com.pelronor.uimcore.bindingcollection.recyclerview.BindingRecyclerViewAdapter;

/**
 * Row adapter of the IM screens. Unless a subclass names another, each row's iView is the activity
 * that shows the list.
 */
public abstract class BaseBindingRecyclerViewAdapter<T> extends BindingRecyclerViewAdapter<T> {

    private Context context;

    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        context = recyclerView.getContext();
        super.onAttachedToRecyclerView(recyclerView);
    }

    @Override
    protected Object getIView() {
        Context c = context;
        while (c instanceof ContextWrapper && !(c instanceof Activity)) {
            c = ((ContextWrapper) c).getBaseContext();
        }
        return c;
    }
}

package com.pelronor.uimcore.binding.viewadapter.listview;

import android.databinding.BindingAdapter;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.pelronor.uimcore.bindingcollection.adapter.ItemBinding;
import com.pelronor.uimcore.bindingcollection.recyclerview.BindingRecyclerViewAdapter;
import com.pelronor.uimcore.bindingcollection.recyclerview.LayoutManagers;

import java.util.List;

/**
 * Binding adapter that shows a list in a RecyclerView through a BindingRecyclerViewAdapter.
 */
public class BindingRecyclerViewAdapters {

    /**
     * Without an adapter nothing is shown. The layout manager is set when the adapter is first
     * attached: the given one, else a vertical list if the view has none.
     */
    @BindingAdapter(value = {"itemBinding", "items", "adapter", "itemIds", "viewHolder", "layoutManager"}, requireAll = false)
    public static <T> void setAdapter(RecyclerView recyclerView, ItemBinding<T> itemBinding, List<? extends T> items,
                                      BindingRecyclerViewAdapter<T> adapter, BindingRecyclerViewAdapter.ItemIds<? super T> itemIds,
                                      BindingRecyclerViewAdapter.ViewHolderFactory viewHolderFactory,
                                      LayoutManagers.LayoutManagerFactory layoutManagerFactory) {
        if (adapter == null) {
            return;
        }
        adapter.setItemBinding(itemBinding);
        adapter.setViewHolderFactory(viewHolderFactory);
        adapter.setItemIds(itemIds);
        adapter.setItems(items);
        if (recyclerView.getAdapter() != adapter) {
            if (layoutManagerFactory != null) {
                recyclerView.setLayoutManager(layoutManagerFactory.create(recyclerView));
            } else if (recyclerView.getLayoutManager() == null) {
                recyclerView.setLayoutManager(new LinearLayoutManager(recyclerView.getContext()));
            }
            recyclerView.setAdapter(adapter);
        }
    }
}

/*
 * Row layouts come from the ItemBinding when one is set, otherwise from getItemTypeLayoutId, and
 * the layout id doubles as the view type for inflation. Each row binding gets a BaseItemViewModel
 * built by reflection on first bind and kept in a map keyed by that binding, so rebinding a holder
 * reuses it. The listening flag tracks the list callback: attaching starts it, and release stops
 * it, calls onDestroy on every row view model and empties the map.
 */
package com.pelronor.uimcore.bindingcollection.recyclerview;

import android.app.Application;
import android.databinding.DataBindingUtil;
import android.databinding.ObservableList;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.pelronor.uimcore.base.BaseItemViewModel;
import com.pelronor.uimcore.bindingcollection.adapter.ItemBinding;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * RecyclerView adapter over a list: each row inflates the layout getItemTypeLayoutId gives through
 * data binding and gets its own view model of the class injectDataBing gives for that layout. The
 * item and the view model are bound to the row's variables on every bind. Changes of an
 * ObservableList show up in the list; the row view models are destroyed when the list leaves the
 * window.
 */
public abstract class BindingRecyclerViewAdapter<T> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public interface ItemIds<T> {
        long getItemId(int position, T item);
    }

    public interface ViewHolderFactory {
        RecyclerView.ViewHolder createViewHolder(ViewDataBinding binding);
    }

    /**
     * Never null, since setItems turns null into an empty list, so the size and get calls need no
     * check.
     */
    private List<? extends T> items = Collections.emptyList();
    private ItemBinding<T> itemBinding;
    private ItemIds<? super T> itemIds;
    private ViewHolderFactory viewHolderFactory;
    /**
     * Kept even when items is not an ObservableList, so that a later setItems can resume listening
     * on a new list.
     */
    private boolean listening;
    private final Map<ViewDataBinding, BaseItemViewModel> viewModels = new HashMap<>();

    private final ObservableList.OnListChangedCallback<ObservableList<T>> listCallback = new ObservableList.OnListChangedCallback<ObservableList<T>>() {
        @Override
        public void onChanged(ObservableList<T> sender) {
            notifyDataSetChanged();
        }

        @Override
        public void onItemRangeChanged(ObservableList<T> sender, int positionStart, int itemCount) {
            notifyItemRangeChanged(positionStart, itemCount);
        }

        @Override
        public void onItemRangeInserted(ObservableList<T> sender, int positionStart, int itemCount) {
            notifyItemRangeInserted(positionStart, itemCount);
        }

        @Override
        public void onItemRangeMoved(ObservableList<T> sender, int fromPosition, int toPosition, int itemCount) {
            notifyDataSetChanged();
        }

        @Override
        public void onItemRangeRemoved(ObservableList<T> sender, int positionStart, int itemCount) {
            notifyItemRangeRemoved(positionStart, itemCount);
        }
    };

    private final View.OnAttachStateChangeListener windowListener = new View.OnAttachStateChangeListener() {
        @Override
        public void onViewAttachedToWindow(View v) {
            // Changes made while detached were not observed, so the whole list is refreshed on
            // return.
            listen(true);
            notifyDataSetChanged();
        }

        @Override
        public void onViewDetachedFromWindow(View v) {
            release();
        }
    };

    /**
     * The row layout of the item at position; it is also the view type.
     */
    protected abstract int getItemTypeLayoutId(int position, T item);

    /**
     * The BaseItemViewModel class for rows of the given layout.
     */
    protected abstract Class injectDataBing(int layoutId);

    /**
     * The view handed to each row's view model as its iView.
     */
    protected Object getIView() {
        // With null, BaseItemViewModel.getViewModel takes the activity's view model.
        return null;
    }

    public void setItems(List<? extends T> items) {
        // The same instance again does nothing, not even a refresh; content changes of an
        // ObservableList come through listCallback.
        if (this.items == items) {
            return;
        }
        // The callback moves lists: it is removed while items still points at the old list, then
        // added to the new one only if the adapter was listening.
        boolean wasListening = listening;
        listen(false);
        this.items = items == null ? Collections.<T>emptyList() : items;
        listen(wasListening);
        notifyDataSetChanged();
    }

    public void setItemBinding(ItemBinding<T> itemBinding) {
        this.itemBinding = itemBinding;
    }

    public void setItemIds(ItemIds<? super T> itemIds) {
        this.itemIds = itemIds;
        // RecyclerView.Adapter throws if stable ids change once an observer is registered, so the
        // flag is set only before attachment.
        if (!hasObservers()) {
            setHasStableIds(itemIds != null);
        }
    }

    public void setViewHolderFactory(ViewHolderFactory viewHolderFactory) {
        this.viewHolderFactory = viewHolderFactory;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {
        T item = items.get(position);
        if (itemBinding != null) {
            itemBinding.onItemBind(position, item);
            return itemBinding.layoutRes();
        }
        return getItemTypeLayoutId(position, item);
    }

    @Override
    public long getItemId(int position) {
        return itemIds == null ? RecyclerView.NO_ID : itemIds.getItemId(position, items.get(position));
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int layoutId) {
        // The view type already is the layout id, so it is inflated directly; attachToParent is
        // false because RecyclerView adds the view itself.
        ViewDataBinding binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), layoutId, parent, false);
        if (viewHolderFactory != null) {
            return viewHolderFactory.createViewHolder(binding);
        }
        // The binding is found again from this root view in onBindViewHolder through
        // DataBindingUtil.getBinding.
        return new RecyclerView.ViewHolder(binding.getRoot()) {
        };
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ViewDataBinding binding = DataBindingUtil.getBinding(holder.itemView);
        BaseItemViewModel viewModel = viewModels.get(binding);
        // This is the first bind of this binding, or the first since release emptied the map.
        if (viewModel == null) {
            viewModel = createViewModel(binding, holder.getItemViewType());
        }
        T item = items.get(position);
        // setItem and onBind run before the variables are set, so whatever onBind prepares is in
        // place when executePendingBindings evaluates the layout.
        viewModel.setItem(item);
        viewModel.onBind(items, position, item);
        int variableId = viewModel.getItemDataVariableId();
        // The ItemBinding's variable overrides the view model's. onItemBind runs again so the
        // holder reflects this item and not the last one passed in by getItemViewType.
        if (itemBinding != null) {
            itemBinding.onItemBind(position, item);
            variableId = itemBinding.variableId();
        }
        binding.setVariable(variableId, item);
        binding.setVariable(viewModel.getItemViewModelVariableId(), viewModel);
        // Evaluates the bindings now instead of on the next frame, so the row is complete when
        // RecyclerView measures it.
        binding.executePendingBindings();
    }

    @Override
    public void onViewRecycled(@NonNull RecyclerView.ViewHolder holder) {
        BaseItemViewModel viewModel = viewModels.get(DataBindingUtil.getBinding(holder.itemView));
        if (viewModel != null) {
            // The view model stays in the map for the holder's reuse.
            viewModel.onBindLifecyclePause();
        }
    }

    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        recyclerView.addOnAttachStateChangeListener(windowListener);
        listen(true);
    }

    @Override
    public void onDetachedFromRecyclerView(@NonNull RecyclerView recyclerView) {
        recyclerView.removeOnAttachStateChangeListener(windowListener);
        release();
    }

    @SuppressWarnings("unchecked")
    private BaseItemViewModel createViewModel(ViewDataBinding binding, int layoutId) {
        // A row view model class needs a public (Application) constructor; otherwise the lookup
        // fails and an IllegalStateException is thrown.
        Application application = (Application) binding.getRoot().getContext().getApplicationContext();
        BaseItemViewModel viewModel;
        try {
            viewModel = (BaseItemViewModel) injectDataBing(layoutId).getConstructor(Application.class).newInstance(application);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("cannot create the row view model for layout " + layoutId, e);
        }
        // Set before onCreate so that onCreate can already use the binding, the row view and
        // iView.
        viewModel.binding = binding;
        viewModel.itemView = binding.getRoot();
        viewModel.setiView(getIView());
        viewModel.onCreate();
        viewModels.put(binding, viewModel);
        return viewModel;
    }

    @SuppressWarnings("unchecked")
    private void listen(boolean on) {
        // Comparing with listening keeps the callback from being added twice or removed when
        // absent. A list that is not observable only changes the flag.
        if (on != listening && items instanceof ObservableList) {
            if (on) {
                ((ObservableList<T>) items).addOnListChangedCallback(listCallback);
            } else {
                ((ObservableList<T>) items).removeOnListChangedCallback(listCallback);
            }
        }
        listening = on;
    }

    private void release() {
        listen(false);
        for (BaseItemViewModel viewModel : viewModels.values()) {
            viewModel.onDestroy();
        }
        viewModels.clear();
    }
}

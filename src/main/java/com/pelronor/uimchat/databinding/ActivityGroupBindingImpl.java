/*
 * Binds the group screen's layout to a GroupViewModel. The constructor stores the mapped views and
 * then asks for a full rebind. Setting the view model, or a whole change to its observable
 * dataList, sets bits in mDirtyFlags and requests a rebind. executeBindings then takes and clears
 * those bits under a lock and refreshes only the views whose inputs are dirty. The list size
 * drives the visibility of groupView and viewLine, the button text, and the userContacts adapter,
 * while the click command is rebound only when the view model is replaced or everything is
 * invalidated.
 */
package com.pelronor.uimchat.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ObservableArrayList;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;

import com.lqr.recyclerview.LQRRecyclerView;
import com.pelronor.uimchat.BR;
import com.pelronor.uimchat.R;
import com.pelronor.uimchat.binding.adapter.TextViewAdapter;
import com.pelronor.uimchat.ui.component.group.GroupViewModel;
import com.pelronor.uimchat.ui.main.contact.data.IDataNode;
import com.pelronor.uimcore.binding.command.BindingCommand;
import com.pelronor.uimcore.binding.viewadapter.listview.BindingRecyclerViewAdapters;
import com.pelronor.uimcore.binding.viewadapter.view.ViewAdapter;
import com.pelronor.uimcore.bindingcollection.adapter.BindingCollectionAdapters;
import com.pelronor.uimcore.bindingcollection.adapter.OnItemBind;
import com.pelronor.uimcore.bindingcollection.recyclerview.BindingRecyclerViewAdapter;
import com.pelronor.uimcore.bindingcollection.recyclerview.LayoutManagers;
import com.zhy.autolayout.AutoLinearLayout;
import com.zhy.autolayout.AutoRelativeLayout;

public class ActivityGroupBindingImpl extends ActivityGroupBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Views that have an id but no binding expression get fixed slots in the bindings array:
        // group_container goes to slot 5 and groupbtnRV to slot 6, and both are handed to the
        // super constructor.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.group_container, 5);
        sViewsWithIds.put(R.id.groupbtnRV, 6);
    }
    // views
    @NonNull
    private final AutoLinearLayout mboundView0;
    @NonNull
    private final Button mboundView4;

    public ActivityGroupBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills an array of 7 slots, 0 to 6, from the view tree under root.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private ActivityGroupBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the number of observable fields this binding listens to, which is only
        // dataList, registered as local id 0.
        super(bindingComponent, root, 1
            , (FrameLayout) bindings[5]
            , (AutoRelativeLayout) bindings[2]
            , (AutoRelativeLayout) bindings[6]
            , (LQRRecyclerView) bindings[3]
            , (View) bindings[1]
            );
        // Clearing the tags the layout used to find these views leaves them free for other use.
        this.groupView.setTag(null);
        this.mboundView0 = (AutoLinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView4 = (Button) bindings[4];
        this.mboundView4.setTag(null);
        this.userContacts.setTag(null);
        this.viewLine.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning 0x8 rather than OR-ing it replaces any pending bits, and 0x8 is in
                // both masks 0xd and 0xc, so every binding step below runs.
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.view == variableId) {
            setView((View) variable);
        }
        else if (BR.groupViewModel == variableId) {
            setGroupViewModel((GroupViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setView(@Nullable View View) {
        // Only stores the reference: it sets no dirty bit, asks for no rebind, and executeBindings
        // never reads mView.
        this.mView = View;
    }
    public void setGroupViewModel(@Nullable GroupViewModel GroupViewModel) {
        this.mGroupViewModel = GroupViewModel;
        synchronized(this) {
            // 0x4 marks a replaced view model; it is in both 0xd and 0xc, so every value read from
            // the view model is read again.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.groupViewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Id 0 is the slot that executeBindings points at the current dataList through
        // updateRegistration(0, ...).
        switch (localFieldId) {
            case 0 :
                return onChangeGroupViewModelDataList((ObservableArrayList<IDataNode>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeGroupViewModelDataList(ObservableArrayList<IDataNode> GroupViewModelDataList, int fieldId) {
        // Only a whole-list change (BR._all) marks the binding dirty; any other field id returns
        // false, so no rebind follows.
        if (fieldId == BR._all) {
            synchronized(this) {
                    // 0x1 is in 0xd but not in 0xc, so a list change refreshes the size-based
                    // views and the adapter but leaves the click command alone.
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are copied and zeroed inside the lock, so a change that arrives during
            // binding sets fresh bits and causes another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // localize variables for thread safety
        BindingCommand groupViewModelBtnClick = null;
        int groupViewModelDataListSize = 0;
        int rootViewViewLineVISIBLEViewGROUPVISIBLE = 0;
        OnItemBind<Object> groupViewModelItemBinding = null;
        BindingRecyclerViewAdapter<Object> groupViewModelAdapterUser = null;
        int rootViewViewLineVISIBLEGONEViewGROUPVISIBLEGONE = 0;
        boolean groupViewModelDataListSizeGtInt0 = false;
        ObservableArrayList<IDataNode> groupViewModelDataList = null;
        GroupViewModel groupViewModel = mGroupViewModel;


        // 0xd is 0x1 (list changed), 0x4 (view model set) and 0x8 (invalidate all) together.
        if ((dirtyFlags & 0xdL) != 0) {



                if (groupViewModel != null) {
                    // read groupViewModel.itemBinding
                    groupViewModelItemBinding = groupViewModel.itemBinding;
                    // read groupViewModel.dataList
                    groupViewModelDataList = groupViewModel.dataList;
                    // read groupViewModel.adapterUser
                    groupViewModelAdapterUser = groupViewModel.adapterUser;
                }
                // Moves listener slot 0 to the current list, which may be null, so changes to the
                // list of a replaced view model are followed.
                updateRegistration(0, groupViewModelDataList);


                // A null list counts as size 0. For example, 3 items give 3 > 0, so groupView and
                // viewLine become VISIBLE; an empty or null list gives GONE.
                if (groupViewModelDataList != null) {
                    // read groupViewModel.dataList.size()
                    groupViewModelDataListSize = groupViewModelDataList.size();
                }
                // read groupViewModel.dataList.size() > 0
                groupViewModelDataListSizeGtInt0 = (groupViewModelDataListSize) > (0);
            if((dirtyFlags & 0xdL) != 0) {
                if(groupViewModelDataListSizeGtInt0) {
                        // Records the chosen branch in the local copy of the flags only;
                        // mDirtyFlags is not touched.
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x10L;
                }
            }
                if((dirtyFlags & 0xdL) != 0) {
                    // read groupViewModel.dataList.size() > 0 ? View.VISIBLE : View.GONE
                    rootViewViewLineVISIBLEViewGROUPVISIBLE = ((groupViewModelDataListSizeGtInt0) ? (View.VISIBLE) : (View.GONE));
                }
                    // read groupViewModel.dataList.size() > 0 ? View.VISIBLE : View.GONE
                    rootViewViewLineVISIBLEGONEViewGROUPVISIBLEGONE = ((groupViewModelDataListSizeGtInt0) ? (View.VISIBLE) : (View.GONE));
            // 0xc is 0x4 plus 0x8, so btnClick is read again only when the view model is set or
            // everything is invalidated.
            if ((dirtyFlags & 0xcL) != 0) {



                    if (groupViewModel != null) {
                        // read groupViewModel.btnClick
                        groupViewModelBtnClick = groupViewModel.btnClick;
                    }
            }
        }

        if ((dirtyFlags & 0xdL) != 0) {

            // groupView and viewLine always get the same visibility, because both values come from
            // the same size test.
            this.groupView.setVisibility(rootViewViewLineVISIBLEGONEViewGROUPVISIBLEGONE);
            // The button text is set from the list size through TextViewAdapter.
            TextViewAdapter.onButtonTextbind(this.mboundView4, groupViewModelDataListSize);
            // The adapter is rebuilt from the view model's item binding, list and adapterUser,
            // with null passed for item ids, view holder factory and layout manager factory.
            BindingRecyclerViewAdapters.setAdapter(this.userContacts, BindingCollectionAdapters.toItemBinding(groupViewModelItemBinding), groupViewModelDataList, groupViewModelAdapterUser, (BindingRecyclerViewAdapter.ItemIds) null, (BindingRecyclerViewAdapter.ViewHolderFactory) null, (LayoutManagers.LayoutManagerFactory) null);
            this.viewLine.setVisibility(rootViewViewLineVISIBLEViewGROUPVISIBLE);
        }
        if ((dirtyFlags & 0xcL) != 0) {

            // Attaching the command only on the 0xc path keeps list updates from resetting the
            // click listener.
            ViewAdapter.onClickCommand(this.mboundView4, groupViewModelBtnClick, false);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}

/*
 * Drives one row of the contact tree: on bind it shows the node's title and, when the page's
 * ContactTreeModel supplies a selection operator, shows whether the node is selected or locked. It
 * also subscribes to that operator so the checkbox follows later selection changes. The parent
 * ContactTreeModel is looked up through getViewModel twice: in onCreate for its operator, and
 * lazily in setLocation for its search text. onDestroy unregisters the listener and drops both
 * references.
 */
package com.pelronor.uimchat.ui.main.contact.view.tree;

import android.app.Application;
import android.databinding.ObservableField;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.View;

import com.pelronor.uimchat.BR;
import com.pelronor.uimchat.databinding.ItemContactTreeBinding;
import com.pelronor.uimchat.service.model.Depart;
import com.pelronor.uimchat.service.model.User;
import com.pelronor.uimchat.ui.main.contact.data.IDataNode;
import com.pelronor.uimchat.ui.main.contact.ivew.IContactsView;
import com.pelronor.uimchat.ui.main.contact.opreate.IDataOpreate;
import com.pelronor.uimchat.ui.main.contact.opreate.inter.IItemSelectChangeListener;
import com.pelronor.uimcore.base.BaseItemViewModel;
import com.pelronor.uimcore.binding.command.BindingAction;
import com.pelronor.uimcore.binding.command.BindingCommand;

import java.util.List;

public class ContactTreeItemViewModel extends BaseItemViewModel<IContactsView, ItemContactTreeBinding, IDataNode> {

    /**
     * Current selection state of this row; set on bind and kept up to date by
     * mIItemSelectChangeListener.
     */
    public ObservableField<Boolean> isChecked = new ObservableField<>();
    public ObservableField<String> titleName = new ObservableField<>();
    /**
     * True only while the node is selected but the operator forbids changing it; recomputed on
     * every bind.
     */
    public ObservableField<Boolean> isdefaultChecked = new ObservableField<>();
    public ObservableField<Boolean> isChooseModel = new ObservableField<>();
    private IDataOpreate mIDataOpreate;
    public BindingCommand btnOnItemOnClick = new BindingCommand<>(new BindingAction() {
        @Override
        public void call() {
        }
    });

    public BindingCommand checkBoxClick = new BindingCommand<>(new BindingAction() {
        @Override
        public void call() {
        }
    });

    /**
     * Looked up lazily by setLocation and cleared in onDestroy.
     */
    ContactTreeModel contactViewModel;


    public ContactTreeItemViewModel(@NonNull Application application) {
        super(application);
    }

    /**
     * A Depart gives its department name; any other item is cast to User and gives its nickname.
     */
    public String getTitle() {
        if (item instanceof Depart) {
            return ((Depart) item).getDeptName();
        } else {
            return ((User) item).getNickName();
        }
    }

    @Override
    public void onBindLifecyclePause() {
        super.onBindLifecyclePause();

    }


    @Override
    public int getItemDataVariableId() {
        return BR.object;
    }

    @Override
    public int getItemViewModelVariableId() {
        return BR.itemModel;
    }


    @Override
    public void onCreate() {
        super.onCreate();
        init();
    }

    /**
     * If no ContactTreeModel is found, mIDataOpreate stays null and onBind skips all selection
     * state.
     */
    private void init() {
        ContactTreeModel viewModel = getViewModel(ContactTreeModel.class);
        if (viewModel != null) {
            mIDataOpreate = viewModel.mIDataOpreate;
        }
    }

    @Override
    public void onBind(List<IDataNode> items, int position, IDataNode node) {
        titleName.set(node.getTitle());
        if (mIDataOpreate != null) {
            isChooseModel.set(mIDataOpreate.isSelectModel());
            mIDataOpreate.isSelectModel();
            // Selected and not operable sets the locked flag and leaves isChecked as it was;
            // selected and operable gives isdefaultChecked false and isChecked true.
            if (!mIDataOpreate.isCanOpreate(item.getId()) && mIDataOpreate.isSelect(item.getId())) {
                isdefaultChecked.set(true);
            } else {
                isdefaultChecked.set(false);
                isChecked.set(mIDataOpreate.isSelect(item.getId()));
            }
            // Registers on every bind so the row hears selection changes made elsewhere, for
            // example from the letter list.
            mIDataOpreate.addItemSelectChangeListener(mIItemSelectChangeListener);
        }
        setLocation();
    }

    private void setLocation() {

        if (null == contactViewModel) {
            contactViewModel = getViewModel(ContactTreeModel.class);
        }
        if (contactViewModel == null) {
            return;
        }
        // The location label shows only while the page has a non-empty search text, that is, while
        // rows are search results.
        if (TextUtils.isEmpty(contactViewModel.searchText.get())) {
            binding.tvLocation.setVisibility(View.GONE);
        } else {
            binding.tvLocation.setVisibility(View.VISIBLE);
        }
    }

    /**
     * item选择状态监听
     */
    IItemSelectChangeListener mIItemSelectChangeListener = new IItemSelectChangeListener() {
        @Override
        public void onChange(String id, boolean isSelect) {
            // The operator reports changes for any id, so only a change for this row's item
            // updates its checkbox.
            if (TextUtils.equals(item.getId(), id)) {
                isChecked.set(isSelect);
            }
        }
    };

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregisters before clearing the field so the operator no longer calls into this
        // destroyed row.
        if (mIDataOpreate != null) {
            mIDataOpreate.removeItemSelectChangeListener(mIItemSelectChangeListener);
        }
        mIDataOpreate = null;
        contactViewModel = null;
    }
}

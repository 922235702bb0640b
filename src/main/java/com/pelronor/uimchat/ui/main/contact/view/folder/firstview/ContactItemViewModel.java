/*
 * Row view model for the contact list, where each row's data is an IDataNode that is either a
 * Depart or a User. Selection state lives in the IDataOpreate taken from the shared
 * ContactViewModel in onCreate. onBind reads that state to set the display flags and registers a
 * listener so the checkbox follows selections made elsewhere; onDestroy unregisters it. A checkbox
 * click toggles selection: a department adds or removes itself together with its children
 * asynchronously and passes the changed nodes to ContactViewModel, while a user is toggled
 * directly. Going past the maximum shows a toast with the limit.
 */
package com.pelronor.uimchat.ui.main.contact.view.folder.firstview;

import android.app.Application;
import android.databinding.ObservableField;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.View;

import com.pelronor.uimchat.BR;
import com.pelronor.uimchat.databinding.ItemContactBinding;
import com.pelronor.uimchat.service.model.Depart;
import com.pelronor.uimchat.service.model.User;
import com.pelronor.uimchat.ui.main.contact.data.IDataNode;
import com.pelronor.uimchat.ui.main.contact.ivew.IContactsView;
import com.pelronor.uimchat.ui.main.contact.opreate.IDataOpreate;
import com.pelronor.uimchat.ui.main.contact.opreate.handler.OutMaxSelectException;
import com.pelronor.uimchat.ui.main.contact.opreate.inter.IItemSelectChangeListener;
import com.pelronor.uimchat.ui.main.contact.opreate.inter.ISelectAllListener;
import com.pelronor.uimcore.base.BaseItemViewModel;
import com.pelronor.uimcore.binding.command.BindingAction;
import com.pelronor.uimcore.binding.command.BindingCommand;
import com.pelronor.uimcore.utils.RxUtils;
import com.pelronor.uimcore.utils.ToastUtils;

import io.reactivex.Observable;
import io.reactivex.functions.Consumer;

import java.util.List;

public class ContactItemViewModel extends BaseItemViewModel<IContactsView, ItemContactBinding, IDataNode> {

    public ObservableField<String> titleName = new ObservableField<>();
    public ObservableField<Boolean> isdefaultChecked = new ObservableField<>();//默认条件时选择任务属性 只控制 初始显示状态
    public ObservableField<Boolean> isChooseModel = new ObservableField<>();// 是否是选择模式 不是选择模式 一切不显示图标
    public ObservableField<Boolean> isChecked = new ObservableField<>();//只控制 属性改变后的View更新 不影响默认条件的显示

    private IDataOpreate mIDataOpreate;

    public ContactItemViewModel(@NonNull Application application) {
        super(application);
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
    public void onBind(List<IDataNode> datas, int dataPosition, IDataNode item) {
        //获取绑定的mdata的数据
        titleName.set(item.getTitle());
        // mIDataOpreate is null when initListener found no ContactViewModel; in that case the
        // three flags keep whatever values they had before.
        if (mIDataOpreate != null) {
            //接收 是否是选择模式、是否为默认选择、勾选状态
            isChooseModel.set(mIDataOpreate.isSelectModel());
            //checkboxLayout是否展示
            boolean selectModel = mIDataOpreate.isSelectModel();
            //是否预设的对象
            boolean isPresetSelect = mIDataOpreate.isCanOpreate(this.item.getId());
            //如果是默认条件项 默认显示实线勾选状态 逻辑上不可控制其状态
            if (!isPresetSelect && mIDataOpreate.isSelect(this.item.getId())) {
                isdefaultChecked.set(true);
            } else {//不是默认条件项 勾选状态有选择项的数据影响
                isdefaultChecked.set(false);
                isChecked.set(mIDataOpreate.isSelect(this.item.getId()));
            }
        }
        // The listener is added on every bind and removed only in onDestroy.
        if (mIDataOpreate != null) mIDataOpreate.addItemSelectChangeListener(mIItemSelectChangeListener);
    }

    public String getTitle() {
        return item.getTitle();
    }

    @Override
    public void onBindLifecyclePause() {
        super.onBindLifecyclePause();
    }

    @Override
    public void onCreate() {
        super.onCreate();
        initListener();
    }

    public void initListener() {
        ContactViewModel viewModel = (ContactViewModel) getViewModel(ContactViewModel.class);

        if (viewModel != null) {
            mIDataOpreate = viewModel.mIDataOpreate;
        }

        // Uses binding directly, so the row's binding must already exist when onCreate runs.
        binding.contactCheckbox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                clickItem();
            }
        });
    }

    /**
     * Row clicks are only forwarded; the row does nothing itself when the shared ContactViewModel
     * cannot be found.
     */
    public BindingCommand btnOnItemOnClick = new BindingCommand(new BindingAction() {
        @Override
        public void call() {
            ContactViewModel viewModel = (ContactViewModel) getViewModel(ContactViewModel.class);
            if (viewModel != null) {
                viewModel.onClickItem(item);
            }
        }
    });

    public BindingCommand checkBoxClick = new BindingCommand<Boolean>(new BindingAction() {
        @Override
        public void call() {
            clickItem();
        }
    });

    /******处理选择数据时受层级关联影响***实时更新checkBox的显示*******/
    IItemSelectChangeListener mIItemSelectChangeListener = new IItemSelectChangeListener() {
        @Override
        public void onChange(String trueid, boolean isAdd) {
            // Every registered row hears every change and only updates its checkbox when the id
            // matches its own item.
            if (TextUtils.equals(item.getId(), trueid)) {
                isChecked.set(isAdd);
            }
            //任意部分取消勾选 预设的all便不在继续勾选
            if (!isAdd) {
                ContactViewModel viewModel = (ContactViewModel) getViewModel(ContactViewModel.class);
                if (viewModel != null) {
                    viewModel.isAddAll.set(true);
                }
            }
        }
    };

    /**
     * Needs mIDataOpreate to be non-null, because both branches call it without a check. An item
     * that is neither a Depart nor a User is ignored.
     */
    private void clickItem() {
        if (item instanceof Depart) {
            // The current selection decides the direction: a selected department is removed
            // together with its children, and an unselected one is added together with them.
            Observable<List<IDataNode>> observable = mIDataOpreate.isSelect(item.getId()) ? mIDataOpreate.removeAndChildSelectData((Depart) item)
                    : mIDataOpreate.addAndChildSelectData((Depart) item);
            observable.compose(RxUtils.schedulersTransformer()).
                    subscribe(new Consumer<List<IDataNode>>() {
                        @Override
                        public void accept(List<IDataNode> iDataNodes) throws Exception {
                            ContactViewModel model = (ContactViewModel) getViewModel(ContactViewModel.class);
                            if (model != null) {
                                model.freashenCheckList(iDataNodes);
                            }
                        }
                    }, new Consumer<Throwable>() {
                        @Override
                        public void accept(Throwable throwable) throws Exception {
                            // The max-count failure arrives through the error callback here, while
                            // the user branch catches the same exception synchronously; both show
                            // the same limit toast.
                            if (throwable instanceof OutMaxSelectException) {
                                ToastUtils.showShort("已超出最多" + mIDataOpreate.maxSelectCount() + "人限制");
                            } else {
                                ToastUtils.showShort(throwable.getMessage());
                            }
                        }
                    });
        } else if (item instanceof User) {
            // Users are toggled synchronously with no ContactViewModel refresh; other rows are
            // updated through the change listener.
            if (mIDataOpreate.isSelect(item.getId())) {
                mIDataOpreate.removeSelectData(item);
            } else {
                try {
                    mIDataOpreate.addSelectData(new ISelectAllListener() {
                        @Override
                        public void isCheckAll() {
                            ((ContactViewModel) getViewModel(ContactViewModel.class)).isAddAll.set(false);
                        }
                    }, item);
                } catch (OutMaxSelectException e) {
                    ToastUtils.showShort("已超出最多" + mIDataOpreate.maxSelectCount() + "人限制");
                }
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregistering and clearing the reference means a destroyed row no longer reacts to
        // selection changes; a later clickItem would then fail on the null field.
        if (mIDataOpreate != null) mIDataOpreate.removeItemSelectChangeListener(mIItemSelectChangeListener);
        mIDataOpreate = null;
    }

}

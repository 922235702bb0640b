/*
 * View model for CreateGroupActivity that keeps dataList, the currently selected nodes, in step
 * with an IDataOpreate's selection, and exposes the commands the layout binds. init stores the
 * data source and operation, registers a listener whose add and remove callbacks update dataList,
 * and then seeds dataList with the operation's current selection. adapterUser renders every entry
 * with item_contact_user and a ContactGroupItemViewModel, which reads mIDataOpreate from this view
 * model on a row click. iView must be both a Context and an IContactsView, since the callbacks
 * cast it and call scrollBottom.
 */
package com.pelronor.uimchat.ui.component.group;

import android.app.Application;
import android.content.Context;
import android.databinding.ObservableArrayList;
import android.databinding.ObservableField;
import android.support.annotation.NonNull;

import com.pelronor.uimchat.BR;
import com.pelronor.uimchat.R;
import com.pelronor.uimchat.base.BaseBindingRecyclerViewAdapter;
import com.pelronor.uimchat.base.UIMBaseViewModel;
import com.pelronor.uimchat.service.model.Depart;
import com.pelronor.uimchat.ui.component.qrcode.CustomProgressDialog;
import com.pelronor.uimchat.ui.main.contact.data.IDataNode;
import com.pelronor.uimchat.ui.main.contact.data.IDataSource;
import com.pelronor.uimchat.ui.main.contact.ivew.IContactsView;
import com.pelronor.uimchat.ui.main.contact.opreate.IDataOpreate;
import com.pelronor.uimchat.ui.main.contact.opreate.handler.SelectHandler;
import com.pelronor.uimchat.ui.main.contact.opreate.inter.IDataOpreateView;
import com.pelronor.uimchat.ui.main.contact.opreate.inter.ISelectChangeCallback;
import com.pelronor.uimcore.binding.command.BindingAction;
import com.pelronor.uimcore.binding.command.BindingCommand;
import com.pelronor.uimcore.bindingcollection.adapter.ItemBinding;
import com.pelronor.uimcore.bindingcollection.adapter.OnItemBind;
import com.pelronor.uimcore.bindingcollection.recyclerview.BindingRecyclerViewAdapter;
import com.pelronor.uimcore.utils.RxUtils;

import io.reactivex.Observable;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Consumer;

import java.util.List;

public class GroupViewModel extends UIMBaseViewModel<IContactsView> {
    /**
     * Starts true; CreateGroupStore.createGroup sets it back to true when the member-count check
     * fails.
     */
    public ObservableField<Boolean> btnClickStatus = new ObservableField<>(true);
    public String title;

    public IDataSource mIDataSource;
    /**
     * Set only by init; the click commands here and in ContactGroupItemViewModel do nothing while
     * it is null.
     */
    public IDataOpreate mIDataOpreate;

    /**
     * Observable list, so the bound RecyclerView refreshes as the selection listener adds and
     * removes nodes.
     */
    public ObservableArrayList<IDataNode> dataList = new ObservableArrayList<>();

    /**
     * Every position uses the same layout and item view model class, and getIView passes this view
     * model's iView to each item.
     */
    public BindingRecyclerViewAdapter<Object> adapterUser = new BaseBindingRecyclerViewAdapter<Object>() {
        @Override
        protected int getItemTypeLayoutId(int position, Object item) {
            return R.layout.item_contact_user;
        }

        @Override
        protected Class injectDataBing(int position) {
            return ContactGroupItemViewModel.class;
        }

        @Override
        protected Object getIView() {
            return iView;
        }
    };
    private CustomProgressDialog customProgressDialog;
    public boolean flag = true;

    public ObservableField<CompositeDisposable> mCompositeDisposable = new ObservableField<>();

    public GroupViewModel(@NonNull Application application) {
        super(application);
    }

    /**
     * Binds each item to BR.object with item_contact_user, the same layout adapterUser uses.
     */
    public final OnItemBind<Object> itemBinding = new OnItemBind<Object>() {
        @Override
        public void onItemBind(ItemBinding itemBinding, int position, Object o) {
            itemBinding.set(BR.object, R.layout.item_contact_user);
        }
    };

    public void init(IDataSource dataSource, IDataOpreate dataOpreate) {
        this.mIDataSource = dataSource;
        this.mIDataOpreate = dataOpreate;
        // Without an operation nothing is registered and dataList is not seeded.
        if (null != dataOpreate) {
            dataOpreate.addSelectChangeListener(new ISelectChangeCallback() {
                @Override
                public void onAdd(IDataNode node) {
                    // Each callback wraps its argument in Observable.just, applies the RxUtils
                    // scheduler transformer, and ties the stream to iView's lifecycle through
                    // RxUtils.
                    Observable.just(node)
                            .compose(RxUtils.<IDataNode>schedulersTransformer())
                            .compose(RxUtils.<IDataNode>bindToLifecycle((Context) GroupViewModel.this.iView))
                            .subscribe(new Consumer<IDataNode>() {
                                @Override
                                public void accept(IDataNode iDataNode) throws Exception {
                                    // Depart nodes are never listed and a node already present is
                                    // ignored; each real addition passes the new size to
                                    // scrollBottom.
                                    if (iDataNode instanceof Depart) {
                                        return;
                                    }
                                    if (!dataList.contains(iDataNode)) {
                                        dataList.add(iDataNode);
                                        GroupViewModel.this.iView.scrollBottom(dataList.size());//底部滑动动画
                                    }
                                }
                            });

                }

                @Override
                public void onAdd(List<IDataNode> node) {
                    Observable.just(node)
                            .compose(RxUtils.<List<IDataNode>>schedulersTransformer())
                            .compose(RxUtils.<List<IDataNode>>bindToLifecycle((Context) GroupViewModel.this.iView))
                            .subscribe(new Consumer<List<IDataNode>>() {
                                @Override
                                public void accept(List<IDataNode> iDataNodes) throws Exception {
                                    // Same rules as the single-node add, applied per node, so
                                    // scrollBottom runs once per node actually added. For example,
                                    // three users of which one is already listed trigger two
                                    // calls.
                                    for (IDataNode node : iDataNodes) {
                                        if (node instanceof Depart) {
                                            continue;
                                        }
                                        if (!dataList.contains(node)) {
                                            dataList.add(node);
                                            GroupViewModel.this.iView.scrollBottom(dataList.size());//底部滑动动画
                                        }
                                    }
                                }
                            });
                }

                @Override
                public void onRemove(IDataNode node) {
                    Observable.just(node)
                            .compose(RxUtils.<IDataNode>schedulersTransformer())
                            .compose(RxUtils.<IDataNode>bindToLifecycle((Context) GroupViewModel.this.iView))
                            .subscribe(new Consumer<IDataNode>() {
                                @Override
                                public void accept(IDataNode iDataNode) throws Exception {
                                    if (iDataNode instanceof Depart) {
                                        return;
                                    }
                                    // Removal mirrors addition: Depart and absent nodes are
                                    // skipped, and scrollBottom receives the reduced size.
                                    if (dataList.contains(iDataNode)) {
                                        dataList.remove(iDataNode);
                                        GroupViewModel.this.iView.scrollBottom(dataList.size());//底部滑动动画
                                    }
                                }
                            });
                }

                @Override
                public void onRemove(List<IDataNode> node) {
                    Observable.just(node)
                            .compose(RxUtils.<List<IDataNode>>schedulersTransformer())
                            .compose(RxUtils.<List<IDataNode>>bindToLifecycle((Context) GroupViewModel.this.iView))
                            .subscribe(new Consumer<List<IDataNode>>() {
                                @Override
                                public void accept(List<IDataNode> iDataNodes) throws Exception {
                                    // Per-node form of the single remove; scrollBottom runs once
                                    // per node actually removed.
                                    for (IDataNode node : iDataNodes) {
                                        if (node instanceof Depart) {
                                            continue;
                                        }
                                        if (dataList.contains(node)) {
                                            dataList.remove(node);
                                            GroupViewModel.this.iView.scrollBottom(dataList.size());//底部滑动动画
                                        }
                                    }
                                }
                            });
                }
            });
            // Runs after the listener is registered and loads the selection the operation already
            // holds.
            loadSelectData(dataOpreate.getSelectResult());
        }
    }

    public void loadSelectData(SelectHandler.SelectResult result) {
        // Unlike the listener callbacks, this adds the whole result list with no Depart or
        // duplicate filtering, no lifecycle binding and no scrolling.
        Observable.just(result.result)
                .compose(RxUtils.<List<IDataNode>>schedulersTransformer())
                .subscribe(new Consumer<List<IDataNode>>() {
                    @Override
                    public void accept(List<IDataNode> iDataNodes) throws Exception {
                        if (null != dataList) {
                            dataList.addAll(iDataNodes);
                        }
                    }
                });
    }

    //自定义按钮
    public BindingCommand btnClick = new BindingCommand<>(new BindingAction() {
        @Override
        public void call() {
            // Delegates confirmation to the operation with the host view cast to
            // CreateGroupActivity and to IDataOpreateView, each null when iView is not that type.
            if (null != mIDataOpreate) {
                mIDataOpreate.onComfirmClick(iView instanceof CreateGroupActivity ? (CreateGroupActivity) iView : null,
                        iView instanceof IDataOpreateView ? (IDataOpreateView) iView : null);
            }
        }
    });

    //自定义按钮
    public BindingCommand orgClick = new BindingCommand<>(new BindingAction() {
        @Override
        public void call() {

        }
    });

    public BindingCommand backClick = new BindingCommand<>(new BindingAction() {
        @Override
        public void call() {
            // Back closes the host view directly.
            iView.finish();
        }
    });
}

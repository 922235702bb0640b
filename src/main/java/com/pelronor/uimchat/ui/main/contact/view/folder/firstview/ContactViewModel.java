/*
 * Backs one page of a hierarchical contact list through data binding. It holds the page flags,
 * searchText and the dataList shown by adapter. The host calls the three-argument initData, which
 * stores pageParams and resolves an IDataSource and an optional IDataOpreate by type name.
 * initDataByLogined then fills dataList with either the first level or the current node's
 * children, and search-text changes and InitDataEvent posts rerun it. Item taps ask the source
 * whether a node has children, then navigate deeper, toggle the node's selection or open a detail
 * page. The select-all commands push whole-list selections through the operator.
 */
package com.pelronor.uimchat.ui.main.contact.view.folder.firstview;

import android.app.Application;
import android.app.ProgressDialog;
import android.databinding.Observable;
import android.databinding.ObservableArrayList;
import android.databinding.ObservableField;
import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.pelronor.uimchat.BR;
import com.pelronor.uimchat.R;
import com.pelronor.uimchat.base.BaseBindingRecyclerViewAdapter;
import com.pelronor.uimchat.base.UIMBaseViewModel;
import com.pelronor.uimchat.service.IMDataControl;
import com.pelronor.uimchat.service.event.EventDict;
import com.pelronor.uimchat.service.model.Depart;
import com.pelronor.uimchat.service.model.Group;
import com.pelronor.uimchat.service.model.User;
import com.pelronor.uimchat.store.event.InitDataEvent;
import com.pelronor.uimchat.ui.component.group.CreateGroupActivity;
import com.pelronor.uimchat.ui.main.contact.ContactHandler;
import com.pelronor.uimchat.ui.main.contact.data.IDataNode;
import com.pelronor.uimchat.ui.main.contact.data.IDataSource;
import com.pelronor.uimchat.ui.main.contact.ivew.IContactsView;
import com.pelronor.uimchat.ui.main.contact.opreate.IDataOpreate;
import com.pelronor.uimchat.ui.main.contact.opreate.handler.OutMaxSelectException;
import com.pelronor.uimchat.ui.main.contact.opreate.inter.ISelectAllListener;
import com.pelronor.uimchat.ui.main.contact.view.folder.vo.PageParams;
import com.pelronor.uimcore.binding.command.BindingAction;
import com.pelronor.uimcore.binding.command.BindingCommand;
import com.pelronor.uimcore.bindingcollection.adapter.ItemBinding;
import com.pelronor.uimcore.bindingcollection.adapter.OnItemBind;
import com.pelronor.uimcore.bindingcollection.recyclerview.BindingRecyclerViewAdapter;
import com.pelronor.uimcore.utils.KLog;
import com.pelronor.uimcore.utils.RxUtils;
import com.pelronor.uimcore.utils.ToastUtils;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.BiFunction;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The IContactsView kept as iView handles navigation and back; the commands and load callbacks
 * below dereference it, so it must be set before they run.
 */
public class ContactViewModel extends UIMBaseViewModel<IContactsView> {



    @Override
    public void setiView(IContactsView iView) {
        super.setiView(iView);
    }

    public ContactViewModel(@NonNull Application application) {
        super(application);
    }

    //用户搜索字符串
    public ObservableField<String> searchIndex = new ObservableField<>();

    //是否全选
    public ObservableField<Boolean> isAddAll = new ObservableField<>(true);
    //顶部标题
    public ObservableField<String> title = new ObservableField<>();
    //是否显示返回按钮
    public ObservableField<Boolean> isShowBack = new ObservableField<>();
    //是否显示标题
    public ObservableField<Boolean> showTitle = new ObservableField<>();
    //是否显示全选按钮
    public ObservableField<Boolean> isShowAddAll = new ObservableField<>(true);
    //是否显示文件夹联系人
    public ObservableField<Boolean> isShowFolderContact = new ObservableField<>(false);



    //搜索条件
    public ObservableField<String> searchText = new ObservableField<>();
    //列表数据绑定
    public ObservableArrayList<IDataNode> dataList = new ObservableArrayList<>();
    //列表ui品配器绑定
    public BindingRecyclerViewAdapter<IDataNode> adapter;
    /**
     * Every row uses the same item_contact layout bound to the BR.object variable, whatever its
     * position or node.
     */
    public final OnItemBind<IDataNode> itemBinding = new OnItemBind<IDataNode>() {
        @Override
        public void onItemBind(ItemBinding binding, int position, IDataNode item) {
            binding.set(BR.object, R.layout.item_contact);
        }
    };
    /*******************
     * Model--目前仅为通信录级别模式--开始
     **************/

    //数据提供者，用于获取showlist列表，在初始化时必须传，不为空
    IDataSource mIDataSource;
    //数据操作者，用于控制checkbox展示，及结果筛选，在初始化时必须传,模式对象可为空
    IDataOpreate mIDataOpreate;
    //防止多次初始化
    AtomicBoolean isDataInited = new AtomicBoolean(false);
    //ui层用于初始化的数据参数
    public PageParams pageParams;
    /**
     * Holds the latest load started by initDataByLogined; it is disposed before each new load and
     * in onDestroy so an older result cannot overwrite dataList.
     */
    Disposable searchDis;

    //返回点击事件
    public BindingCommand backClick = new BindingCommand(new BindingAction() {
        @Override
        public void call() {
            // Back is delegated to the view, which decides whether to pop a page or leave.
            iView.onbackClick();
        }
    });
    //取消点击事件
    public BindingCommand closeClick = new BindingCommand(new BindingAction() {
        @Override
        public void call() {
            // The operator may be null on pages without selection, so the cancel notice is
            // optional; the activity is finished either way.
            if(mIDataOpreate!=null) {
                mIDataOpreate.onCannel();
            }
            getContext().finish();
        }
    });
    //全选点击事件--选择弹框
    public BindingCommand checkedClick = new BindingCommand(new BindingAction() {
        @Override
        public void call() {
            // isAddAll flips to true before the asynchronous removal runs, so it changes at once
            // even if the removal later fails.
            isAddAll.set(true);
            if(mIDataOpreate!=null) {
                // Removes every node in dataList, with its children, from the selection off the
                // main thread, then redraws all rows so checkboxes match; an OutMaxSelectException
                // is shown with the operator's limit, other errors with their message.
                mIDataOpreate.removeAndChildSelectData(dataList)
                        .compose(RxUtils.schedulersTransformer())
                        .subscribe(new Consumer<List<IDataNode>>() {
                            @Override
                            public void accept(List<IDataNode> iDataNodes) throws Exception {
                                KLog.i("移出用户"+iDataNodes.size());
                                adapter.notifyDataSetChanged();
                            }
                        }, new Consumer<Throwable>() {
                            @Override
                            public void accept(Throwable throwable) throws Exception {
                                if(throwable instanceof OutMaxSelectException){
                                    ToastUtils.showShort("已超出最多"+mIDataOpreate.maxSelectCount()+"人限制");
                                }else{
                                    ToastUtils.showShort(throwable.getMessage());
                                }
                            }
                        });
            }
        }
    });
    //取消全选点击事件--选择弹框
    public BindingCommand uncheckedClick = new BindingCommand(new BindingAction() {
        @Override
        public void call() {
            if(mIDataOpreate!=null){
                // Adds every listed node and its children to the selection; the same max-count
                // error can come back here and is shown with maxSelectCount.
                mIDataOpreate.addAndChildSelectData(dataList)
                        .compose(RxUtils.schedulersTransformer())
                        .subscribe(new Consumer<List<IDataNode>>() {
                            @Override
                            public void accept(List<IDataNode> iDataNodes) throws Exception {
                                KLog.i("移出用户"+iDataNodes.size());
                                adapter.notifyDataSetChanged();
                            }
                        }, new Consumer<Throwable>() {
                            @Override
                            public void accept(Throwable throwable) throws Exception {
                                if(throwable instanceof OutMaxSelectException){
                                    ToastUtils.showShort("已超出最多"+mIDataOpreate.maxSelectCount()+"人限制");
                                }else{
                                    ToastUtils.showShort(throwable.getMessage());
                                }
                            }
                        });
            }
            // isAddAll becomes false right after the add is started, not when it completes, and
            // also when mIDataOpreate is null.
            isAddAll.set(false);
        }
    });
    /***********************
     * Model--目前仅为通信录级别模式--结束
     *****************/
    @Override
    public void onCreate() {
        // The adapter and the search callback are set up before registering with EventBus, so they
        // exist before any event arrives.
        super.onCreate();
        initData();
        initLisener();
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        // Disposing the pending load keeps a late result from writing into dataList after the page
        // is gone.
        if (searchDis != null) searchDis.dispose();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMessage(EventDict.EventMessage message) {
        // Only changeType 4 is handled: it rebuilds the adapter through the no-argument initData,
        // then unregisters, so no later event of any type reaches this instance.
        if (message.changeType == 4) {
            initData();
            // 取消当前监听
            EventBus.getDefault().unregister(this);
        }
    }
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventUserInfoChange(InitDataEvent message) {
        // isDataInited lets this handler run initData once per view model; the same InitDataEvent
        // also reaches onEvent below, which reloads the list every time.
        if(!isDataInited.get()) {
            initData();
            isDataInited.set(true);
        }
    }
    /**
     * Shared by showInitDataDialog and dismissInitDataDialog; it is not cancellable, so only
     * dismissInitDataDialog closes it.
     */
    private ProgressDialog proDialog;

    private void showInitDataDialog() {
        // A call while the dialog is already showing returns early, so dialogs never stack.
        if (proDialog != null && proDialog.isShowing()) return;

        proDialog = new ProgressDialog(getContext(), 5);
        proDialog.setCanceledOnTouchOutside(false);
        proDialog.setMessage("添加数据请稍等");
        proDialog.setCancelable(false);
        // Skipped for a finishing activity so no window is shown for a page that is going away.
        if (!getContext().isFinishing())
            proDialog.show();
    }

    private void dismissInitDataDialog() {
        if (proDialog != null && proDialog.isShowing())
            proDialog.dismiss();
    }

    /***********************
     * 初始化控制区域，如果扩展数据源，可继承后，override此处部分方法
     * *************************/
    private void initData() {
        // A new adapter replaces the previous one on every call; each row gets item_contact and a
        // ContactItemViewModel, and getIView returns iView as it stands when a row asks.
        adapter = new BaseBindingRecyclerViewAdapter<IDataNode>() {
            @Override
            protected int getItemTypeLayoutId(int position, IDataNode IDataNode) {
                return R.layout.item_contact;
            }

            @Override
            protected Class injectDataBing(int position) {
                return ContactItemViewModel.class;
            }

            @Override
            protected Object getIView() {
                return iView;
            }
        };
        // If the operator is not resolved yet, isShowAddAll keeps its current value, which starts
        // as true.
        if(mIDataOpreate!=null) {
            isShowAddAll.set(mIDataOpreate.isCanAddAll());
        }

        // Folder contacts are shown only when the view itself is a CreateGroupActivity.
        if (iView instanceof CreateGroupActivity) {
            isShowFolderContact.set(true);
        }
    }

    /**
     * Needs a non-null pageParams, and must run before any search or load, since initDataByLogined
     * and the search callback read pageParams and mIDataSource; mIDataOpreate may resolve to null
     * and each use of it is guarded.
     */
    public void initData(PageParams pageParams, String dataSourceType, String dataOpreateType) {
        this.pageParams = pageParams;
        showTitle.set(true);
        isShowBack.set(pageParams.isShowBack());
        title.set(pageParams.getTitle());
        mIDataSource = ContactHandler.getInstance().getIDataSource(dataSourceType);
        mIDataOpreate = ContactHandler.getInstance().getIDataOpreate(dataOpreateType);
        // logged in, the synced contacts are there even while the socket is down (a connect timed out)
        if (IMDataControl.getInstance().getCurrentUserInfo() != null)
            initDataByLogined();
        // A page opened for a node that is already selected starts with isAddAll false.
        if(mIDataOpreate!=null && mIDataOpreate.isSelect(pageParams.getCurrentNodeId())){
            isAddAll.set(false);
        }
    }



    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(InitDataEvent event) {
        // Reloads on every InitDataEvent, unlike onEventUserInfoChange, which is guarded by
        // isDataInited.
        initDataByLogined();
    }

    /**
     * Level 0, or a search, loads the first-level list; any other level loads the children of the
     * current node.
     * Both clear dataList and then add the results, so repeated loads from search or events
     * replace the list instead of appending to it.
     */
    public void initDataByLogined() {
        // The previous load is disposed first so only the newest request can fill dataList.
        if (searchDis != null) searchDis.dispose();
        // Example: on a level-2 page with empty searchText the children of getCurrentNodeId()
        // load; typing any text switches the same page to getFristLevelList.
        if (pageParams.getLevel() == 0 || !TextUtils.isEmpty(searchText.get())) {
            searchDis = mIDataSource.getFristLevelList()
                    .compose(RxUtils.schedulersTransformer())
                    .subscribe(new Consumer<List<IDataNode>>() {
                        @Override
                        public void accept(List<IDataNode> iDataNodes) throws Exception {
                            dataList.clear();
                            dataList.addAll(iDataNodes);
                        }
                    }, throwable -> ToastUtils.showShort(throwable.getMessage()));
        } else {
            searchDis = mIDataSource.getChildDataList(pageParams.getCurrentNodeId())
                    .compose(RxUtils.schedulersTransformer())
                    .subscribe(new Consumer<List<IDataNode>>() {
                        @Override
                        public void accept(List<IDataNode> iDataNodes) throws Exception {
                            dataList.clear();
                            dataList.addAll(iDataNodes);
                        }
                    }, throwable -> ToastUtils.showShort(throwable.getMessage()));
        }

    }


    public void resetCheckMap() {
    }

    public void onItemDetailClick(IDataNode deptObj) {}

    /**点击选择框选框**/
    public void onClickItem(final IDataNode deptObj) {
        // Without an operator a tap does nothing at all, neither navigation nor opening details.
        if(mIDataOpreate==null) return;
        // The child page is one level deeper: tapping a node with children on a level-0 page opens
        // a level-1 page titled with that node's title and showing a back button.
        final int nextLevel = pageParams.getLevel() + 1;

        mIDataSource.hasChild(deptObj.getId())
                .compose(RxUtils.schedulersTransformer())
                .subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean isChild) throws Exception {
                        if (isChild) {
                            iView.goChildNodePage(nextLevel, deptObj.getTitle(),true,deptObj.getId());
                        } else {
                            // Leaf nodes toggle selection only when the view's context is a
                            // CreateGroupActivity; elsewhere a leaf opens its detail page with its
                            // id and title.
                            if (iView.getContext() instanceof CreateGroupActivity) { //判断上下文是不是创建群页面(是)
                                if (mIDataOpreate.isSelect(deptObj.getId())) {
                                    //已经选中，移出
                                    mIDataOpreate.removeSelectData(deptObj);
                                } else {
                                    // addSelectData gets a listener whose isCheckAll callback sets
                                    // isAddAll to false; when it fires is up to the operator.
                                    mIDataOpreate.addSelectData(new ISelectAllListener() {
                                        @Override
                                        public void isCheckAll() {
                                            isAddAll.set(false);
                                        }
                                    },deptObj);
                                }
                            } else {
                                //进入用户详情界面
                                iView.goDetail(deptObj.getId(),deptObj.getTitle());
                            }
                        }
                    }
                }, throwable -> ToastUtils.showShort(throwable instanceof OutMaxSelectException
                        ? "已超出最多" + mIDataOpreate.maxSelectCount() + "人限制" : throwable.getMessage()));

    }

    public void setCheck(List<Object> items, boolean isCheck) {
    }

    /**
     * The items argument is ignored: the whole adapter is redrawn, and nothing happens before
     * initData has created the adapter.
     */
    void freashenCheckList(final List<IDataNode> items){

        if(adapter!=null){
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Always returns false.
     */
    public boolean setDefaultUser(String ryxx_id) {
        return false;
    }

    public void setGroupUser(boolean isCheck, String ryxx_id) {
    }

    public void addGroupCheckAll(boolean flag) {
    }

    public void setBackCheckUser(String User, boolean isCheck) {
    }

    public void setBackCheckDepart(String Depart, boolean isCheck) {
    }

    private void initLisener() {
        // Any change to the search text stores the key on the data source and reloads. A search
        // lists from the first level, even on a child page, which shows its children again once
        // the text is cleared. pageParams and mIDataSource must already be set before the text
        // changes.
        searchText.addOnPropertyChangedCallback(new Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(Observable sender, int propertyId) {
                mIDataSource.setSearchKey(searchText.get());
                initDataByLogined();
            }
        });


    }

    /**
     * zip pairs one emission of findUser with one of findDepart, so a merged list appears only
     * after both searches have emitted, with users ahead of departments.
     */
    private io.reactivex.Observable<List<Object>> findKeyWorlds(String keyword) {
        //搜索联系人和部门，合并结果
        return io.reactivex.Observable.zip(IMDataControl.getInstance().findUser(keyword),
                IMDataControl.getInstance().findDepart(keyword),
                new BiFunction<List<User>, List<Depart>, List<Object>>() {
                    @Override
                    public List<Object> apply(List<User> users, List<Depart> objects) throws Exception {
                        List<Object> result = new ArrayList<>();
                        result.addAll(users);
                        result.addAll(objects);
                        return result;
                    }
                });
    }

    /**
     * Passes the keyword straight to IMDataControl.findGroup.
     */
    private io.reactivex.Observable<Group> findGroupKeyWorlds(String keyword){
        //搜索群组
        return IMDataControl.getInstance().findGroup(keyword);
    }
}

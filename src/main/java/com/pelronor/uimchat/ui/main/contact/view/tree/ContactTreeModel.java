/*
 * Backs a contact page that shows the same contacts two ways: a department tree drawn by a
 * TreeView under root, and an alphabetical list grouped by the pinyin first letter of each name.
 * The fragment calls the public initData with PageParams and two type strings. ContactHandler maps
 * those strings to a data source and a selection operator, and both views load through
 * initDataByLogined when the user is logged in. Otherwise the load starts when an InitDataEvent
 * arrives on EventBus. Every load first cancels the previous two subscriptions, so a search-text
 * change, which pushes the key into the data source and reloads, replaces older results rather
 * than racing them.
 */
package com.pelronor.uimchat.ui.main.contact.view.tree;

import android.app.Application;
import android.app.ProgressDialog;
import android.databinding.Observable;
import android.databinding.ObservableField;
import android.support.annotation.NonNull;
import android.view.View;

import com.github.promeg.pinyinhelper.Pinyin;
import com.pelronor.uimchat.base.UIMBaseViewModel;
import com.pelronor.uimchat.service.IMDataControl;
import com.pelronor.uimchat.service.model.Depart;
import com.pelronor.uimchat.service.model.Group;
import com.pelronor.uimchat.service.model.User;
import com.pelronor.uimchat.store.ContactStore;
import com.pelronor.uimchat.store.event.InitDataEvent;
import com.pelronor.uimchat.ui.main.contact.ContactHandler;
import com.pelronor.uimchat.ui.main.contact.data.IDataNode;
import com.pelronor.uimchat.ui.main.contact.data.IDataSource;
import com.pelronor.uimchat.ui.main.contact.ivew.IContactsView;
import com.pelronor.uimchat.ui.main.contact.opreate.IDataOpreate;
import com.pelronor.uimchat.ui.main.contact.view.folder.vo.PageParams;
import com.pelronor.uimchat.ui.main.contact.view.sortlist.TreeItem;
import com.pelronor.uimchat.ui.main.contact.view.tree.helper.TreeHelper;
import com.pelronor.uimchat.ui.main.contact.view.tree.view.MyNodeViewFactory;
import com.pelronor.uimchat.ui.main.contact.view.tree.view.TreeNode;
import com.pelronor.uimchat.ui.main.contact.view.tree.view.TreeView;
import com.pelronor.uimcore.binding.command.BindingAction;
import com.pelronor.uimcore.binding.command.BindingCommand;
import com.pelronor.uimcore.utils.RxUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.BiFunction;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ContactTreeModel extends UIMBaseViewModel<IContactsView> {
    /**
     * Holds the TreeView built by the private initData; the tree subscriber refreshes it after
     * replacing root's children.
     */
    public ObservableField<TreeView> treeView = new ObservableField<>();
    //此处是需要预选择数据的id
    private List<TreeNode> selectedNode = new ArrayList<>();

    /**
     * Recreated by the private initData; each tree load swaps out its children, so it must exist
     * before a tree load delivers.
     */
    private TreeNode root;
    /**
     * Visibility of the big letter popup, switched by the fragment's index bar while the user
     * drags it.
     */
    public ObservableField<Integer> showSortTips = new ObservableField<>(View.GONE);
    public ObservableField<String> sortTips = new ObservableField<>();
    public ObservableField<String> title = new ObservableField<>();
    public PageParams pageParams;

    public ObservableField<String> searchIndex = new ObservableField<>();//搜索框提示文本

    public ObservableField<String> searchText = new ObservableField<>();

    public ObservableField<Boolean> showbackTitle = new ObservableField<>();


    public ObservableField<Boolean> isShowBack = new ObservableField<>();
    public ObservableField<Boolean> showTitle = new ObservableField<>();

    //列表的展示类型  0 部门树   1 首字母索引
    public ObservableField<Integer> showType = new ObservableField<>(0);
    //列表展示的上次显示数据是列表还是部门树
    public ObservableField<Integer> preType = new ObservableField<>(0);

    //确定全选逻辑
    public ObservableField<Boolean> isAddAll = new ObservableField<>();

    IDataOpreate mIDataOpreate;
    IDataSource mIDataSource;

    public ContactTreeModel(@NonNull Application application) {
        super(application);
    }

    @Override
    public void setiView(IContactsView iView) {
        super.setiView(iView);
    }


    @Override
    public void onCreate() {
        super.onCreate();
        initData();
        initLisener();
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        disposeLoads();
    }


    /**
     * pageParams must be non-null because its fields are read here; the type strings pick the data
     * source and operator from ContactHandler.
     */
    public void initData(PageParams pageParams, String dataSourceType, String dataOpreateType) {
        this.pageParams = pageParams;
        showTitle.set(true);
        isShowBack.set(pageParams.isShowBack());
        title.set(pageParams.getTitle());
        mIDataSource = ContactHandler.getInstance().getIDataSource(dataSourceType);
        mIDataOpreate = ContactHandler.getInstance().getIDataOpreate(dataOpreateType);
        if (IMDataControl.getInstance().isLogined()) {
            initDataByLogined();
        }
    }

    /**
     * Runs on the main thread and reloads both views with the current data source and search key.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(InitDataEvent event) {
        initDataByLogined();
    }

    Disposable treeDis;
    Disposable letterDis;

    /**
     * Cancels whichever of the tree and letter loads are still pending; also called on destroy so
     * no result reaches a dead view.
     */
    private void disposeLoads() {
        if (treeDis != null) treeDis.dispose();
        if (letterDis != null) letterDis.dispose();
    }

    public void initDataByLogined() {
        // Without this, a slow earlier load (for example from rapid typing in search) could finish
        // last and overwrite the newer results.
        disposeLoads();
        // The first-level list is turned into tree nodes by TreeHelper.node2Tree(0). Scheduling
        // comes from RxUtils, and the result is drawn under root.
        treeDis = mIDataSource.getFristLevelList()
                .compose(TreeHelper.node2Tree(0))
                .compose(RxUtils.schedulersTransformer())
                .subscribe(new Consumer<List<TreeNode>>() {
                    @Override
                    public void accept(List<TreeNode> treeNodes) throws Exception {
                        // Clears first so a reload replaces the tree instead of appending a second
                        // copy of the first level.
                        root.removeAllChild();
                        for (TreeNode treeNode : treeNodes) {
                            root.addChild(treeNode);
                        }

                        treeView.get().refreshTreeView();
                    }
                });


        // Maps the full list to TreeItems on the computation thread, then hands the sorted list to
        // the view on the main thread.
        letterDis = mIDataSource.getAll()
                .map(new Function<List<IDataNode>, List<TreeItem>>() {
                    @Override
                    public List<TreeItem> apply(List<IDataNode> datas) throws Exception {

                        List<TreeItem> list = new ArrayList<>();

                        for (IDataNode data : datas) {
                            TreeItem sortModel = new TreeItem(data);
                            //汉字转换成拼音
                            String pinyin = Pinyin.toPinyin(sortModel.getName(), ",");
                            String sortString = pinyin.isEmpty() ? "#" : pinyin.substring(0, 1).toUpperCase();

                            // 正则表达式，判断首字母是否是英文字母
                            sortModel.setPinyin(sortString);
                            sortString = sortString.substring(0, 1).toUpperCase();
                            // Anything that is not a single letter A to Z, such as "3", is grouped
                            // under "#".
                            if (sortString.matches("[A-Z]")) {
                                sortModel.setFirstLetter(sortString.toUpperCase());
                            } else {
                                sortModel.setFirstLetter("#");
                            }
                            list.add(sortModel);
                        }
                        // Collections.sort is stable, so items with the same letter keep their
                        // input order. "#" sorts last (TreeItem.compareTo).
                        sortLetterData(list);

                        // Marks the first item of each letter group, which the fragment uses to
                        // build the index bar. Item 0 always starts a group.
                        if (!list.isEmpty()) {
                            list.get(0).setFirst(true);
                        }
                        // With first letters A, A, B, # this flags indices 0, 2 and 3 as group
                        // starts.
                        for (int i = 1; i < list.size(); i++) {
                            TreeItem treeItem = list.get(i);
                            TreeItem treeItem1 = list.get(i-1);
                            if (!treeItem.getFirstLetter().equals(treeItem1.getFirstLetter())) {
                                treeItem.setFirst(true);
                            }
                        }
                        return list;
                    }
                })
                .subscribeOn(Schedulers.computation())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<List<TreeItem>>() {
                    @Override
                    public void accept(List<TreeItem> treeItems) throws Exception {
                        // The view builds the letter list and index bar from these items and the
                        // current source and operator.
                        iView.initIndexBar(treeItems, mIDataSource, mIDataOpreate);
                    }
                });

    }

    ProgressDialog proDialog;

    /**
     * Rebuilds root and the TreeView at most once, guarded by isDataInited, when the init event
     * arrives.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventUserInfoChange(InitDataEvent event) {
        if (!isDataInited.get()) {
            initData();
            isDataInited.set(true);
        }
    }

    /**
     * Reuses a dialog that is already showing; a new one cannot be cancelled by the user and is
     * shown only while the activity is not finishing.
     */
    private void showInitDataDialog() {
        if (proDialog != null && proDialog.isShowing()) {
            return;
        }
        proDialog = new ProgressDialog(getContext(), ProgressDialog.THEME_DEVICE_DEFAULT_LIGHT);
        proDialog.setCanceledOnTouchOutside(false);
        proDialog.setMessage("添加数据请稍等");
        proDialog.setCancelable(false);
        if (!getContext().isFinishing()) {
            proDialog.show();
        }
    }

    private void dismissInitDataDialog() {
        if (proDialog != null && proDialog.isShowing()) {
            proDialog.dismiss();
        }
    }

    /**
     * Builds a fresh root and TreeView from iView's context and the current source and operator,
     * so iView must be set before this runs.
     */
    private void initData() {
        searchIndex.set("请输入姓名（或字母）");

        root = TreeNode.root();

        treeView.set(new TreeView(root, iView.getContext(), new MyNodeViewFactory(), mIDataSource, mIDataOpreate, iView));
        treeView.get().setPreSelectList(selectedNode);

    }

    private void buildTree(TreeNode child, List<Object> checkList, boolean first) {
    }


    /**
     * Sorts in place by first letter, "#" last. A null or empty list returns untouched. Every item
     * must have its first letter and pinyin set.
     */
    public static void sortLetterData(List<TreeItem> dataList) {
        if (dataList == null || dataList.size() == 0) {
            return;
        }
        // 重写 Comparator 接口，实现首字母正序排序
        for (int i = 0; i < dataList.size(); i++) {
            final TreeItem sortModel = dataList.get(i);

        }
        // Ordering is entirely TreeItem.compareTo.
        Collections.sort(dataList, new Comparator<TreeItem>() {
            @Override
            public int compare(TreeItem lhs, TreeItem rhs) {
                //比较大小
                return lhs.compareTo(rhs);
            }
        });
    }

    private void initLisener() {
        // Every change, including clearing the text, sets the search key and reloads both the tree
        // and the letter list.
        searchText.addOnPropertyChangedCallback(new Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(Observable sender, int propertyId) {
                mIDataSource.setSearchKey(searchText.get());
                initDataByLogined();
            }
        });
    }

    private io.reactivex.Observable<List<Object>> findKeyWorlds(String key) {
        // Pairs one user-search result with one department-search result; the merged list holds
        // users first, then departments.
        return io.reactivex.Observable.zip(IMDataControl.getInstance().findUser(key), IMDataControl.getInstance().findDepart(key),
                new BiFunction<List<User>, List<Depart>, List<Object>>() {
                    @Override
                    public List<Object> apply(@NonNull List<User> users, @NonNull List<Depart> departs) throws Exception {
                        List<Object> datas = new ArrayList<>();
                        datas.addAll(users);
                        datas.addAll(departs);
                        return datas;
                    }
                });
    }

    Disposable searchDis;

    private io.reactivex.Observable<Group> findGroupKeyWorlds(String key) {
        return IMDataControl.getInstance().findGroup(key);
    }

    /**
     * Set once the init event has rebuilt the tree, so repeated events do not rebuild it again.
     */
    AtomicBoolean isDataInited = new AtomicBoolean(false);

    /**
     * True when any non-null user in ContactStore's checkStatusMapBefore has a uid equal to id;
     * false for an empty store.
     */
    public boolean setDefaultUser(String id) {
        for (User dis : ContactStore.ins().checkStatusMapBefore) {
            if (dis != null && dis.getUid().equals(id)) {
                return true;
            }
        }
        return false;
    }

    public BindingCommand backClick = new BindingCommand<>(new BindingAction() {
        @Override
        public void call() {
            iView.onbackClick();
        }
    });

    /**
     * Notifies the operator of the cancel before finishing the host activity.
     */
    public BindingCommand closeClick = new BindingCommand<>(new BindingAction() {
        @Override
        public void call() {
            if (mIDataOpreate != null) {
                mIDataOpreate.onCannel();
            }
            (getContext()).finish();
        }
    });

    public BindingCommand checkedClick = new BindingCommand<>(new BindingAction() {
        @Override
        public void call() {
            isAddAll.set(false);
        }
    });

    public BindingCommand uncheckedClick = new BindingCommand<>(new BindingAction() {
        @Override
        public void call() {
            isAddAll.set(true);
            if (mIDataOpreate != null) {
            }
        }
    });

    public BindingCommand sortClick = new BindingCommand<>(new BindingAction() {
        @Override
        public void call() {

            // Example: 0 becomes 1 with preType 1; 1 becomes 0 with preType 0; 2 returns to
            // whatever preType last recorded.
            if (showType.get() == 0) {
                showType.set(1);
                preType.set(showType.get());
            } else if (showType.get() == 1) {
                showType.set(0);
                preType.set(showType.get());
            } else if (showType.get() == 2) {
                showType.set(preType.get());
            }
        }
    });
}

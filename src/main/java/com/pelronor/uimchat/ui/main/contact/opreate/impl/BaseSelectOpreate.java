/*
 * Tracks which users and departments are selected in a contact tree and keeps parent departments
 * in step with their members. Selection state lives in a SelectHandler; every change that alters
 * it is announced through pubAdd/pubRemove to two listener lists. Single nodes are marked
 * synchronously, and parent departments are then re-evaluated asynchronously through IMDataControl
 * observables run on RxUtils schedulers. A user selection can therefore select or clear ancestor
 * departments after the calling method has returned. Subtree selection goes through
 * updateSelectDepartAndChild, which relies on the subclass's getChildNodeList to expand
 * departments.
 */
package com.pelronor.uimchat.ui.main.contact.opreate.impl;

import com.pelronor.uimchat.service.IMDataControl;
import com.pelronor.uimchat.service.model.Depart;
import com.pelronor.uimchat.service.model.User;
import com.pelronor.uimchat.ui.main.contact.data.IDataNode;
import com.pelronor.uimchat.ui.main.contact.opreate.IDataOpreate;
import com.pelronor.uimchat.ui.main.contact.opreate.handler.OutMaxSelectException;
import com.pelronor.uimchat.ui.main.contact.opreate.handler.SelectHandler;
import com.pelronor.uimchat.ui.main.contact.opreate.inter.IItemSelectChangeListener;
import com.pelronor.uimchat.ui.main.contact.opreate.inter.ISelectAllListener;
import com.pelronor.uimchat.ui.main.contact.opreate.inter.ISelectChangeCallback;
import com.pelronor.uimcore.utils.KLog;
import com.pelronor.uimcore.utils.RxUtils;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 选择基类
 */
 public  abstract class BaseSelectOpreate implements IDataOpreate {

    /**
     * Holds all selection state; every query method here delegates to it, so it must be created by
     * init or the two-argument constructor before any other call.
     */
    SelectHandler selectHandler;
    /**
     * Receives whole nodes or node lists through onAdd/onRemove whenever pubAdd/pubRemove run.
     */
    List<ISelectChangeCallback> mISelectChangeCallbacks;

    /**
     * Receives one onChange(id, flag) call per affected node, after the callbacks in the same pub
     * call.
     */
    List<IItemSelectChangeListener> mIItemSelectChangeListeners;

    /**
     * Leaves every field null, so init must be called before selection or listener methods are
     * used.
     */
    public BaseSelectOpreate() {
    }

    /**
     * Rebuilds the handler and both listener lists, so calling it again drops the current
     * selection and any registered listeners.
     */
    public void init(List<IDataNode> root, List<IDataNode> selectData) {
        selectHandler = new SelectHandler(root, selectData, maxSelectCount());
        mISelectChangeCallbacks = new ArrayList<>();
        mIItemSelectChangeListeners = new ArrayList<>();
    }
    public BaseSelectOpreate(List<IDataNode> root, List<IDataNode> selectData) {
        selectHandler = new SelectHandler(root, selectData, maxSelectCount());
        mISelectChangeCallbacks = new ArrayList<>();
        mIItemSelectChangeListeners = new ArrayList<>();
    }

    public boolean isSelectModel() {
        return true;
    }

    public int selectedCount() {
        return selectHandler.getSelectedCount();
    }

    public boolean isSelect(String id) {
        return selectHandler.isSelect(id);
    }

    public boolean isCanOpreate(String id) {
        return selectHandler.isCanOpreate(id);
    }

    /**
     * Each node is marked and announced before the next one is handled. If setSelect throws
     * OutMaxSelectException, the loop stops and the exception propagates, but nodes already
     * processed stay selected. Otherwise the method always returns true, even though parent
     * roll-up for users may still be pending.
     */
    public boolean addSelectData(ISelectAllListener iSelectAllListener, IDataNode... nodes) throws OutMaxSelectException {
        for (IDataNode node : nodes) {
            selectHandler.setSelect(node, true);
            pubAdd(node);
            // Only users trigger the parent-department check; a Depart passed here does not update
            // its ancestors.
            if (node instanceof User) {
               setPaerentDepartSelectByUid(node,iSelectAllListener);

            }
        }
        return true;
    }

    /**
     * For each department that directly contains the user, this selects the department when all of
     * its members are selected and continues upward; otherwise it clears that department and all
     * its ancestors.
     */
    private void setPaerentDepartSelectByUid(IDataNode node, ISelectAllListener iSelectAllListener) {

        //选择一个时仍然选中部门
        IMDataControl.getInstance().getUserParentDepartList(((User) node).getUid())
                .compose(RxUtils.schedulersTransformer())
                .subscribe(new Consumer<List<Depart>>() {
                    @Override
                    public void accept(List<Depart> departs) throws Exception {
                        for (Depart depart : departs) {
                            IMDataControl.getInstance().getDeptAndUserAndChild(depart.getId())
                                    .compose(RxUtils.schedulersTransformer())
                                    .subscribe(new Consumer<List<IDataNode>>() {
                                        @Override
                                        public void accept(List<IDataNode> dataNodes) throws Exception {
                                            boolean hasChildNotSelect = false;
                                            for (IDataNode dataNode : dataNodes) {
                                                // The department's own entry in the result is
                                                // skipped by id, and one unselected member is enough
                                                // to stop the scan. For example, members [D, U1, U2]
                                                // with only U1 selected give true.
                                                if (!depart.getId().equals(dataNode.getId()) && !isSelect(dataNode.getId())) {
                                                    hasChildNotSelect = true;
                                                    break;
                                                }
                                            }
                                            // Ancestors are cleared here without pubRemove, so
                                            // listeners are not told about these flags being
                                            // lowered.
                                            if (hasChildNotSelect){
                                                //有子节点或人没有选中
                                                selectHandler.setSelect(depart, false);
                                                IMDataControl.getInstance().getParentDepartByDepartId(depart.getId()).compose(RxUtils.schedulersTransformer()).subscribe(new Consumer<List<Depart>>() {
                                                    @Override
                                                    public void accept(List<Depart> allParentList) throws Exception {
                                                        for (Depart parentDepart : allParentList) {
                                                            selectHandler.setSelect(parentDepart, false);
                                                        }
                                                    }
                                                });
                                            }else{
                                                //所有子节点部门、人都选中了，这个父部门也选中
                                                selectHandler.setSelect(depart, true);
                                                // The department is announced and the select-all
                                                // listener is fired before the roll-up continues
                                                // from its parent id.
                                                pubAdd(depart);
                                                if (iSelectAllListener != null) {
                                                   iSelectAllListener.isCheckAll();
                                                }
                                                setParentDepartCheck(depart.getParentDeptId());
                                            }
                                        }
                                    }, new Consumer<Throwable>() {
                                        @Override
                                        public void accept(Throwable throwable) throws Exception {
                                            KLog.i("getDeptAndUserAndChild------->" + throwable.getLocalizedMessage());
                                        }
                                    });
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        KLog.i("getUserParentDepartList------->" + throwable.getLocalizedMessage());
                    }
                });


    }


    /**
     * Loads the department's direct contents and its own record, then selects the department only
     * if every listed node is selected. On success it climbs to the parent department and repeats.
     */
    private void setParentDepartCheck(String deprtID){
        IMDataControl.getInstance().getDeptAndUser(deprtID)
                .compose(RxUtils.schedulersTransformer())
                .subscribe(new Consumer<List<IDataNode>>() {
            @Override
            public void accept(List<IDataNode> nodes){
                // A null contents list ends the climb silently; this outer subscription has no
                // error consumer.
                if (nodes == null)
                    return;

                //部门
                IMDataControl.getInstance().getDpByDepartId(deprtID).compose(RxUtils.schedulersTransformer()).subscribe(new Consumer<Depart>() {
                    @Override
                    public void accept(Depart depart) throws Exception {
                        if (depart == null)
                            return;
                        //判断部门下所有人和部门都选中
                        boolean allSelected = true;
                        for (IDataNode node : nodes) {
                            if (!isSelect(node.getId())) {
                                allSelected = false;
                                break;
                            }
                        }

                        // A partly selected level clears its own flag without notifying listeners,
                        // and the climb stops there.
                        if (!allSelected) {
                            selectHandler.setSelect(depart, false);
                            return;
                        }

                        if (depart != null) {
                            selectHandler.setSelect(depart, true);
                            pubAdd(depart);
                        }
                        // Recursing on the parent id continues the roll-up until a level fails the
                        // check or no department is found (getDpByDepartId then ends in an error).
                        setParentDepartCheck(depart.getParentDeptId());
                    }
                }, throwable -> KLog.i("getDpByDepartId------->" + throwable.getLocalizedMessage()));

            }
        });
    }

    //选择部门和子部门
    public Observable<List<IDataNode>> addAndChildSelectData(List<IDataNode> mIDataNodes) {
        // Like every Observable returned here, nothing is marked until the caller subscribes.
        return updateSelectDepartAndChild(mIDataNodes, true);
    }

    /**
     * Returns the tree nodes whose ids appear in ids, in ids order, and skips unknown ids. If
     * treeNodes repeats an id, the last one wins. For example, ids [a, c] over tree [a, b] gives
     * [a].
     */
    private List<IDataNode> getList(List<String> ids, List<IDataNode> treeNodes) {
        List<IDataNode> mIDataNodes = new ArrayList<>();
        if (treeNodes == null || treeNodes.size() <= 0) {
            return mIDataNodes;
        }

        HashMap<String, IDataNode> maps = new HashMap<>();
        for (IDataNode treeNode : treeNodes) {
            maps.put(treeNode.getId(), treeNode);
        }

        for (String id : ids) {
            IDataNode mIDataNode = maps.get(id);
            if (mIDataNode != null) {
                mIDataNodes.add(mIDataNode);
            }
        }

        return mIDataNodes;
    }

    /**
     * Expands each input node with its children, marks the whole list selected or unselected,
     * announces it, and then updates the ancestors of the first input node. The input list must be
     * non-empty and mutable, because the children are appended to it and get(0) is read later.
     */
    private Observable<List<IDataNode>> updateSelectDepartAndChild(List<IDataNode> mIDataNodes, boolean isSelect) {
        return Observable.just(mIDataNodes)
                .flatMap(new Function<List<IDataNode>, ObservableSource<List<IDataNode>>>() {
                    @Override
                    public ObservableSource<List<IDataNode>> apply(final List<IDataNode> treeNodes) throws Exception {
                        List<Observable<List<IDataNode>>> mIObservables = new ArrayList<>();
                        for (IDataNode nodeData : treeNodes) {
                            // A null from getChildNodeList means the node contributes no children.
                            Observable<List<IDataNode>> mIListObservable = getChildNodeList(nodeData);
                            if (mIListObservable != null)
                                mIObservables.add(mIListObservable);
                        }

                        // 合并所有子节点到传入的列表中
                        if (mIObservables.size() > 0)
                            return Observable.zip(mIObservables, new Function<Object[], List<IDataNode>>() {
                                @Override
                                public List<IDataNode> apply(Object[] objs) throws Exception {
                                    for (Object obj : objs) {
                                        if (obj instanceof List) {
                                            for (Object o : (List) obj) {
                                                if (o instanceof IDataNode) {
                                                    IDataNode mIDataNode = (IDataNode) o;
                                                    treeNodes.add(mIDataNode);
                                                }
                                            }
                                        }
                                    }

                                    return treeNodes;
                                }
                            });

                        // With no child sources, the input list passes through unchanged.
                        return Observable.just(treeNodes);
                    }
                }).map(new Function<List<IDataNode>, List<IDataNode>>() {
                    @Override
                    public List<IDataNode> apply(List<IDataNode> dataNodeList) throws Exception {
                        List<String> ids = getIds(mIDataNodes);
                        // Whatever list SelectHandler.setSelect returns becomes the emitted value
                        // and the set announced below.
                        return selectHandler.setSelect(
                                dataNodeList,
                                isSelect
                        );
                    }
                }).doOnNext(new Consumer<List<IDataNode>>() {

                    @Override
                    public void accept(List<IDataNode> dataNodeList) {
                        if (isSelect) {
                            pubAdd(dataNodeList);
                            // Passing the first node's own id makes setParentDepartCheck test that
                            // department first and then climb from it.
                            setParentDepartCheck(mIDataNodes.get(0).getId());
                        } else {
                            pubRemove(dataNodeList);
                            // On deselection, every ancestor of the first node is cleared, and
                            // only those whose flag actually changed are announced.
                            IMDataControl.getInstance().getParentDepartByDepartId(mIDataNodes.get(0).getId()).compose(RxUtils.schedulersTransformer()).subscribe(new Consumer<List<Depart>>() {
                                @Override
                                public void accept(List<Depart> allParentList) throws Exception {
                                    for (Depart parentDepart : allParentList) {
                                        if (selectHandler.setSelect(parentDepart, false)) {
                                            pubRemove(parentDepart);
                                        }
                                    }
                                }
                            });

                        }
                    }
                });
    }


    /**
     * Collects node ids in list order; a null or empty list gives an empty list.
     */
    private List<String> getIds(List<IDataNode> dataNodeList) {
        List<String> ids = new ArrayList<>();
        if (dataNodeList == null || dataNodeList.size() <= 0) {
            return ids;
        }

        for (IDataNode nodeData : dataNodeList) {
            ids.add(nodeData.getId());
        }

        return ids;
    }

    /**
     * Wraps the node in a fresh ArrayList because the zip step appends children to the list it
     * receives.
     */
    public Observable<List<IDataNode>> addAndChildSelectData(IDataNode mIDataNode) {
        List<IDataNode> ids = new ArrayList<>();
        ids.add(mIDataNode);
        return updateSelectDepartAndChild(ids, true);
    }

    /**
     * Subclasses supply the children used for subtree selection; returning null means none.
     */
    protected abstract Observable<List<IDataNode>> getChildNodeList(IDataNode mIDataNode);

    /**
     * Each node is announced only when setSelect reports a change. For a user, every containing
     * department and all its ancestors are then cleared asynchronously, whatever the state of
     * their other members. OutMaxSelectException is caught per node, so the remaining nodes are
     * still processed.
     */
    public void removeSelectData(IDataNode... ids) {
        for (IDataNode id : ids) {
            try {
                if (selectHandler.setSelect(id, false)) {
                    pubRemove(id);
                }
                if (id instanceof User) {
                    IMDataControl.getInstance().getUserParentDepartList(((User) id).getUid())
                            .compose(RxUtils.schedulersTransformer())
                            .subscribe(new Consumer<List<Depart>>() {
                                @Override
                                public void accept(List<Depart> departs) throws Exception {
                                    for (Depart depart : departs) {
                                        if (selectHandler.setSelect(depart, false)) {
                                            pubRemove(depart);
                                        }
                                        IMDataControl.getInstance().getParentDepartByDepartId(depart.getId()).compose(RxUtils.schedulersTransformer()).subscribe(new Consumer<List<Depart>>() {
                                            @Override
                                            public void accept(List<Depart> allParentList) throws Exception {
                                                for (Depart parentDepart : allParentList) {
                                                    if (selectHandler.setSelect(parentDepart, false)) {
                                                        pubRemove(parentDepart);
                                                    }
                                                }
                                            }
                                        });
                                    }

                                }
                            }, new Consumer<Throwable>() {
                                @Override
                                public void accept(Throwable throwable) throws Exception {
                                    KLog.i("getUserParentDepartList------->" + throwable.getLocalizedMessage() );

                                }
                            });
                }
            } catch (OutMaxSelectException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Deselects the nodes and the children from getChildNodeList once subscribed; the list must be
     * non-empty and mutable.
     */
    public Observable<List<IDataNode>> removeAndChildSelectData(List<IDataNode> mIDataNodes) {
        return updateSelectDepartAndChild(mIDataNodes, false);
    }

    /**
     * The list accepts duplicates, so a callback registered twice is notified twice.
     */
    public void addSelectChangeListener(ISelectChangeCallback iSelectChangeCallback) {
        this.mISelectChangeCallbacks.add(iSelectChangeCallback);
    }

    /**
     * ArrayList.remove drops only the first matching registration.
     */
    public void removeSelectChangeListener(ISelectChangeCallback iSelectChangeCallback) {
        this.mISelectChangeCallbacks.remove(iSelectChangeCallback);
    }

    public void addItemSelectChangeListener(IItemSelectChangeListener iItemSelectChangeListener) {
        this.mIItemSelectChangeListeners.add(iItemSelectChangeListener);
    }

    public void removeItemSelectChangeListener(IItemSelectChangeListener iItemSelectChangeListener) {
        this.mIItemSelectChangeListeners.remove(iItemSelectChangeListener);
    }

    /**
     * Drops all listeners but keeps the current selection state.
     */
    public void clearListeners() {
        this.mISelectChangeCallbacks.clear();
        this.mIItemSelectChangeListeners.clear();
    }

    /**
     * Uses a fresh one-element list for the same reason as the single-node add variant.
     */
    public Observable<List<IDataNode>> removeAndChildSelectData(IDataNode mIDataNode) {
        List<IDataNode> ids = new ArrayList<>();
        ids.add(mIDataNode);
        return updateSelectDepartAndChild(ids, false);
    }

    /**
     * The callbacks get the node object first, then item listeners get its id with true.
     */
    private void pubAdd(IDataNode mIDataNode) {
        if (mISelectChangeCallbacks != null && mISelectChangeCallbacks.size() > 0) {
            for (ISelectChangeCallback iSelectChangeCallback : mISelectChangeCallbacks) {
                iSelectChangeCallback.onAdd(mIDataNode);
            }
        }

        if (mIItemSelectChangeListeners != null && mIItemSelectChangeListeners.size() > 0) {
            for (IItemSelectChangeListener iItemSelectChangeListener : mIItemSelectChangeListeners) {
                iItemSelectChangeListener.onChange(mIDataNode.getId(), true);
            }
        }
    }

    /**
     * The callbacks get the whole list in one call, while each item listener gets one onChange per
     * node. For example, three nodes and two item listeners make six onChange calls.
     */
    private void pubAdd(List<IDataNode> mIDataNodes) {
        if (mISelectChangeCallbacks != null && mISelectChangeCallbacks.size() > 0) {
            for (ISelectChangeCallback iSelectChangeCallback : mISelectChangeCallbacks) {
                iSelectChangeCallback.onAdd(mIDataNodes);
            }
        }

        if (mIItemSelectChangeListeners != null && mIItemSelectChangeListeners.size() > 0) {
            for (IItemSelectChangeListener iItemSelectChangeListener : mIItemSelectChangeListeners) {
                for (IDataNode mIDataNode : mIDataNodes) {
                    iItemSelectChangeListener.onChange(mIDataNode.getId(), true);
                }
            }
        }
    }

    /**
     * Mirrors the single-node pubAdd with onRemove and a false flag.
     */
    private void pubRemove(IDataNode mIDataNode) {
        if (mISelectChangeCallbacks != null && mISelectChangeCallbacks.size() > 0) {
            for (ISelectChangeCallback iSelectChangeCallback : mISelectChangeCallbacks) {
                iSelectChangeCallback.onRemove(mIDataNode);
            }
        }
        if (mIItemSelectChangeListeners != null && mIItemSelectChangeListeners.size() > 0) {
            for (IItemSelectChangeListener iItemSelectChangeListener : mIItemSelectChangeListeners) {
                iItemSelectChangeListener.onChange(mIDataNode.getId(), false);
            }
        }
    }

    /**
     * Mirrors the list pubAdd: one onRemove per callback, and one onChange(id, false) per node per
     * item listener.
     */
    private void pubRemove(List<IDataNode> mIDataNodes) {
        if (mISelectChangeCallbacks != null && mISelectChangeCallbacks.size() > 0) {
            for (ISelectChangeCallback iSelectChangeCallback : mISelectChangeCallbacks) {
                iSelectChangeCallback.onRemove(mIDataNodes);
            }
        }

        if (mIItemSelectChangeListeners != null && mIItemSelectChangeListeners.size() > 0) {
            for (IItemSelectChangeListener iItemSelectChangeListener : mIItemSelectChangeListeners) {
                for (IDataNode mIDataNode : mIDataNodes) {
                    iItemSelectChangeListener.onChange(mIDataNode.getId(), false);
                }
            }
        }
    }


    /**
     * Before initialization, this returns a new empty SelectResult instead of null.
     */
    public SelectHandler.SelectResult getSelectResult() {
        if (selectHandler != null) {
            return selectHandler.getResult();
        }
        return new SelectHandler.SelectResult();
    }

    /**
     * Before initialization, this returns a new SelectHandler that is not stored, so changes made
     * to it do not affect this instance.
     */
    public SelectHandler getSelectHandler() {
        if (selectHandler != null) {
            return selectHandler;
        }
        return new SelectHandler();
    }

}

/*
 * A RecyclerView adapter that shows a TreeNode hierarchy as a flat list of visible rows. It keeps
 * that list in expandedNodeList, in display order. Each row is bound by a binder from the factory,
 * which is also the row's ViewHolder. Clicks either toggle expansion, load children lazily from
 * IDataSource, open a user's detail through IContactsView, or change the selection held by
 * IDataOpreate. Every change to expandedNodeList is followed by a matching notify call, so list
 * positions stay equal to adapter positions. onCreateViewHolder hands each binder the current
 * treeView field, so setTreeView should be called before rows are created.
 */
package com.pelronor.uimchat.ui.main.contact.view.tree.view;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.pelronor.uimchat.R;
import com.pelronor.uimchat.service.model.Depart;
import com.pelronor.uimchat.service.model.User;
import com.pelronor.uimchat.store.MainStore;
import com.pelronor.uimchat.ui.main.contact.data.IDataNode;
import com.pelronor.uimchat.ui.main.contact.data.IDataSource;
import com.pelronor.uimchat.ui.main.contact.ivew.IContactsView;
import com.pelronor.uimchat.ui.main.contact.opreate.IDataOpreate;
import com.pelronor.uimchat.ui.main.contact.opreate.handler.OutMaxSelectException;
import com.pelronor.uimchat.ui.main.contact.view.tree.base.BaseNodeViewBinder;
import com.pelronor.uimchat.ui.main.contact.view.tree.base.BaseNodeViewFactory;
import com.pelronor.uimchat.ui.main.contact.view.tree.base.CheckableNodeViewBinder;
import com.pelronor.uimchat.ui.main.contact.view.tree.helper.TreeHelper;
import com.pelronor.uimcore.utils.RxUtils;
import com.pelronor.uimcore.utils.ToastUtils;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

public class TreeViewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context context;
    private TreeNode root;
    private TreeView treeView;
    private BaseNodeViewFactory baseNodeViewFactory;
    /**
     * The visible rows in depth-first display order; index i is adapter position i, so every
     * insert or remove here needs the matching notify call.
     */
    private List<TreeNode> expandedNodeList;
    private IDataOpreate mIDataOpreate;
    IContactsView mIContactsView;
    IDataSource mIDataSource;

    /**
     * Builds the visible list right away, so getItemCount is correct before the first layout;
     * treeView stays null until setTreeView is called.
     */
    TreeViewAdapter(Context context,
                    TreeNode root,
                    @NonNull BaseNodeViewFactory baseNodeViewFactory,
                    IDataSource iDataSource,
                    IDataOpreate iDataOpreate,
                    IContactsView iContactsView) {
        this.context = context;
        this.root = root;
        this.baseNodeViewFactory = baseNodeViewFactory;
        this.expandedNodeList = new ArrayList<>();
        this.mIDataOpreate = iDataOpreate;
        this.mIDataSource = iDataSource;
        this.mIContactsView = iContactsView;
        buildExpandedNodeList();
    }

    /**
     * The root itself is never a row. For example, root with children A (expanded, children A1,
     * A2) and B (collapsed) gives [A, A1, A2, B].
     */
    private void buildExpandedNodeList() {
        expandedNodeList.clear();
        for (int rootIndex = 0; rootIndex < root.getChildren().size(); rootIndex++) {
            TreeNode child = root.getChildren().get(rootIndex);
            insertNode(expandedNodeList, child);
        }
    }

    /**
     * Pre-order walk: a node is added before its descendants, and a collapsed node hides its whole
     * subtree, even descendants that are marked expanded themselves.
     */
    private void insertNode(List<TreeNode> list, TreeNode node) {
        list.add(node);
        if (!node.hasChild()) {
            return;
        }
        if (node.isExpanded()) {
            for (TreeNode child : node.getChildren()) {
                insertNode(list, child);
            }
        }
    }

    @Override
    public int getItemViewType(int position) {
        TreeNode node = expandedNodeList.get(position);
        return this.baseNodeViewFactory.getViewType(node);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself; the parent is passed
        // only so the layout params resolve.
        View nodeView = LayoutInflater.from(this.context).inflate(this.baseNodeViewFactory.getNodeLayoutId(viewType), parent, false);
        // The binder returned by the factory is itself the ViewHolder, so onBindViewHolder can
        // cast it back.
        BaseNodeViewBinder baseNodeViewBinder = this.baseNodeViewFactory.getNodeViewBinder(nodeView, viewType);
        baseNodeViewBinder.setTreeView(this.treeView);
        return baseNodeViewBinder;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int position) {
        final View itemView = viewHolder.itemView;
        final TreeNode treeNode = expandedNodeList.get(position);
        final BaseNodeViewBinder viewBinder = (BaseNodeViewBinder) viewHolder;
        // The background is set in both branches because holders are recycled, and a gray row
        // would otherwise keep its color when reused for an enabled node.
        if (!mIDataOpreate.isCanOpreate(treeNode.getId())) {
            itemView.setBackgroundColor(context.getResources().getColor(R.color.gray20));
        } else {
            itemView.setBackgroundColor(context.getResources().getColor(R.color.white));
        }
        // A binder with a non-zero trigger id toggles only from that child view; otherwise the
        // whole row handles clicks, but only when the node allows item clicks.
        if (viewBinder.getToggleTriggerViewId() != 0) {
            View toggleTriggerView = itemView.findViewById(viewBinder.getToggleTriggerViewId());
            if (toggleTriggerView != null) {
                toggleTriggerView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The node's expanded flag is flipped first, so the binder receives the
                        // new state.
                        onNodeToggled(treeNode);
                        viewBinder.onNodeToggled(treeNode, treeNode.isExpanded());
                    }
                });
            }
        } else if (treeNode.isItemClickEnable()) {
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Without a data source or operator, the click is ignored.
                    if (null == mIDataSource || null == mIDataOpreate) {
                        return;
                    }
                    // Asks asynchronously whether the node has children; the node and binder are
                    // the ones captured when this row was bound.
                    mIDataSource.hasChild(treeNode.getId()).compose(RxUtils.schedulersTransformer())
                            .subscribe(new Consumer<Boolean>() {
                                @Override
                                public void accept(Boolean aBoolean) throws Exception {
                                    // A node with sex -1 that has children acts as a group: if
                                    // expanded, refreshDataList collapses it; if collapsed,
                                    // loadChild fetches fresh children first. Otherwise only User
                                    // values open the detail screen, and anything else does
                                    // nothing.
                                    if (treeNode.getSex() == -1 && aBoolean) {
                                        if (treeNode.isExpanded()) {
                                            refreshDataList(treeNode, viewBinder);
                                        } else {
                                            loadChild(treeNode, viewBinder);
                                        }

                                    } else if (treeNode.getValue() instanceof User) {
                                        goDetail(treeNode);
                                    }
                                }
                            });
                }
            });
        }
        if (viewBinder instanceof CheckableNodeViewBinder) {
            setupCheckableItem(itemView, treeNode, (CheckableNodeViewBinder) viewBinder);
        }
        viewBinder.bindView(mIDataOpreate, treeNode);
    }

    /**
     * Does nothing when no contacts view was supplied.
     */
    private void goDetail(TreeNode treeNode) {
        if (null != mIContactsView) {
            mIContactsView.goDetail(treeNode.getUid(), treeNode.getTitle());
        }
    }


    /**
     * Fetches children and builds them as TreeNodes one level deeper than this node. It then
     * replaces the node's children and goes through refreshDataList, which expands the group (sex
     * -1) and inserts the new rows. A failure shows its message as a toast.
     */
    private void loadChild(TreeNode treeNode, BaseNodeViewBinder viewBinder) {
        mIDataSource.getChildDataList(treeNode.getId())
                .compose(TreeHelper.node2Tree(treeNode.getLevel() + 1))
                .compose(RxUtils.schedulersTransformer())
                .subscribe(new Consumer<List<TreeNode>>() {
                    @Override
                    public void accept(List<TreeNode> treeNodes) throws Exception {
                        // Clearing first keeps repeated expansions from adding the same children
                        // twice, since each expansion reloads.
                        treeNode.getChildren().clear();
                        for (TreeNode treeNodeItem : treeNodes) {
                            treeNode.addChild(treeNodeItem);
                        }
                        refreshDataList(treeNode, viewBinder);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        ToastUtils.showShort(throwable.getMessage());
                    }
                });
    }


    private void setupCheckableItem(View itemView, final TreeNode treeNode, CheckableNodeViewBinder checkableNodeViewBinder) {
        LinearLayout checkBoxContainer = (LinearLayout) itemView.findViewById(R.id.checkBoxContainer);
        View checkboxView = itemView.findViewById(R.id.checkBox);
        // The checkbox image is set before the visibility checks, so it matches the selection even
        // when the box is hidden.
        checkboxView.setBackgroundResource(mIDataOpreate.isSelect(treeNode.getValue().getId()) ? R.drawable.item_select :
                R.drawable.item_none_select);


        // Outside select mode the box is GONE, and no click listener is attached on this bind.
        if (!mIDataOpreate.isSelectModel()) {
            checkBoxContainer.setVisibility(View.GONE);
            return;
        } else {
            checkBoxContainer.setVisibility(View.VISIBLE);
            // A leaf with no uid is INVISIBLE: it keeps its space for alignment but gets no
            // listener.
            if (treeNode.getChildren().size() == 0 && treeNode.getUid() == null) {
                checkBoxContainer.setVisibility(View.INVISIBLE);
                return;
            } else {
                checkBoxContainer.setVisibility(View.VISIBLE);
            }
        }


        checkBoxContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Nodes the operator marks as not operable ignore checkbox clicks.
                if (!mIDataOpreate.isCanOpreate(treeNode.getId())) return;

                // 不在mutli模式下，并且未选中，进行取消当前
                if (!mIDataOpreate.isMutliModel() && !mIDataOpreate.isSelect(treeNode.getValue().getId())) {
                    // Single mode with this node not yet selected: a User replaces the first
                    // current selection, while a Depart is rejected with a toast.
                    if (treeNode.getValue() instanceof User) {
                        //先解决掉人员单选的问题
                        if (null != mIDataOpreate.getSelectResult().result
                                && mIDataOpreate.getSelectResult().result.size() > 0) {
                            // A first selection that is the logged-in user is never removed here,
                            // so in single mode it can stay alongside the newly added user.
                            if (!mIDataOpreate.getSelectResult().result.get(0)
                                    .getId().equals(MainStore.ins().getLoginUid())) {
                                mIDataOpreate.removeAndChildSelectData(mIDataOpreate.getSelectResult().result.get(0))
                                        .compose(RxUtils.schedulersTransformer()).subscribe();
                            }
                        }
                    } else if (treeNode.getValue() instanceof Depart) {
                        //把部门单选排除掉
                        ToastUtils.showShort("当前为单选模式，无法选中部门！");
                        return;
                    }
                }

                // Reached for departments only in multi mode, or in single mode when the
                // department is already selected, because unselected departments returned above.
                if (treeNode.getValue() instanceof Depart) {
                    if (!mIDataOpreate.isSelect(treeNode.getValue().getId())) {
                        // Adds the department together with its descendants; success needs no
                        // handling, and an OutMaxSelectException shows the limit from
                        // maxSelectCount.
                        mIDataOpreate.addAndChildSelectData(treeNode.getValue())
                                .compose(RxUtils.schedulersTransformer())
                                .subscribe(new Consumer<List<IDataNode>>() {
                                               @Override
                                               public void accept(List<IDataNode> iDataNodes) throws Exception {
                                               }
                                           },
                                        new Consumer<Throwable>() {
                                            @Override
                                            public void accept(Throwable throwable) throws Exception {
                                                if (throwable instanceof OutMaxSelectException) {
                                                    ToastUtils.showShort("已超出最多" + mIDataOpreate.maxSelectCount() + "人限制");
                                                } else {
                                                    ToastUtils.showShort(throwable.getMessage());
                                                }
                                            }
                                        });
                    } else {
                        // Deselecting a department also deselects its descendants.
                        mIDataOpreate.removeAndChildSelectData(treeNode.getValue())
                                .compose(RxUtils.schedulersTransformer())
                                .subscribe(new Consumer<List<IDataNode>>() {
                                    @Override
                                    public void accept(List<IDataNode> iDataNodes) throws Exception {

                                    }
                                });
                    }
                } else if (treeNode.getValue() instanceof User) {
                    // Users are added or removed synchronously; addSelectData can throw
                    // OutMaxSelectException when the limit is reached, which is shown as a toast
                    // instead.
                    if (mIDataOpreate.isSelect(treeNode.getValue().getId())) {
                        mIDataOpreate.removeSelectData(treeNode.getValue());
                    } else {
                        try {
                            mIDataOpreate.addSelectData(null, treeNode.getValue());
                        } catch (OutMaxSelectException e) {
                            ToastUtils.showShort("已超出最多" + mIDataOpreate.maxSelectCount() + "人限制");
                        }
                    }
                }
            }
        });
    }

    /**
     * Sets the node's own flag, then pushes the state down to its descendants, then up to its
     * ancestors, refreshing each visible row that changed.
     */
    public void selectNode(boolean isSelected, TreeNode targetNode) {

        targetNode.setSelected(isSelected);
        selectChildren(targetNode, isSelected);
        selectParentIfNeed(targetNode, isSelected);
    }

    private void selectChildren(TreeNode node, boolean isSelected) {
        // The refresh covers the node's row plus one row per changed descendant, counted from the
        // node's position. For example, a node at 3 with 2 changed children refreshes rows 3 to 5.
        // A node that is not visible refreshes nothing.
        List<TreeNode> changedList = TreeHelper.selectNodeAndChild(mIDataOpreate, node, isSelected);
        int index = expandedNodeList.indexOf(node);
        if (index != -1 && changedList.size() > 0) {
            notifyItemRangeChanged(index, changedList.size() + 1);
        }
    }

    /**
     * if node is selected then find its parent to judge whether parent node should be selected or not.
     * if node isn't selected then try to unselect its parent.
     * 如果当前是已经选中的状态则循环查找父节点如果父节点的子节点虽有选中则选中父节点否则不选
     * 如果未被选中则一直取消选中当前的父节点
     *
     * @param node              the node to be judged.
     * @param isSelectOperation 操作标记
     */
    public void selectParentIfNeed(TreeNode node, boolean isSelectOperation) {
        // Each ancestor whose state changed is refreshed on its own, because ancestors are not
        // next to each other in the list; ancestors that are not visible are skipped.
        List<TreeNode> changedList = TreeHelper.selectParentIfNeedWhenNodeSelected(node, isSelectOperation);
        if (changedList.size() > 0) {
            for (TreeNode changedNode : changedList) {
                int index = expandedNodeList.indexOf(changedNode);
                if (index != -1) {
                    notifyItemChanged(index);
                }
            }
        }
    }

    /**
     * 点击状态展开下级内容
     *
     * @param node 点击的节点
     */
    private void onNodeToggled(TreeNode node) {
        // Flips the flag and then inserts or removes the descendant rows to match the new state.
        node.setExpanded(!node.isExpanded());
        if (node.isExpanded()) {
            expandNode(node);
        } else {
            collapseNode(node);
        }
    }

    @Override
    public int getItemCount() {
        return expandedNodeList == null ? 0 : expandedNodeList.size();
    }


    /**
     * Rebuilds the whole list from the tree and redraws every row, without the item animations the
     * incremental paths give.
     */
    void refreshView() {
        buildExpandedNodeList();
        notifyDataSetChanged();
    }

    /**
     * position is the parent's row, and the nodes go right after it. For example, a parent at 2
     * with 3 children gets rows 3, 4 and 5. A parent that is not visible (-1) or a null list
     * changes nothing.
     */
    private void insertNodesAtIndex(int position, List<TreeNode> nodes) {
        if (position < 0 || position > expandedNodeList.size() - 1 || nodes == null){
            return;
        }
        expandedNodeList.addAll(position + 1, nodes);
        notifyItemRangeInserted(position + 1, nodes.size());
    }

    /**
     * Rows are removed by equality, and the removal is reported as a contiguous block that starts
     * right after the parent row.
     */
    private void removeNodesAtIndex(int position, List<TreeNode> nodes) {
        if (position < 0 || position > expandedNodeList.size() - 1 || nodes == null){
            return;
        }
        expandedNodeList.removeAll(nodes);
        notifyItemRangeRemoved(position + 1, nodes.size());
    }

    void expandNode(TreeNode node) {
        if (node == null){
            return;
        }
        // TreeHelper returns the descendants to show, in order, for insertion after the node's
        // row.
        List<TreeNode> children = TreeHelper.expandNode(node, false);
        insertNodesAtIndex(expandedNodeList.indexOf(node), children);
    }

    void collapseNode(TreeNode node) {
        if (node == null){
            return;
        }
        List<TreeNode> nodes = TreeHelper.collapseNode(node, false);
        removeNodesAtIndex(expandedNodeList.indexOf(node), nodes);
    }

    /**
     * A node without a parent, such as the root, is never deleted. The node is taken out of the
     * tree only if it is reachable from root.
     */
    void deleteNode(TreeNode treeNode) {
        if (treeNode == null || treeNode.getParent() == null) return;

        List<TreeNode> levelNodes = TreeHelper.getAllNodes(root);
        if (levelNodes.indexOf(treeNode) != -1) {
            treeNode.getParent().removeChild(treeNode);
        }

        // Collapsing while the node's row is still in the list removes its visible descendants;
        // removeNodesAtIndex needs that row's index.
        collapseNode(treeNode);

        // The node's own row is removed last, so the index reported to notifyItemRemoved is still
        // correct.
        int index = expandedNodeList.indexOf(treeNode);
        if (index != -1){
            expandedNodeList.remove(treeNode);
            notifyItemRemoved(index);
        }
    }

    void setTreeView(TreeView treeView) {
        this.treeView = treeView;
    }

    /**
     * Group nodes (sex -1) flip their expansion and the binder gets the new expanded state; other
     * nodes are not toggled, and the binder gets whether their uid is selected.
     */
    public void refreshDataList(final TreeNode treeNode, BaseNodeViewBinder viewBinder) {
        if (treeNode.getSex() == -1) {
            onNodeToggled(treeNode);
            viewBinder.onNodeToggled(treeNode, treeNode.isExpanded());
        } else {
            viewBinder.onNodeToggled(treeNode, mIDataOpreate.isSelect(treeNode.getUid()));
        }
    }

}

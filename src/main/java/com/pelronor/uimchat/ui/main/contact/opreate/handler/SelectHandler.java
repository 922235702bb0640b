/*
 * Tracks which nodes of a contacts tree are selected, under a limit on how many counted nodes may
 * be selected at once. Nodes are kept in three maps keyed by id: the origin selection given to
 * init, the current selection, and a locked set whose members setSelect refuses to change. Every
 * selection path ends in setSelect(IDataNode, boolean), which keeps selectCount in step with the
 * selected map. getResult then compares the current selection with the origin to report adds and
 * removes.
 */
package com.pelronor.uimchat.ui.main.contact.opreate.handler;

import com.pelronor.uimchat.ui.main.contact.data.IDataNode;
import com.pelronor.uimcore.utils.KLog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

public class SelectHandler {
    /**
     * Counts only selected nodes whose isSelectCount() is true, so it can be smaller than the size
     * of selectedList. Every limit check reads this value.
     */
    AtomicInteger selectCount = new AtomicInteger(0);
    /**
     * Limit used when no constructor sets one: 100 counted nodes.
     */
    int maxSelectCount = 100;

    Map<String, IDataNode> originList = new HashMap<>();
    Map<String, IDataNode> selectedList = new HashMap<>();
    Map<String, IDataNode> notCanOpreateList = new HashMap<>();

    public SelectHandler() {
    }

    /**
     * The limit is stored before init runs, so the origin nodes are checked against it rather than
     * against the default.
     */
    public SelectHandler(List<IDataNode> mOriginNodes, List<IDataNode> notCanOpreateList, int maxSelectCount) {
        this();
        this.maxSelectCount = maxSelectCount;
        init(mOriginNodes, notCanOpreateList);
    }

    public SelectHandler(int maxSelectCount) {
        this();
        this.maxSelectCount = maxSelectCount;
    }

    public void setMaxSelectCount(int maxSelectCount) {
        this.maxSelectCount = maxSelectCount;
    }

    /**
     * Origin nodes are selected before the locked list is filled, so a node in both lists starts
     * selected and can never be deselected. If the origin nodes exceed the limit, the exception is
     * only logged and none are selected or kept as origin, so getResult reports no removes.
     */
    public void init(List<IDataNode> mOriginNodes, List<IDataNode> notCanOpreateList) {
        try {
            for (IDataNode node : mOriginNodes) {
                originList.put(node.getId(), node);
            }
            initSelect(mOriginNodes);
        } catch (OutMaxSelectException e) {
            KLog.e(e);
            originList.clear();
        }
        setNotCanOpreateList(notCanOpreateList);
    }

    /**
     * The check adds the full list size, including nodes already selected or not counted, so with
     * 95 of 100 selected, a list of 6 throws even if some are already selected. Because it runs
     * before any change, a throw leaves the state untouched.
     */
    public List<IDataNode> initSelect(List<IDataNode> selectedList) throws OutMaxSelectException {
        if (getSelectedCount() + selectedList.size() > maxSelectCount) {
            throw new OutMaxSelectException();
        }
        List<IDataNode> selected = new ArrayList<>();
        if (selectedList != null && selectedList.size() > 0) {
            for (IDataNode node : selectedList) {
                if (setSelect(node, true)) {
                    selected.add(node);
                }
            }
        }

        return selected;
    }

    /**
     * Deselecting never throws. Selecting is checked up front by assuming every node adds one, so
     * the per-node checks inside cannot fail afterwards. Locked nodes are left out of the returned
     * list.
     */
    public List<IDataNode> setSelect(List<IDataNode> selectedList, boolean isSelect) throws OutMaxSelectException {
        if (isSelect && getSelectedCount() + selectedList.size() > maxSelectCount) {
            throw new OutMaxSelectException();
        }
        List<IDataNode> selected = new ArrayList<>();
        if (selectedList != null && selectedList.size() > 0) {
            for (IDataNode node : selectedList) {

                if (setSelect(node, isSelect)) {
                    selected.add(node);
                }
            }
        }

        return selected;
    }

    /**
     * The limit check is skipped when the node is already selected, so at 9 of 9, re-selecting a
     * counted node does not throw. Returns false only for locked ids, and true otherwise, whether or not
     * the state changed.
     */
    public boolean setSelect(IDataNode node, boolean isSelect) throws OutMaxSelectException {
        // Uncounted nodes add zero, so at 9 of 9 a node whose isSelectCount() is false still
        // passes. This check runs before the locked test, so selecting a locked node can still
        // throw.
        if (isSelect && !isSelect(node.getId()) && getSelectedCount() + (node.isSelectCount() ? 1 : 0) > maxSelectCount) {
            throw new OutMaxSelectException();
        }
        if (notCanOpreateList != null) {
            if (notCanOpreateList.containsKey(node.getId())) {
                return false;
            }
        }
        // Acting only on a real change of state keeps repeated calls from counting a node twice or
        // decrementing it more than once.
        if (isSelect(node.getId()) != isSelect) {
            if (isSelect) {
                if (node.isSelectCount()) {
                    selectCount.addAndGet(1);
                }
                selectedList.put(node.getId(), node);
            } else {
                if (node.isSelectCount()) {
                    selectCount.decrementAndGet();
                }
                selectedList.remove(node.getId());
            }
        }
        return true;
    }

    public boolean isSelect(String id) {
        if (selectedList.containsKey(id)) {
            return true;
        }
        return false;
    }

    public void setNotCanOpreateList(List<IDataNode> notCanOpreateList) {
        if (notCanOpreateList != null && notCanOpreateList.size() > 0) {
            for (IDataNode node : notCanOpreateList) {
                this.notCanOpreateList.put(node.getId(), node);
            }
        }
    }

    /**
     * Returns true for any id not in the locked map.
     */
    public boolean isCanOpreate(String id) {
        if (notCanOpreateList != null) {
            return !notCanOpreateList.containsKey(id);
        }
        return false;
    }

    public int getSelectedCount() {
        return selectCount.get();
    }

    public static class SelectResult {
        public List<IDataNode> adds;
        public List<IDataNode> removes;
        public List<IDataNode> result;
    }

    public SelectResult getResult() {
        List<IDataNode> adds = new ArrayList<>();
        List<IDataNode> removes = new ArrayList<>();
        List<IDataNode> result = new ArrayList<>();
        // origin and selected nodes together, so deselected origin nodes show up as removes
        Map<String, IDataNode> allNodes = new HashMap<>(originList);
        // For an id present in both maps, putAll keeps the node instance from the selected map.
        allNodes.putAll(selectedList);
        // Iteration follows HashMap order, so none of the three lists has a defined order.
        for (IDataNode node : allNodes.values()) {
            boolean isSelected = selectedList.containsKey(node.getId());
            boolean isOrigin = originList.containsKey(node.getId());
            if (isOrigin && !isSelected) {
                removes.add(node);
            } else if (!isOrigin && isSelected) {
                adds.add(node);
            }
            if (isSelected) {
                result.add(node);
            }
        }
        SelectResult selectResult = new SelectResult();
        selectResult.adds = adds;
        selectResult.removes = removes;
        selectResult.result = result;
        return selectResult;
    }

    /**
     * The limit is kept. After this, getResult returns three empty lists until nodes are selected
     * again.
     */
    public void clear() {
        if (originList != null) originList.clear();
        if (selectedList != null) selectedList.clear();
        if (notCanOpreateList != null) notCanOpreateList.clear();
        selectCount.set(0);
    }
}

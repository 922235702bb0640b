/*
 * Declares the selection strategy a contacts tree uses. It covers adding and removing nodes singly
 * or together with their children, querying selection state and limits, confirming or cancelling,
 * and registering listeners. The child-including add and remove methods return an Observable of a
 * node list, so callers subscribe to get the outcome. addSelectData returns at once and signals an
 * exceeded limit by throwing OutMaxSelectException. getSelectResult exposes a
 * SelectHandler.SelectResult, which splits nodes into adds, removes and the full current
 * selection.
 */
package com.pelronor.uimchat.ui.main.contact.opreate;

import android.content.Context;

import com.pelronor.uimchat.ui.main.contact.data.IDataNode;
import com.pelronor.uimchat.ui.main.contact.opreate.handler.OutMaxSelectException;
import com.pelronor.uimchat.ui.main.contact.opreate.handler.SelectHandler;
import com.pelronor.uimchat.ui.main.contact.opreate.inter.IDataOpreateView;
import com.pelronor.uimchat.ui.main.contact.opreate.inter.IItemSelectChangeListener;
import com.pelronor.uimchat.ui.main.contact.opreate.inter.ISelectAllListener;
import com.pelronor.uimchat.ui.main.contact.opreate.inter.ISelectChangeCallback;

import io.reactivex.Observable;

import java.util.List;

public interface IDataOpreate {


    Observable<List<IDataNode>> addAndChildSelectData(IDataNode item);

    Observable<List<IDataNode>> addAndChildSelectData(List<IDataNode> datas);

    /**
     * Besides the nodes, this takes an ISelectAllListener, and it can throw OutMaxSelectException,
     * so callers must handle the limit case.
     */
    boolean addSelectData(ISelectAllListener selectAll, IDataNode... item) throws OutMaxSelectException;

    void removeSelectData(IDataNode... items);

    Observable<List<IDataNode>> removeAndChildSelectData(IDataNode item);

    Observable<List<IDataNode>> removeAndChildSelectData(List<IDataNode> item);
    /***
     * 判断是否是选择状态
     */
    boolean isSelect(String id);

    boolean isCanAddAll();
    /***
     * 判断是是否可进行整个组的选择
     */
    boolean isSelectModel();
    /***
     * 判断是否多选
     */
    boolean isMutliModel();

    /***
     * 点击选中结束后的点击确定
     */
    void onComfirmClick(Context context, IDataOpreateView mIDataTreeView);
    /***
     * 用户点击进行了取消
     */
    void onCannel();
    /***
     * 如果允许外部能查看到操作了哪些项目
     */
    SelectHandler.SelectResult getSelectResult();
    /***
     * 单项点击事件
     */
    void onItemCilck(Context context, IDataNode item, IDataOpreateView mIDataTreeView);

    /***
     * 获取当前页面的标题
     */
    String getTitle(String baseTitle);
    /***
     * 获取选中总人数的上限（最大值）
     */
    int maxSelectCount();
    /***
     * 获取选中总人数的上限（最大值）
     */
    int maxSelectCount(int maxSelectCount);
    /***
     * 获得选择的次数
     */
    int selectedCount();

    /**
     * Whole-selection callbacks and per-item listeners each have their own add and remove pair, so
     * a listener must be removed through the same pair that registered it.
     */
    void addSelectChangeListener(ISelectChangeCallback mISelectChangeCallback);

    void removeSelectChangeListener(ISelectChangeCallback mISelectChangeCallback);
    void addItemSelectChangeListener(IItemSelectChangeListener mISelectChangeCallback);

    void removeItemSelectChangeListener(IItemSelectChangeListener mISelectChangeCallback);
    /***
     * 是否允許整部門操作
     */
    boolean isCanOpreate(String id);
}

/*
 * Configures contact selection for choosing people to mention in a group message. Nodes already
 * mentioned are handed to init both as the preselected list and as the non-operable list.
 * Multi-select is on, whole-group adding is off, and the limit is fixed at 9 whatever value is
 * passed. On confirm, the full current selection goes to AitManager together with a view whose
 * finish forwards to the caller's view. Cancelling and item clicks do nothing here.
 */
package com.pelronor.uimchat.ui.main.contact.opreate.impl;

import android.content.Context;

import com.pelronor.uimchat.ui.main.contact.data.IDataNode;
import com.pelronor.uimchat.ui.main.contact.opreate.handler.SelectHandler;
import com.pelronor.uimchat.ui.main.contact.opreate.inter.IDataOpreateView;
import com.pelronor.uimchat.ui.session.ait.AitManager;

import java.util.ArrayList;
import java.util.List;

public class AitMsgOpreate extends BaseSelectDeptUserOpreate {
    public static final int ADDAITPERSON = 0;
    String groupId;
    int operateType;

    public AitMsgOpreate(String groupId, List<IDataNode> isAitNode, int operateType) {
        this.operateType = operateType;
        this.groupId = groupId;
        List<IDataNode> selectNodes = new ArrayList<>();
        List<IDataNode> notOperateNodes = new ArrayList<>();

        if (isAitNode != null && isAitNode.size() > 0) {
            selectNodes.addAll(isAitNode);
            notOperateNodes.addAll(isAitNode);
        }
        init(selectNodes, notOperateNodes);
    }


    @Override
    public boolean isCanAddAll() {
        return false;
    }

    @Override
    public boolean isMutliModel() {
        return true;
    }

    @Override
    public int maxSelectCount() {
        return maxSelectCount(0);
    }

    /**
     * Ignores its argument and returns 9. maxSelectCount() goes through this method too.
     */
    @Override
    public int maxSelectCount(int maxSelectCount) {
        return 9;
    }

    @Override
    public void onComfirmClick(Context context, IDataOpreateView mIDataOpreateView) {
        SelectHandler.SelectResult selectResult = getSelectResult();
        // Sends result rather than adds, so nodes that were selected from the start are sent again
        // along with the new ones.
        AitManager.ins().insertAit(selectResult.result, new IDataOpreateView() {
            @Override
            public void finish() {
                mIDataOpreateView.finish();
            }
        });
    }

    @Override
    public void onCannel() {

    }

    @Override
    public void onItemCilck(Context context, IDataNode item, IDataOpreateView mIDataTreeView) {

    }

    @Override
    public String getTitle(String baseTitle) {
        return "选择提醒的人";
    }

}

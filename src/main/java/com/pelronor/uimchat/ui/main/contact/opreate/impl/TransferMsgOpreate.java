/*
 * Runs a contact picker for forwarding a message. The selection is seeded from the caller's list.
 * Confirming converts selected sessions into User or Group nodes and passes them to
 * TransMsgUtil.createDiolog. In single-check mode with only users selected, it adds the login
 * user, needs at least three member ids, builds a title from nicknames, and passes the members
 * with type 2. Otherwise it passes the converted nodes with type 0 and no members.
 * maxSelectCount(int) stores the cap in num and in the select handler, and maxSelectCount()
 * reports it.
 */
package com.pelronor.uimchat.ui.main.contact.opreate.impl;

import android.content.Context;

import com.pelronor.uimchat.R;
import com.pelronor.uimchat.service.model.Session;
import com.pelronor.uimchat.service.model.User;
import com.pelronor.uimchat.store.ContactStore;
import com.pelronor.uimchat.store.MainStore;
import com.pelronor.uimchat.ui.main.contact.data.IDataNode;
import com.pelronor.uimchat.ui.main.contact.opreate.inter.IDataOpreateView;
import com.pelronor.uimchat.ui.main.contact.opreate.utils.TransMsgUtil;
import com.pelronor.uimcore.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

public class TransferMsgOpreate extends BaseSelectDeptUserOpreate {

    /**
     * Cap code 0 gives a limit of 9, and code 1 gives 500.
     */
    public static final int TRANSMSGGROUP = 0;
    int operateType;
    /**
     * The current selection cap. It starts at 9 until maxSelectCount(int) changes it.
     */
    int num = 9;
    /**
     * When false, createGroupTrans tries to build a new group from users. When true, it always
     * forwards to the converted nodes.
     */
    private boolean mutilCheck = false;//单选改为多选

    public TransferMsgOpreate(List<IDataNode> selecteds) {
        super();
        List<IDataNode> selects = new ArrayList<>();
        List<IDataNode> phones = new ArrayList<>();
        if (selecteds != null && selecteds.size() > 0) {
            selects.addAll(selecteds);
            phones.addAll(selecteds);
        }
        init(selects, phones);
    }

    @Override
    public int maxSelectCount() {
        return num;
    }

    @Override
    public int maxSelectCount(int operateType) {
        // Code 0 and any unknown code give 9, and code 1 gives 500. The value is pushed into the
        // select handler so the limit it enforces matches what maxSelectCount() reports.
        switch (operateType) {
            case TRANSMSGGROUP:
                num = 9;
                break;
            case 1:
                num = 500;
                break;
            default:
                num = 9;
                break;
        }
        getSelectHandler().setMaxSelectCount(num);
        return num;
    }

    @Override
    public void onItemCilck(Context context, IDataNode node, IDataOpreateView iDataOpreateView) {
        // Deselects any node kind, not just users.
        removeSelectData(node);
    }

    /**
     * 是否单选改为多选
     */
    public void setMutilCheck(boolean mutilCheck) {
        this.mutilCheck = mutilCheck;
    }

    public boolean isMutilCheck() {
        return this.mutilCheck;
    }

    @Override
    public void onComfirmClick(Context context, IDataOpreateView iDataOpreateView) {
        // Uses the full selection in result, not only the newly added nodes.
        createGroupTrans(context, getSelectResult().result, iDataOpreateView);


    }


    public void createGroupTrans(Context context, List<IDataNode> selectResult, IDataOpreateView iDataOpreateView) {

        if (!isMutilCheck()) {
            boolean isUser = true;
            // A single Session anywhere in the selection switches to the forward-to-existing-chats
            // path. Example: [userA, session] makes isUser false.
            for (IDataNode node : selectResult) {
                if (node instanceof Session) {
                    isUser = false;
                }
            }
            List<IDataNode> listT = changeIDataNode(selectResult);

            if (isUser) {
                // Adds the login user so the sender becomes a member. Two selected users plus the
                // sender give 3 ids and pass the check. One user plus the sender gives 2 and shows
                // the create_group_num toast.
                if (!listT.contains(MainStore.ins().getLoginUser())) {
                    listT.add(MainStore.ins().getLoginUser());
                }
                String[] members = getMemberIds(listT);

                // An empty id list returns without any message.
                if (members.length == 0) {
                    return;
                }

                if (members != null && members.length < 3) {
                    ToastUtils.showShort(R.string.create_group_num);
                    return;
                }


                String title = setGroupTitle(members);

                TransMsgUtil.getInstance().createDiolog(iDataOpreateView, context, "", title, members, 2, new ArrayList<IDataNode>());

            } else {

                // Forwards to the converted users and groups, with no new-group title or members.
                TransMsgUtil.getInstance().createDiolog(iDataOpreateView, context, "", "", new String[]{}, 0, listT);

            }
        } else {
            List<IDataNode> listT = changeIDataNode(selectResult);
            TransMsgUtil.getInstance().createDiolog(iDataOpreateView, context, "", "", new String[]{}, 0, listT);
        }
    }

    /**
     * Session type 1 is looked up by session id in ContactStore.userMaps. Type 2 is looked up in
     * the group cache. Other session types are dropped, and nodes that are not sessions pass
     * through unchanged.
     */
    private List<IDataNode> changeIDataNode(List<IDataNode> listInputs) {

        List<IDataNode> listT = new ArrayList<>();
        for (IDataNode node : listInputs) {
            if (node instanceof Session) {
                Session session = (Session) node;
                switch (session.getSessionType()) {
                    case 1:
                        listT.add((User) ContactStore.ins().userMaps.get(((Session) node).getSessionId()));
                        break;
                    case 2:
                        listT.add(ContactStore.ins().getGroupInCache(((Session) node).getSessionId()));
                        break;
                    default:
                        break;
                }
            } else {
                listT.add(node);
            }
        }

        return listT;
    }

    /**
     * Joins the cached nicknames of up to the first 10 ids with commas, then cuts the result to 16
     * characters plus "...". Example: nicknames aaaa, bbbb, cccc and dddd give
     * "aaaa,bbbb,cccc,dddd", which is 19 characters and becomes "aaaa,bbbb,cccc,d...".
     */
    public String setGroupTitle(String[] members) {
        String title = "";
        StringBuilder sb = new StringBuilder();
        final int num = 10;
        int loop = members.length <= num ? members.length : num;
        String nickName = "";
        for (int i = 0; i < loop; i++) {
            nickName = ContactStore.ins().getUserNickNameInCache(members[i]);
            sb.append(nickName);
            if (i != loop - 1) {
                sb.append(",");
            }
        }

        title = sb.toString();

        if (title.length() > 16) {
            title = title.substring(0, 16);
            title += "...";
        }
        return title;
    }

    /**
     * Keeps only User ids, in selection order, so converted Group nodes are skipped.
     */
    private String[] getMemberIds(List<IDataNode> nodes) {
        List<String> ids = new ArrayList<>();
        for (IDataNode node : nodes)
            if (node instanceof User)
                ids.add(((User) node).getId());
        return ids.toArray(new String[ids.size()]);
    }

    /**
     * 获取标题
     */
    @Override
    public String getTitle(String contactPermission) {
        return "选择联系人";
    }

    @Override
    public boolean isCanAddAll() {
        return true;
    }

    @Override
    public boolean isMutliModel() {
        return true;
    }


    @Override
    public void onCannel() {

    }


}

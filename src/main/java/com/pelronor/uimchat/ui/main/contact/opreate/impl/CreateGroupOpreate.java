/*
 * Drives a contact-picker screen whose confirm action, chosen by operateType, creates a group,
 * adds members to or removes them from group groupId, starts a group audio or video call, or
 * invites people into a running call. Each constructor seeds the inherited selection through init.
 * onItemCilck deselects users, and onComfirmClick reads getSelectResult and dispatches on
 * operateType. Every branch turns the chosen nodes into id arrays and calls an IMDataControl
 * observable on the RxUtils schedulers, and most success paths finish the picker view. groupId is
 * reused as a session id for calls and parsed as an integer room id for invites.
 */
package com.pelronor.uimchat.ui.main.contact.opreate.impl;

import android.content.Context;
import android.util.Log;

import com.pelronor.uimchat.R;
import com.pelronor.uimchat.UIMClient;
import com.pelronor.uimchat.service.IMDataControl;
import com.pelronor.uimchat.service.model.Group;
import com.pelronor.uimchat.service.model.User;
import com.pelronor.uimchat.service.vo.AVRoomInfo;
import com.pelronor.uimchat.store.MainStore;
import com.pelronor.uimchat.store.SessionStore;
import com.pelronor.uimchat.ui.component.qrcode.CustomProgressDialog;
import com.pelronor.uimchat.ui.main.contact.data.IDataNode;
import com.pelronor.uimchat.ui.main.contact.opreate.handler.SelectHandler;
import com.pelronor.uimchat.ui.main.contact.opreate.inter.IDataOpreateView;
import com.pelronor.uimchat.ui.session.SessionActivity;
import com.pelronor.uimchat.ui.session.info.SessionInfoActivity;
import com.pelronor.uimchat.utils.ActivityUtils;
import com.pelronor.uimchat.utils.UserUtils;
import com.pelronor.uimchat.utils.dialog.CustomDialog;
import com.pelronor.uimchat.utils.dialog.ICustomDIalogListener;
import com.pelronor.uimcore.utils.RxUtils;
import com.pelronor.uimcore.utils.ToastUtils;

import io.reactivex.ObservableSource;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.observers.DisposableObserver;

import java.util.ArrayList;
import java.util.List;

public class CreateGroupOpreate extends BaseSelectDeptUserOpreate {

    /**
     * Values for operateType that onComfirmClick and getTitle switch on. They share one numbering
     * space with CREATGROUP, ADDMEMBER and REMOVEMEMBER below, so a new code must not reuse 0 to
     * 6.
     */
    public static final int CREATAUDIO = 3;//新增音频
    public static final int CREATVIDEO = 4;//新增视频
    public static final int INVITE = 5;//邀请人加入音视频
    public static final int TRANSMSG = 6;//转发信息 待处理


    public static final int CREATGROUP = 0;
    public static final int ADDMEMBER = 1;
    public static final int REMOVEMEMBER = 2;
    /**
     * Set once in a constructor. It picks both the confirm branch and the screen title.
     */
    int operateType;
    /**
     * Holds the group id for add and remove, the session id for audio or video calls, and a
     * numeric room id for INVITE. The no-arg constructor leaves it null.
     */
    String groupId;
    private CustomProgressDialog customProgressDialog;

    /**
     * Copies the caller's nodes into two separate lists, so later changes to the selection do not
     * touch the caller's list. A null or empty input gives two empty lists.
     */
    public CreateGroupOpreate(String groupId, List<IDataNode> selecteds, int operateType) {
        super();
        this.operateType = operateType;
        this.groupId = groupId;
        List<IDataNode> selects = new ArrayList<>();
        List<IDataNode> phones = new ArrayList<>();
        if (selecteds != null && selecteds.size() > 0) {
            selects.addAll(selecteds);
            phones.addAll(selecteds);
        }
        init(selects, phones);
    }

    /**
     * Preselects the logged-in user in both lists so the creator shows as chosen. onComfirmClick
     * strips that user out again before createGroup counts members.
     */
    public CreateGroupOpreate() {
        super();
        this.operateType = CREATGROUP;
        List<IDataNode> phones = new ArrayList<>();
        List<IDataNode> selected = new ArrayList<>();
        selected.add(MainStore.ins().getLoginUser());
        phones.add(MainStore.ins().getLoginUser());
        init(phones, selected);
    }

    @Override
    public void onItemCilck(Context context, IDataNode node, IDataOpreateView iDataOpreateView) {
        // Only User nodes are deselected on tap. Taps on other node kinds are ignored here.
        if (node instanceof User)
            removeSelectData(node);
    }

    @Override
    public void onComfirmClick(Context context, IDataOpreateView iDataOpreateView) {

        // Group creation reads the full selection in result. Every other branch reads adds.
        SelectHandler.SelectResult selectResult = getSelectResult();

        switch (operateType) {
            case CREATGROUP:
                // Removes the first entry whose id equals the login uid. The break ends the loop
                // right after the remove, so the shifted indexes are never used. Example: [me, A,
                // B] becomes [A, B], which then passes createGroup's two-member check.
                for (int index = 0; index < selectResult.result.size(); index++) {
                    if (selectResult.result.get(index).getId().equals(MainStore.ins().getLoginUid())) {
                        selectResult.result.remove(index);
                        break;
                    }
                }
                createGroup(context, selectResult.result, iDataOpreateView);
                break;
            case ADDMEMBER:
                addGroupMember(context, selectResult.adds, iDataOpreateView);
                break;
            case REMOVEMEMBER:
                removeGroupMember(context, selectResult.adds, iDataOpreateView);
                break;
            // The final argument is the call type: 1 for audio here and 2 for video below.
            case CREATAUDIO:
                createGroupAV(context, selectResult.adds, iDataOpreateView, groupId, 1);
                break;
            case CREATVIDEO:
                createGroupAV(context, selectResult.adds, iDataOpreateView, groupId, 2);
                break;
            case INVITE:
                // Integer.parseInt throws NumberFormatException if groupId is null or not numeric,
                // and that happens before any request is made.
                inviteMemberToRoom(selectResult.adds, iDataOpreateView, Integer.parseInt(groupId));
                break;
        }
    }

    /**
     * 获取标题
     */
    @Override
    public String getTitle(String contactPermission) {
        switch (operateType) {
            case CREATGROUP:
                return "创建群";
            case ADDMEMBER:
                return "添加成员";
            case REMOVEMEMBER:
                return "移除成员";
            case CREATAUDIO:
            case CREATVIDEO:
            case INVITE:
                return "选择成员";
            default:
                return "创建群";
        }
    }

    @Override
    public boolean isCanAddAll() {
        return true;
    }

    @Override
    public boolean isMutliModel() {
        return true;
    }


    /**
     * Fetches the group first and adds members under the id returned with it. The progress
     * observer from CustomDialog receives the result and forwards it to the listener.
     */
    private void addGroupMember(Context context, List<IDataNode> selectResult, IDataOpreateView iDataOpreateView) {
        String members[] = getMemberIds(selectResult);
        CustomProgressDialog customProgressDialog = new CustomProgressDialog(context, R.style.CustomDialog, "正在添加群成员...");

        ICustomDIalogListener iCustomDIalogListener = new ICustomDIalogListener() {
            @Override
            public void onError(Throwable e) {
                ToastUtils.showShort("添加群成员失败！");
            }

            @Override
            public void onNext(Object o) {
                // Only an emitted item closes the view. A completion without an item leaves the
                // picker open.
                if (iDataOpreateView != null)
                    iDataOpreateView.finish();
            }

            @Override
            public void onComplete() {

            }
        };
        final DisposableObserver<Object> subscriber = CustomDialog.<Object>getCommonProgressDialog(customProgressDialog, iCustomDIalogListener);
        IMDataControl.getInstance().getGroupInfo(groupId).flatMap(new Function<Group, ObservableSource<Group>>() {
            @Override
            public ObservableSource<Group> apply(Group group) throws Exception {
                // A null group becomes an error signal through the throw, instead of a call to
                // addGroupMember.
                if (group != null) {
                    return IMDataControl.getInstance().addGroupMember(group.getGroupId(), members);
                }
                throw new Exception("群对象为空");
            }
        })
                .compose(RxUtils.schedulersTransformer())
                .subscribe(subscriber);

    }

    /**
     * Mirrors addGroupMember. The newly selected nodes in adds are the ones sent for removal.
     */
    private void removeGroupMember(Context context, List<IDataNode> selectResult, IDataOpreateView iDataOpreateView) {
        String members[] = getMemberIds(selectResult);

        CustomProgressDialog customProgressDialog = new CustomProgressDialog(context, R.style.CustomDialog, "正在移除群成员...");

        ICustomDIalogListener iCustomDIalogListener = new ICustomDIalogListener() {
            @Override
            public void onError(Throwable e) {
                ToastUtils.showShort("移除群成员失败！");
            }

            @Override
            public void onNext(Object o) {
                if (iDataOpreateView != null)
                    iDataOpreateView.finish();
            }

            @Override
            public void onComplete() {

            }
        };
        final DisposableObserver<Object> subscriber = CustomDialog.<Object>getCommonProgressDialog(customProgressDialog, iCustomDIalogListener);
        IMDataControl.getInstance().getGroupInfo(groupId).flatMap(new Function<Group, ObservableSource<Group>>() {
            @Override
            public ObservableSource<Group> apply(Group group) throws Exception {
                if (group != null) {
                    return IMDataControl.getInstance().removeGroupMember(group.getGroupId(), members);
                }
                throw new Exception("群对象为空");
            }
        }).compose(RxUtils.schedulersTransformer())
                .subscribe(subscriber);
    }

    /**
     * Only User nodes count as members. Examples of what gets dropped are department or group
     * nodes.
     */
    public void createGroup(Context context, List<IDataNode> selectResult, IDataOpreateView iDataOpreateView) {
        String members[] = getMemberIds(selectResult);

        CustomProgressDialog customProgressDialog = new CustomProgressDialog(context, R.style.CustomDialog, "正在发起群聊...");

        // An empty selection returns without any message. One remaining member, for example [A]
        // after the creator is removed, shows the create_group_num toast instead of making a
        // request.
        if (members.length == 0) {
            return;
        }

        if (members != null && members.length < 2) {
            ToastUtils.showShort(R.string.create_group_num);
            return;
        }

        ICustomDIalogListener iCustomDIalogListener = new ICustomDIalogListener() {
            @Override
            public void onError(Throwable e) {
                ToastUtils.showShort("创建群执行失败！");
            }

            @Override
            public void onNext(Object object) {
                // Acts only when a Group arrives. It closes any open SessionInfoActivity and
                // SessionActivity, then opens the chat for the new group with session type 2, then
                // closes the picker.
                if (context != null && object instanceof Group) {
                    ActivityUtils.finishActivity(SessionInfoActivity.class);
                    ActivityUtils.finishActivity(SessionActivity.class);
                    Group group = (Group) object;
                    Log.i("goChat", "GroupViewModel----" + group.getGroupId());
                    SessionActivity.goChat(context, group.getGroupId(), 2);
                    iDataOpreateView.finish();
                }
            }

            @Override
            public void onComplete() {

            }
        };

        final DisposableObserver<Object> subscriber = CustomDialog.<Object>getCommonProgressDialog(customProgressDialog, iCustomDIalogListener);

        // Creates the group with an empty name.
        IMDataControl.getInstance().createGroup("", members)
                .compose(RxUtils.<Group>schedulersTransformer())
                .subscribe(subscriber);
    }


    /**
     * Unlike getMemberIds, this takes the id of every selected node, whatever its kind.
     */
    private void createGroupAV(Context context, List<IDataNode> selectResult, IDataOpreateView iDataOpreateView, String sessionId, int type) {
        String members[] = new String[selectResult.size()];
        for (int position = 0; position < selectResult.size(); position++)
            members[position] = selectResult.get(position).getId();
        // Passes 2 as the second argument for this group call. Any error reaching the second
        // consumer shows an offline toast.
        IMDataControl.getInstance().initiateSingleRTC(type, 2, sessionId, members)
                .compose(RxUtils.<AVRoomInfo>loseError())
                .compose(RxUtils.<AVRoomInfo>schedulersTransformer())
                .subscribe(new Consumer<AVRoomInfo>() {
                    @Override
                    public void accept(AVRoomInfo avRoomInfo) throws Exception {
                        // Sets the online flag first, then hands the new room to
                        // UIMClient.iavListener. The room id is parsed from the string in
                        // avRoomInfo, and the participant ids come from its user info.
                        SessionStore.ins().isOnline.set(true);
                        UIMClient.iavListener.createRoom(context, sessionId, Integer.parseInt(avRoomInfo.getRoomId()), type, MainStore.ins().getLoginUid(), 2, UserUtils.getUidsList(avRoomInfo.getUserInfo()));
                        if (iDataOpreateView != null) {
                            iDataOpreateView.finish();
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        ToastUtils.showShort("对方不在线,发起请求失败");
                    }
                });
    }

    /**
     * Takes the id of every selected node. The view is closed only once an AVRoomInfo is emitted.
     */
    private void inviteMemberToRoom(List<IDataNode> selectResult, IDataOpreateView iDataOpreateView, int roomId) {
        String members[] = new String[selectResult.size()];
        for (int position = 0; position < selectResult.size(); position++)
            members[position] = selectResult.get(position).getId();
        IMDataControl.getInstance().invitePersonJoinRTC(roomId, members)
                .compose(RxUtils.<AVRoomInfo>loseError())
                .compose(RxUtils.<AVRoomInfo>schedulersTransformer())
                .subscribe(new Consumer<AVRoomInfo>() {
                    @Override
                    public void accept(AVRoomInfo avRoomInfo) throws Exception {
                        iDataOpreateView.finish();
                    }
                });
    }

    /**
     * Keeps the ids of User nodes in selection order and skips all other nodes. An empty list
     * gives an empty array.
     */
    private String[] getMemberIds(List<IDataNode> nodes) {
        List<String> ids = new ArrayList<>();
        for (IDataNode node : nodes)
            if (node instanceof User)
                ids.add(node.getId());
        return ids.toArray(new String[ids.size()]);
    }

    @Override
    public void onCannel() {

    }

    @Override
    public int maxSelectCount(int operateType) {
        return 0;
    }

    @Override
    public int maxSelectCount() {
        // The fixed cap is 500. The variant that takes an operateType ignores it and returns 0.
        return 500;
    }
}

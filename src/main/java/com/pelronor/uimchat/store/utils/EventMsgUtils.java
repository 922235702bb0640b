/*
 * Turns a protobuf group event message into a one-line Chinese notice: members invited, removed or
 * leaving, announcement or name changed, or the group dismissed. Actor and target names come from
 * getSubjectName and getObjectName. These show the logged-in user as "您" and everyone else by the
 * nickname cached in ContactStore. For member changes, a group not yet in groupMaps triggers an
 * asynchronous fetch that fills the cache, but the text is built immediately without waiting for
 * it. Unmatched types and missing payloads fall through to an empty string.
 */
package com.pelronor.uimchat.store.utils;

import com.pelronor.uimchat.service.IMDataControl;
import com.pelronor.uimchat.service.model.Group;
import com.pelronor.uimchat.service.protobuf.BaseDefine;
import com.pelronor.uimchat.store.ContactStore;
import com.pelronor.uimchat.store.MainStore;
import com.pelronor.uimcore.utils.RxUtils;

import io.reactivex.functions.Consumer;

import java.util.List;

/**
 * 功能描述：
 * 通知消息的工具类
 */
public class  EventMsgUtils {

    public static String getEventMsgContent(BaseDefine.EventMsg data) {
        switch (data.getEventMsgType()) {
            case EVENT_MSG_TYPE_GROUP_CHANGE_MEMBER:
                if (data.getGroupChangeMember() != null) {

                    final BaseDefine.EventGrourpChangeMemberMsg opreateData = data.getGroupChangeMember();
                    // Names are resolved before the group check, so the text never depends on the
                    // group fetch.
                    String charName = getSubjectName(opreateData.getChangedUid());
                    String objName = getObjectName(opreateData.getChangeUidListList());
                    if (!ContactStore.ins().groupMaps.containsKey(opreateData.getGroupId())) {
                        // The fetch runs through RxUtils' scheduler and error transformers. Its
                        // only effect is storing the Group for later lookups; this call's return
                        // value is unaffected.
                        IMDataControl.getInstance().getGroupInfo(opreateData.getGroupId())
                                .compose(RxUtils.<Group>schedulersTransformer())
                                .compose(RxUtils.loseError())
                                .subscribe(new Consumer<Group>() {
                                    @Override
                                    public void accept(Group group) throws Exception {
                                        ContactStore.ins().groupMaps.put(opreateData.getGroupId(), group);
                                    }
                                });
                    }
                    // Change types other than ADD and DEL break out and end with the final empty
                    // string.
                    switch (opreateData.getChangeType()) {
                        case GROUP_MEMBER_CHANGED_ADD: {
                            // For example, when the logged-in user invites two others, this gives
                            // "您 邀请 A,B 加入群".
                            return charName + " 邀请 " + objName + " 加入群";
                        }

                        case GROUP_MEMBER_CHANGED_DEL: {
                            // 仅删除了操作者自己时为主动退群，否则为被移出群
                            if (opreateData.getChangeUidListCount() > 0 && opreateData.getChangeUidListCount() == 1 &&
                                    opreateData.getChangeUidList(0).equals(opreateData.getChangedUid())) {
                                // Changed uid "u1" with list ["u1"] reads as leaving. A list of
                                // ["u1","u2"] falls through to the removal text below.
                                return charName + " 退出群";
                            }
                            return charName + " 将 " + objName + " 移出群";
                        }

                        default:
                            break;
                    }

                }
                // Reached when the member-change payload is null or its change type is unhandled.
                break;
            case EVENT_MSG_TYPE_GROUP_CHENGED_ANNOUNCEMENT:
                if (data.getGroupChangeAnnouncement() == null) {
                    return "";
                }
                BaseDefine.EventGrourpChangeAnnouncementMsg opreateData = data.getGroupChangeAnnouncement();
                String charName = getSubjectName(opreateData.getChangedUid());
                // The announcement text is appended exactly as received.
                return charName + " 修改公告为 " + opreateData.getAnnouncement();
            case EVENT_MSG_TYPE_GROUP_CHENGED_GROUP_NAME:
                if (data.getGroupChangeName() == null) {
                    return "";
                }
                BaseDefine.EventGrourpChangeNameMsg opreateData2 = data.getGroupChangeName();
                String charName2 = getSubjectName(opreateData2.getChangedUid());
                return charName2 + " 修改群名为 " + opreateData2.getGroupName();

            case EVENT_MSG_TYPE_GROUP_HAS_DISMISS:
                if (data.getGroupDismiss() == null) {
                    return "";
                }
                data.getGroupDismiss();
                // The dismissal notice is fixed text with no actor name.
                return "群解散了";
            case EVENT_MSG_TYPE_NONE:
                // For the NONE type, the group name from the name-change payload is shown if it is
                // set; otherwise the method falls to the empty string.
                if (data.getGroupChangeName().hasGroupName()) {
                    return data.getGroupChangeName().getGroupName();
                }
                break;
        }
        return "";
    }

    public static String getSubjectName(String subjectUid) {

        // Comparison with the login uid ignores case, so "ABC" and "abc" both count as the current
        // user.
        if (MainStore.ins().getLoginUid().equalsIgnoreCase(subjectUid)) {
            //主体是自己,直接返回"您"
            return "您";
        }
        //从缓存中获取用户昵称
        return ContactStore.ins().getUserNickNameInCache(subjectUid);
    }

    /**
     * 被操作的人可能有多个，以逗号拼接其名称
     */
    public static String getObjectName(List<String> objectUserIds) {
        StringBuilder charName = new StringBuilder();
        // Ids are joined with commas and no spaces. With login "me", ["me","u2"] gives "您,"
        // followed by u2's cached nickname. An empty list returns "".
        for (int i = 0; i < objectUserIds.size(); i++) {
            if (i != 0) {
                charName.append(",");
            }
            if (MainStore.ins().getLoginUid().equalsIgnoreCase(objectUserIds.get(i))) {
                charName.append("您");
            } else {
                charName.append(ContactStore.ins().getUserNickNameInCache(objectUserIds.get(i)));
            }

        }
        return charName.toString();
    }


}

/*
 * Keeps two maps of data sources and selection operations for the picker, keyed by the constants
 * below, and starts CreateGroupActivity with the keys its pages should use. Each action first puts
 * its operation under a key (member actions also put a group member source), then starts the
 * picker, whose pages look the entries up again by key. A later action replaces the entry under
 * the same key. Department keys are never stored: each lookup builds a new object.
 */
package com.pelronor.uimchat.ui.main.contact;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.pelronor.uimchat.base.UIMApp;
import com.pelronor.uimchat.service.model.Group;
import com.pelronor.uimchat.service.model.User;
import com.pelronor.uimchat.store.ContactStore;
import com.pelronor.uimchat.ui.component.group.CreateGroupActivity;
import com.pelronor.uimchat.ui.main.contact.data.DepartDataSource;
import com.pelronor.uimchat.ui.main.contact.data.GroupMemberDataSource;
import com.pelronor.uimchat.ui.main.contact.data.IDataNode;
import com.pelronor.uimchat.ui.main.contact.data.IDataSource;
import com.pelronor.uimchat.ui.main.contact.opreate.IDataOpreate;
import com.pelronor.uimchat.ui.main.contact.opreate.impl.AitMsgOpreate;
import com.pelronor.uimchat.ui.main.contact.opreate.impl.CreateGroupOpreate;
import com.pelronor.uimchat.ui.main.contact.opreate.impl.DepartDataOpreate;
import com.pelronor.uimchat.ui.main.contact.opreate.impl.TransferMsgOpreate;
import com.pelronor.uimchat.ui.main.contact.view.tree.ContactsTreeFragment;
import com.pelronor.uimchat.ui.main.session.RecentMessageFragment;
import com.pelronor.uimchat.utils.ActivityUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import me.yokeyword.fragmentation.ISupportFragment;

/**
 * Starts the contact picker (CreateGroupActivity) for each group action and hands its pages the
 * data source and selection operation named by the keys in their arguments.
 */
public class ContactHandler {
    public static final String DATA_SOURCE_DEPARTMENT = "dataSourceDepartment";
    public static final String DATA_SOURCE_GROUP_MEMBER = "dataSourceGroupMember";
    public static final String DATA_OPREATE_DEPARTMENT = "dataOpreateDepartment";
    public static final String DATA_OPREATE_TRANS_MSG = "dataOpreateTransMsg";
    public static final String DATA_OPREATE_GROUP = "dataOpreateGroup";
    public static final String DATA_OPREATE_AIT = "dataOpreateAit";

    /**
     * One shared instance, so every picker page sees the entries put by the action that started
     * it.
     */
    private static final ContactHandler instance = new ContactHandler();
    /**
     * The actions below replace entries; none are ever removed.
     */
    private final Map<String, IDataSource> dataSources = new HashMap<>();
    private final Map<String, IDataOpreate> dataOpreates = new HashMap<>();

    public static ContactHandler getInstance() {
        return instance;
    }

    /**
     * Each page gets its own department source, so a search on one page leaves the others alone.
     */
    public IDataSource getIDataSource(String key) {
        return DATA_SOURCE_DEPARTMENT.equals(key) ? new DepartDataSource() : dataSources.get(key);
    }

    /**
     * The picker's pages share the operation of the running action.
     */
    public IDataOpreate getIDataOpreate(String key) {
        // A department key builds a new operation on every call, unlike map entries, which the
        // picker's pages share.
        return DATA_OPREATE_DEPARTMENT.equals(key) ? new DepartDataOpreate() : dataOpreates.get(key);
    }

    /**
     * The forward picker starts on the recent sessions; every other picker page is the tree.
     */
    public ISupportFragment getShowFrament(int level, String opreateKey, String title, boolean showBack, String nodeId,
                                           String dataSourceType, String dataOpreateType) {
        // The choice depends on the operation key, not the data source key.
        if (DATA_OPREATE_TRANS_MSG.equals(opreateKey)) {
            return RecentMessageFragment.newInstance(level, title, showBack, nodeId, dataSourceType, dataOpreateType);
        }
        return ContactsTreeFragment.newInstance(level, title, showBack, nodeId, dataSourceType, dataOpreateType);
    }

    /**
     * Forwards SessionStore's resend_message to picked sessions or people.
     */
    public void transferMsg() {
        // A new forwarding operation starts with an empty list of picks.
        dataOpreates.put(DATA_OPREATE_TRANS_MSG, new TransferMsgOpreate(new ArrayList<>()));
        startPicker(DATA_SOURCE_DEPARTMENT, DATA_OPREATE_TRANS_MSG);
    }

    public void createGroup() {
        // Plain group creation picks people from the department tree.
        dataOpreates.put(DATA_OPREATE_GROUP, new CreateGroupOpreate());
        startPicker(DATA_SOURCE_DEPARTMENT, DATA_OPREATE_GROUP);
    }

    public void createGroupAudio(String sessionId) {
        // Audio and video group calls pick from the session's members, under the shared group
        // operation key.
        pickMember(sessionId, new CreateGroupOpreate(sessionId, null, CreateGroupOpreate.CREATAUDIO));
    }

    public void createGroupVideo(String sessionId) {
        pickMember(sessionId, new CreateGroupOpreate(sessionId, null, CreateGroupOpreate.CREATVIDEO));
    }

    /**
     * The present members show as picked and fixed.
     */
    public void addMemberInGroup(String groupId) {
        List<IDataNode> members = new ArrayList<>();
        // A group missing from the cache gives an empty member list, and members whose uid is not
        // in the user cache are skipped.
        Group group = ContactStore.ins().getGroupInCache(groupId);
        if (group != null) {
            for (String uid : group.getMemberList()) {
                User user = ContactStore.ins().getUserByUidInCahe(uid);
                if (user != null) {
                    members.add(user);
                }
            }
        }
        // Uses the department source, so people outside the group can be picked.
        dataOpreates.put(DATA_OPREATE_GROUP, new CreateGroupOpreate(groupId, members, CreateGroupOpreate.ADDMEMBER));
        startPicker(DATA_SOURCE_DEPARTMENT, DATA_OPREATE_GROUP);
    }

    public void removeMemberInGroup(String groupId) {
        pickMember(groupId, new CreateGroupOpreate(groupId, null, CreateGroupOpreate.REMOVEMEMBER));
    }

    /**
     * Picks members to @ in the chat input; the chat hears of the picker closing through
     * onActivityResult with requestCode.
     */
    public void selectAitMember(Activity activity, String groupId, int requestCode) {
        dataSources.put(DATA_SOURCE_GROUP_MEMBER, new GroupMemberDataSource(groupId));
        // Stored under its own key, so an @ pick does not replace a running group action's
        // operation. It does replace the shared group member source.
        dataOpreates.put(DATA_OPREATE_AIT, new AitMsgOpreate(groupId, new ArrayList<>(), AitMsgOpreate.ADDAITPERSON));
        Intent intent = new Intent(activity, CreateGroupActivity.class);
        intent.putExtras(pickerExtras(DATA_SOURCE_GROUP_MEMBER, DATA_OPREATE_AIT));
        // Started for a result from the given activity, unlike the actions that go through
        // startPicker.
        activity.startActivityForResult(intent, requestCode);
    }

    private void pickMember(String groupId, IDataOpreate opreate) {
        // Both entries are put before the picker starts, so its pages find them when they look
        // them up.
        dataSources.put(DATA_SOURCE_GROUP_MEMBER, new GroupMemberDataSource(groupId));
        dataOpreates.put(DATA_OPREATE_GROUP, opreate);
        startPicker(DATA_SOURCE_GROUP_MEMBER, DATA_OPREATE_GROUP);
    }

    private void startPicker(String dataSource, String dataOpreate) {
        // Started from the application context, not from the caller's activity.
        ActivityUtils.startActivity(UIMApp.getContext(), pickerExtras(dataSource, dataOpreate), CreateGroupActivity.class);
    }

    private Bundle pickerExtras(String dataSource, String dataOpreate) {
        Bundle bundle = new Bundle();
        // These are the extra names the picker reads to find its entries.
        bundle.putString("data_source_what", dataSource);
        bundle.putString("data_opreate_what", dataOpreate);
        return bundle;
    }
}

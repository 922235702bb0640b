/*
 * Lists the members of one group from ContactStore, without the logged-in user, as a single level
 * with no children. Without a search key the members are looked up in the user cache. With a key,
 * IMDataControl searches only among those member ids. getAll gives the same list as the first
 * level.
 */
package com.pelronor.uimchat.ui.main.contact.data;

import android.text.TextUtils;

import com.pelronor.uimchat.service.IMDataControl;
import com.pelronor.uimchat.service.model.User;
import com.pelronor.uimchat.store.ContactStore;
import com.pelronor.uimchat.store.MainStore;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.List;

/**
 * The other members of one group, as one flat level; a search key keeps those that match it.
 */
public class GroupMemberDataSource implements IDataSource {
    private final String groupId;
    private String searchKey;

    public GroupMemberDataSource(String groupId) {
        this.groupId = groupId;
    }

    @Override
    public Observable<List<IDataNode>> getFristLevelList() {
        return ContactStore.ins().getGroupByGroupId(groupId).flatMap(group -> {
            // This is a copy, so dropping the logged-in user leaves the group's own member list as
            // it is.
            List<String> uids = new ArrayList<>(group.getMemberList());
            uids.remove(MainStore.ins().getLoginUid());
            if (!TextUtils.isEmpty(searchKey)) {
                return IMDataControl.getInstance().getUserInListByKey(searchKey, uids.toArray(new String[0]))
                        .map(users -> (List<IDataNode>) new ArrayList<IDataNode>(users));
            }
            List<IDataNode> users = new ArrayList<>();
            for (String uid : uids) {
                // Members missing from the cache are left out, so the list can be shorter than the
                // member list.
                User user = ContactStore.ins().getUserByUidInCahe(uid);
                if (user != null) {
                    users.add(user);
                }
            }
            return Observable.just(users);
        });
    }

    @Override
    public Observable<List<IDataNode>> getChildDataList(String nodeId) {
        // Members have no children, so every level below is empty.
        return Observable.just(new ArrayList<>());
    }

    @Override
    public Observable<List<IDataNode>> getAll() {
        return getFristLevelList();
    }

    @Override
    public Observable<Boolean> hasChild(String nodeId) {
        return Observable.just(false);
    }

    @Override
    public void setSearchKey(String key) {
        searchKey = key;
    }
}

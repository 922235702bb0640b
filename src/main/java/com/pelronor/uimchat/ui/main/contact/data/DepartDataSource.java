/*
 * Serves the department tree to the contact pages from IMDataControl and ContactStore. Without a
 * search key the first level is the root departments and users, and each level below comes from
 * getChildDataList. With a key, the first level is the flat getAll result, users first and then
 * departments. The key is read on each call, so setSearchKey must come before the list is fetched
 * again.
 */
package com.pelronor.uimchat.ui.main.contact.data;

import android.text.TextUtils;

import com.pelronor.uimchat.service.IMDataControl;
import com.pelronor.uimchat.service.model.Depart;
import com.pelronor.uimchat.store.ContactStore;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.List;

/**
 * The organisation from the synced data: departments and their people. While a search key is
 * set, the first level and the whole list are the people and departments that match it.
 */
public class DepartDataSource implements IDataSource {
    private String searchKey;

    @Override
    public Observable<List<IDataNode>> getFristLevelList() {
        // An empty or null key counts as no search, since TextUtils.isEmpty covers both.
        return TextUtils.isEmpty(searchKey) ? IMDataControl.getInstance().getRootDeptAndUser() : getAll();
    }

    @Override
    public Observable<List<IDataNode>> getChildDataList(String nodeId) {
        return IMDataControl.getInstance().getDeptAndUser(nodeId);
    }

    @Override
    public Observable<List<IDataNode>> getAll() {
        boolean all = TextUtils.isEmpty(searchKey);
        // zip joins the users and the departments into one list. Without a key, the departments
        // are a copy of ContactStore's cached department map, taken when the stream is subscribed.
        return Observable.zip(all ? IMDataControl.getInstance().getAllUser() : IMDataControl.getInstance().findUser(searchKey),
                all ? Observable.fromCallable(() -> (List<Depart>) new ArrayList<>(ContactStore.ins().departMaps.values()))
                        : IMDataControl.getInstance().findDepart(searchKey),
                (users, departs) -> {
                    List<IDataNode> nodes = new ArrayList<>(users);
                    nodes.addAll(departs);
                    return nodes;
                });
    }

    /**
     * True for a department with sub-departments or people.
     */
    @Override
    public Observable<Boolean> hasChild(String nodeId) {
        // A failed lookup counts as no children.
        return IMDataControl.getInstance().getDepartByDepartId(nodeId)
                .map(depart -> depart.getChildDepartIds() != null && !depart.getChildDepartIds().isEmpty()
                        || depart.getChildUserIds() != null && !depart.getChildUserIds().isEmpty())
                .onErrorReturnItem(false);
    }

    @Override
    public void setSearchKey(String key) {
        searchKey = key;
    }
}

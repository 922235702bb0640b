/*
 * Keeps in-memory caches of users, groups, departments and OOGE entries keyed by their ids, plus
 * the selection state used by contact-picking screens, in one lazily created shared instance.
 * Lookup methods check the cache first and fall back to a fetch through IMDataControl when the id
 * is missing. Mutating methods post their work to the main handler, so the observable maps and
 * lists that views bind to only change on the main thread. After a user, group or OOGE entry
 * changes, SessionStore is asked to refresh the matching session title so conversation names
 * follow contact data.
 */
package com.pelronor.uimchat.store;

import android.databinding.BaseObservable;
import android.databinding.ObservableArrayList;
import android.databinding.ObservableArrayMap;
import android.databinding.ObservableField;
import android.databinding.ObservableMap;
import android.text.TextUtils;
import android.util.ArrayMap;

import com.pelronor.uimchat.base.UIMApp;
import com.pelronor.uimchat.service.IMDataControl;
import com.pelronor.uimchat.service.model.Depart;
import com.pelronor.uimchat.service.model.Group;
import com.pelronor.uimchat.service.model.OOGE;
import com.pelronor.uimchat.service.model.User;
import com.pelronor.uimchat.service.protobuf.BaseDefine;
import com.pelronor.uimchat.store.utils.TranceferUtil;
import com.pelronor.uimcore.utils.KLog;
import com.pelronor.uimcore.utils.RxUtils;
import com.pelronor.uimcore.utils.throwable.EmptyValueThrowable;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.ObservableSource;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

import java.util.List;
import java.util.Map;

public class ContactStore extends BaseObservable {
    public ObservableArrayMap<String, User> userMaps = new ObservableArrayMap<>();//所有人员集合
    public ObservableArrayMap<String, Group> groupMaps = new ObservableArrayMap<>();//所有群组集合
    public ObservableArrayMap<String, Depart> departMaps = new ObservableArrayMap<>();//所有部门集合


    /**
     * Keyed by oogeId; filled by addOrUpdateOOGEList and read by the two OOGE lookup methods.
     */
    public ObservableArrayMap<String, OOGE> oogeMaps = new ObservableArrayMap<>();
    public ObservableArrayList<String> oogTitleList = new ObservableArrayList<>();
    /**
     * 可操作人员集合（新增人员时可以添加的人员的数据源）
     */
    public ObservableArrayList<String> existCanOpreateUidsList = new ObservableArrayList<>();
    /**
     * 不可操作人员集合（新增人员时不能添加的人员的数据源）
     */
    public ObservableArrayList<String> existCanNotOpreateUidsList = new ObservableArrayList<>();

    public ObservableMap<Object, Boolean> checkStatusMaps = new ObservableArrayMap<>();//勾选联系人的状态集合（选中或没选中）
    public ObservableArrayList<User> checkStatusMapBefore = new ObservableArrayList<>();//（编辑群组时，勾选联系人的状态集合，防止是原群里面的成员）
    public ObservableArrayList<Object> checkStatusMapsNow = new ObservableArrayList<>();//（编辑群组时，被选择人员的uid）


    public ObservableArrayList<Object> groupUsertList = new ObservableArrayList<>();//群成员集合
    public ObservableArrayList<Object> avRoomUserList = new ObservableArrayList<>();//当前音视频通话房间成员集合
    public ObservableField<Boolean> isAddAll = new ObservableField<>();//是否全选
    public ObservableField<Boolean> isReSendAddALL = new ObservableField<>(false);//全选时当前点击数据最否已重复

    public ObservableArrayList<String> parentDepartNameList = new ObservableArrayList<>();//parentDepartName集合，用于判断是否可选择

    public ObservableField<Boolean> isInvite = new ObservableField<>(false);//是否执行了邀请行为

    public Map<String, List<Object>> oldDateList = new ArrayMap<>();

    static volatile ContactStore mContactStore;


    /**
     * Double-checked locking: the volatile field lets callers skip the lock once the instance
     * exists, and the second null check inside the lock stops two threads from each creating one.
     */
    public static ContactStore ins() {
        if (mContactStore == null) {
            synchronized (ContactStore.class) {
                if (mContactStore == null) {
                    mContactStore = new ContactStore();
                }
            }
        }
        return mContactStore;
    }


    //从缓存中获取用户信息
    public User getUserByUidInCahe(String uid) {
        // Reads only the cache and never fetches, so an id that has not been loaded yet yields
        // null.
        User user = userMaps.get(uid);
        return user;
    }

    public String getUserNickNameInCache(String uid) {

        // Null or empty ids and uncached users both give "", so callers can show the result
        // without a null check.
        if (TextUtils.isEmpty(uid)) {
            return "";
        }
        User userUid = getUserByUidInCahe(uid);
        if (userUid == null) {
            return "";
        }
        return userUid.getNickName();
    }

    /**
     * 加载session的信息，包含了群名或单聊的名字
     */
    public void asyncLoadSessionInfo(final String sessionUid, BaseDefine.SessionType type) {
        // For each supported session type the entry is looked up (cache first, then remote) and
        // then merged back into the cache, which also refreshes the session title; any other type
        // does nothing.
        switch (type) {
            case SESSION_TYPE_SINGLE: {
                getUserByUId(sessionUid).compose(RxUtils.schedulersTransformer())
                        .compose(RxUtils.loseError())
                        .subscribe(new Consumer<User>() {
                            @Override
                            public void accept(User userInfo) throws Exception {
                                ins().updateUserInfo(userInfo);
                            }
                        });
                break;
            }
            case SESSION_TYPE_GROUP: {
                getGroupByGroupId(sessionUid).compose(RxUtils.schedulersTransformer())
                        .compose(RxUtils.loseError())
                        .subscribe(new Consumer<Group>() {
                            @Override
                            public void accept(Group groupInfo) throws Exception {
                                ins().updateGroupInfo(groupInfo);
                            }
                        });
                break;
            }

            case SESSION_TYPE_OOGE: {
                getOOGEInfoByOOGEId(sessionUid).compose(RxUtils.schedulersTransformer())
                        .compose(RxUtils.loseError())
                        .subscribe(new Consumer<OOGE>() {
                            @Override
                            public void accept(OOGE oogeInfo) throws Exception {
                                ins().addOrUpdateOOGEList(oogeInfo);
                            }
                        });
                break;
            }
        }
    }


    /**
     * Cache hits emit the stored user and complete; misses raise EmptyValueThrowable, which
     * onErrorResumeNext swaps for the remote user fetch, while any other error is passed on
     * unchanged. A fetched user is not stored here; callers such as asyncLoadSessionInfo put it in
     * the cache through updateUserInfo.
     */
    public Observable<User> getUserByUId(String uid) {
        return Observable.create(new ObservableOnSubscribe<User>() {
            @Override
            public void subscribe(ObservableEmitter<User> emitter) throws Exception {
                if (userMaps.containsKey(uid)) {
                    emitter.onNext(userMaps.get(uid));
                    emitter.onComplete();
                } else {
                    emitter.onError(EmptyValueThrowable.empty());
                }
            }
        }).onErrorResumeNext(new Function<Throwable, ObservableSource<? extends User>>() {
            @Override
            public ObservableSource<? extends User> apply(Throwable throwable) throws Exception {
                if (throwable instanceof EmptyValueThrowable) {
                    return IMDataControl.getInstance().getUserInfo(uid);
                }
                return Observable.error(throwable);
            }
        });
    }


    /**
     * Same cache-then-remote pattern as getUserByUId, using groupMaps and the remote group fetch.
     */
    public Observable<Group> getGroupByGroupId(String groupId) {
        return Observable.create(new ObservableOnSubscribe<Group>() {
            @Override
            public void subscribe(ObservableEmitter<Group> emitter) throws Exception {
                if (groupMaps.containsKey(groupId)) {
                    emitter.onNext(groupMaps.get(groupId));
                    emitter.onComplete();
                } else {
                    emitter.onError(EmptyValueThrowable.empty());
                }
            }
        }).onErrorResumeNext(new Function<Throwable, ObservableSource<? extends Group>>() {
            @Override
            public ObservableSource<? extends Group> apply(Throwable throwable) throws Exception {
                if (throwable instanceof EmptyValueThrowable) {
                    return IMDataControl.getInstance().getGroupInfo(groupId);
                }
                return Observable.error(throwable);
            }
        });
    }


    public OOGE getOOGEInfoInCacheByOOGEId(String oogeId) {
        return oogeMaps.get(oogeId);
    }

    public Observable<OOGE> getOOGEInfoByOOGEId(final String oogeId) {

        // Starting from just(oogeId) and flatMapping means the cache is checked when a subscriber
        // arrives, not when the Observable is built.
        return Observable.just(oogeId).flatMap(new Function<String, ObservableSource<OOGE>>() {
            @Override
            public ObservableSource<OOGE> apply(String s) throws Exception {
                if (oogeMaps.containsKey(oogeId)) {
                    return Observable.just(oogeMaps.get(oogeId));
                }
                return IMDataControl.getInstance().getOOGEInfo(oogeId);
            }
        });
    }

    /**
     * Takes any number of entries; the loop runs later on the main thread, after this method has
     * returned.
     */
    public void addOrUpdateOOGEList(OOGE... ooges) {
        UIMApp.getMainHandler().post(() -> {
            for (OOGE ooge : ooges) {
                // Entries without an id are skipped because they could not be keyed in oogeMaps.
                if (TextUtils.isEmpty(ooge.getOogeId())) {
                    continue;
                }
                OOGE oldOOGE = oogeMaps.get(ooge.getOogeId());
                if (oldOOGE != null) {
                    // An existing entry is updated in place rather than replaced, so views still
                    // holding the old object see the new values.
                    TranceferUtil.copy2ModelOOGE(oldOOGE, ooge);
                } else {
                    oogeMaps.put(ooge.getOogeId(), ooge);
                }
                // Both branches give the same id, since the old entry was looked up under
                // ooge.getOogeId().
                SessionStore.ins().updateSessionTitle(oldOOGE == null ? ooge.getOogeId() : oldOOGE.getOogeId(), BaseDefine.SessionType.SESSION_TYPE_OOGE);
            }
        });
    }


    public Group getGroupInCache(String groupId) {
        // A null or empty id returns null before the map is touched.
        if (TextUtils.isEmpty(groupId)) {
            return null;
        }
        return groupMaps.get(groupId);
    }

    public Depart getDepartByDepartId(String departId) {
        Depart depart = departMaps.get(departId);
        return depart;

    }


    /**
     * 增加群组
     */
    public void addGroup(Group group) {
        // Puts the group as given and replaces any cached group with the same id; unlike
        // updateGroupInfo it neither merges fields nor refreshes the session title.
        UIMApp.getMainHandler().post(() -> groupMaps.put(group.getGroupId(), group));
    }


    /**
     * 更新用户资料
     *
     * @param info
     */
    public void updateUserInfo(User info) {
        // All reads and writes run on the main thread, where bound views observe userMaps and the
        // login user.
        UIMApp.getMainHandler().post(() -> {
            KLog.i("处理updateUserInfo");
            User loginUser = MainStore.ins().getLoginUser();
            User oldUser = userMaps.get(info.getUid());

            // When the update is for the logged-in user, the fields are also copied into
            // MainStore's login user object, so it stays in step with the cached entry.
            if (loginUser != null && info.getUid().equals(loginUser.getUid())) {
                TranceferUtil.copyValue2User(info, loginUser);
            }
            if (oldUser != null) {
                // The merged old object is put back under the same key, so the cached instance
                // keeps its identity.
                oldUser = TranceferUtil.copyValue2User(info, oldUser);
                userMaps.put(info.getUid(), oldUser);
            } else {
                userMaps.put(info.getUid(), info);
            }
            //更新该人员相关的sessionEntity
            SessionStore.ins().updateSessionTitle(info.getUid(), BaseDefine.SessionType.SESSION_TYPE_SINGLE);
        });
    }

    //更新群组信息
    public void updateGroupInfo(Group info) {
        UIMApp.getMainHandler().post(() -> {
            // Existing groups are merged field by field, while unknown ones are stored as given.
            Group group = groupMaps.get(info.getGroupId());
            if (group != null) {
                TranceferUtil.copyValue2Group(info, group);
            } else {
                groupMaps.put(info.getGroupId(), info);
            }
            //更改该群相关的sessionEntity
            SessionStore.ins().updateSessionTitle(info.getGroupId(), BaseDefine.SessionType.SESSION_TYPE_GROUP);
        });
    }


    //更新群组成员
    public void updateGroupMember(String groupId, String oldownerUid, List<String> newMemberList) {
        UIMApp.getMainHandler().post(() -> {
            Group group = groupMaps.get(groupId);
            // Uncached groups are left alone, but the session title is still refreshed below.
            if (group != null) {
                List<String> memberList = newMemberList;
                group.setMemberList(memberList);
                // The owner is only changed when a non-empty uid is passed, so null or "" keeps
                // the current owner.
                if (!TextUtils.isEmpty(oldownerUid)) {
                    group.setOwnerUid(oldownerUid);
                }
            }
            //更改该群相关的sessionEntity
            SessionStore.ins().updateSessionTitle(groupId, BaseDefine.SessionType.SESSION_TYPE_GROUP);
        });
    }

    //更新群组公告
    public void updateGroupAnnouncement(String groupId, String announcement) {
        // Changes only the cached group; unlike the other group updates it does not refresh the
        // session title.
        UIMApp.getMainHandler().post(() -> {
            Group group = groupMaps.get(groupId);
            if (group != null) {

                group.setAnnouncement(announcement);
            }
        });
    }

    //更新群组名称
    public void updateGroupName(String groupId, String groupName) {
        UIMApp.getMainHandler().post(() -> {
            Group group = groupMaps.get(groupId);
            if (group != null) {
                group.setGroupName(groupName);
            }
            //更改该群相关的sessionEntity
            SessionStore.ins().updateSessionTitle(groupId, BaseDefine.SessionType.SESSION_TYPE_GROUP);
        });
    }

    /**
     * Runs on the calling thread, not through the main handler, and empties only the collections
     * listed here.
     */
    public void clear() {
        oogTitleList.clear();
        userMaps.clear();
        groupMaps.clear();
        departMaps.clear();
        checkStatusMaps.clear();
        checkStatusMapsNow.clear();
        checkStatusMapBefore.clear();
        groupUsertList.clear();
        oldDateList.clear();
    }

}

/*
 * Loads a group's members for the member list screen. initData fetches the group from
 * ContactStore, runs the work off the main thread, ties it to the lifecycle and drops errors. It
 * then stores the group in mGroup and appends each member found in the user cache to userList. Row
 * view models read mGroup to mark the owner. The adapter gives every row the same layout and item
 * view model.
 */
package com.pelronor.uimchat.ui.session.member;

import android.app.Application;
import android.arch.lifecycle.ViewModel;
import android.support.annotation.NonNull;

import com.pelronor.uimchat.R;
import com.pelronor.uimchat.base.BaseBindingRecyclerViewAdapter;
import com.pelronor.uimchat.service.model.Group;
import com.pelronor.uimchat.service.model.User;
import com.pelronor.uimchat.store.ContactStore;
import com.pelronor.uimcore.base.BaseViewModel;
import com.pelronor.uimcore.base.collection.ObservableArrayMapList;
import com.pelronor.uimcore.bindingcollection.recyclerview.BindingRecyclerViewAdapter;
import com.pelronor.uimcore.utils.RxUtils;

import io.reactivex.functions.Consumer;

public class MemberListViewModel extends BaseViewModel {
    /**
     * Filled only by initData, which appends without clearing, so each call adds the members
     * again.
     */
    public ObservableArrayMapList<String, User> userList = new ObservableArrayMapList<>();
    /**
     * The last group delivered to initData, possibly null. MemberListItemViewModel.onBind reads it
     * to compare owner uids.
     */
    public Group mGroup;
    public MemberListViewModel(@NonNull Application application) {
        super(application);
    }

    public MemberListViewModel(@NonNull Application application, Object model) {
        super(application, model);
    }

    public void initData(String groupId){
        ContactStore.ins().getGroupByGroupId(groupId)
                .compose(RxUtils.schedulersTransformer())
                .compose(RxUtils.bindToLifecycle(getContext()))
                .compose(RxUtils.loseError())
                .subscribe(new Consumer<Group>() {
                    @Override
                    public void accept(Group group) throws Exception {
                        mGroup = group;
                        if(null != group){
                            // Members missing from the user cache are skipped. For example, a
                            // group of 5 uids with 2 uncached gives 3 rows.
                            for (int i = 0; i < group.getMemberList().size(); i++) {
                                User userInfo = ContactStore.ins().getUserByUidInCahe(group.getMemberList().get(i));
                                if(null != userInfo)userList.add(userInfo);
                            }
                        }
                    }
                });
    }





    /**
     * A single row type: every position uses item_member_list_info bound to
     * MemberListItemViewModel.
     */
    public BindingRecyclerViewAdapter<User> adapter = new BaseBindingRecyclerViewAdapter<User>() {
        @Override
        protected int getItemTypeLayoutId(int pos, User user) {
            return R.layout.item_member_list_info;
        }

        @Override
        protected Class<? extends ViewModel> injectDataBing(int position) {
            return MemberListItemViewModel.class;
        }
    };
}

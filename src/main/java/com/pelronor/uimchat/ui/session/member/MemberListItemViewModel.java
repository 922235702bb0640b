/*
 * Backs one row of the member list, bound to a User. On each bind it finds the parent
 * MemberListViewModel and flags whether this user owns the group shown there. A click command
 * opens that user's contact details.
 */
package com.pelronor.uimchat.ui.session.member;

import android.app.Application;
import android.content.Context;
import android.databinding.ObservableField;
import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.pelronor.uimchat.BR;
import com.pelronor.uimchat.databinding.ItemMemberListInfoBinding;
import com.pelronor.uimchat.service.model.User;
import com.pelronor.uimchat.ui.session.contact.ContactInfoActivity;
import com.pelronor.uimcore.base.BaseItemViewModel;
import com.pelronor.uimcore.binding.command.BindingAction;
import com.pelronor.uimcore.binding.command.BindingCommand;

import java.util.List;

public class MemberListItemViewModel extends BaseItemViewModel<Object, ItemMemberListInfoBinding, User> {
    //是否群主
    public ObservableField<Boolean> isGroupMaster = new ObservableField<>();
    //userinfo 详情

    public BindingCommand btnClickUserInfo = new BindingCommand(new BindingAction() {
        @Override
        public void call() {
            // The held view is cast to Context, so this row must be hosted by a Context. The row's
            // own uid selects the contact to show.
            ContactInfoActivity.showContactInfo((Context) iView,item.getUid());
        }
    });

    public MemberListItemViewModel(@NonNull Application application) {
        super(application);
    }

    @Override
    public int getItemDataVariableId() {
        return BR.user;
    }

    @Override
    public int getItemViewModelVariableId() {
        return BR.itemModel;
    }

    @Override
    public void onBind(List<User> items, int position, User item) {
        MemberListViewModel vm = getViewModel(MemberListViewModel.class);
        if (null != vm) {
            // TextUtils.equals compares null-tolerantly, so two null uids also count as a match.
            if (TextUtils.equals(vm.mGroup.getOwnerUid(), item.getUid())) {
                isGroupMaster.set(true);
            } else {
                isGroupMaster.set(false);
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}

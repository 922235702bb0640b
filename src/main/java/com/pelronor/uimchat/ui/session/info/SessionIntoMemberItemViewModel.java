/*
 * Item view model for one row of the session member preview, created by the adapter for each User.
 * It exposes the bound user under BR.user and itself under BR.itemModel. Its click command opens
 * the contact info screen for that user's uid.
 */
package com.pelronor.uimchat.ui.session.info;

import android.app.Application;
import android.content.Context;
import android.support.annotation.NonNull;

import com.pelronor.uimchat.BR;
import com.pelronor.uimchat.databinding.ItemMemberInfoBinding;
import com.pelronor.uimchat.service.model.User;
import com.pelronor.uimchat.ui.session.contact.ContactInfoActivity;
import com.pelronor.uimcore.base.BaseItemViewModel;
import com.pelronor.uimcore.base.IBaseView;
import com.pelronor.uimcore.binding.command.BindingAction;
import com.pelronor.uimcore.binding.command.BindingCommand;

import java.util.List;

public class SessionIntoMemberItemViewModel extends BaseItemViewModel<IBaseView, ItemMemberInfoBinding, User> {
    public BindingCommand btnClickUserInfo = new BindingCommand(new BindingAction() {
        @Override
        public void call() {
            // iView is cast to Context, so the view given to the item must be a Context such as an
            // activity, or the cast throws.
            ContactInfoActivity.showContactInfo((Context) iView,item.getUid());
        }
    });
    public SessionIntoMemberItemViewModel(@NonNull Application application) {
        super(application);
    }

    @Override
    public void onBind(List<User> items, int i, User user) {

    }

    @Override
    public int getItemDataVariableId() {
        return BR.user;
    }

    @Override
    public int getItemViewModelVariableId() {
        return BR.itemModel;
    }
}

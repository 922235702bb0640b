/*
 * Backs a contact's detail screen. initData looks up the user by uid in the contact cache and
 * falls back to an empty User when there is none; for a cached user it also starts an asynchronous
 * load of the parent departments into departs, which the adapter shows as DepartItemViewModel
 * rows. The bound commands read the current contact to open its large head image, start a chat
 * through the view, or open the dialer with its phone number. initData must therefore run before
 * any of these commands fire, because contact is null until then.
 */
package com.pelronor.uimchat.ui.main.contact.view.folder.detailsview;

import android.app.Application;
import android.arch.lifecycle.ViewModel;
import android.content.Intent;
import android.databinding.ObservableArrayList;
import android.databinding.ObservableField;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;

import com.pelronor.uimchat.R;
import com.pelronor.uimchat.base.BaseBindingRecyclerViewAdapter;
import com.pelronor.uimchat.base.UIMApp;
import com.pelronor.uimchat.base.UIMBaseViewModel;
import com.pelronor.uimchat.service.IMDataControl;
import com.pelronor.uimchat.service.model.Depart;
import com.pelronor.uimchat.service.model.User;
import com.pelronor.uimchat.store.ContactStore;
import com.pelronor.uimchat.store.MainStore;
import com.pelronor.uimchat.ui.component.showbigimage.showhead.ShowBigHeadImageActivity;
import com.pelronor.uimchat.ui.session.contact.ContactInfoActivity;
import com.pelronor.uimchat.utils.ActivityJump;
import com.pelronor.uimchat.utils.ActivityUtils;
import com.pelronor.uimcore.binding.command.BindingAction;
import com.pelronor.uimcore.binding.command.BindingCommand;
import com.pelronor.uimcore.bindingcollection.recyclerview.BindingRecyclerViewAdapter;
import com.pelronor.uimcore.utils.RxUtils;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.angmarch.views.NiceSpinner;

public class ContactViewDetailsModel extends UIMBaseViewModel<IContactDetailView> {

    public String title;
    public User contact;

    public ObservableArrayList<Depart> departs = new ObservableArrayList<>();
    public ObservableField<Boolean> showQuickIndexBar = new ObservableField<>();
    public ObservableArrayList<String> parentDepartNameList = new ObservableArrayList<>();
    public ObservableField<Boolean> showTitle = new ObservableField<>();

    /**
     * Starts as true, and only initData turns it off, when the uid is the logged-in user's own;
     * nothing here sets it back.
     */
    public ObservableField<Boolean> canSendMessage = new ObservableField<>(true);

    public void showQuickIndexBar(boolean is) {
        showQuickIndexBar.set(is);
    }

    /**
     * Works on a reversed copy, so the spinner lists the names in the opposite order to
     * parentDepartNameList, e.g. [A, B, C] is attached as [C, B, A], and the observable list
     * itself is left unchanged.
     */
    public void initSpinner(NiceSpinner niceSpinner) {

        List<String> dataset = new ArrayList<>();
        dataset.addAll(parentDepartNameList);

        Collections.reverse(dataset);
        niceSpinner.attachDataSource(dataset);
    }


    public ContactViewDetailsModel(@NonNull Application application) {
        super(application);
    }

    //返回按钮的点击事件
    public BindingCommand backClick = new BindingCommand(new BindingAction() {
        @Override
        public void call() {
            iView.finshView();
        }
    });
    public BindingRecyclerViewAdapter<Depart> adapter = new BaseBindingRecyclerViewAdapter<Depart>() {
        @Override
        protected int getItemTypeLayoutId(int position, Depart item) {
            return R.layout.item_layout_contact_depart;
        }

        @Override
        protected Class<? extends ViewModel> injectDataBing(int position) {
            return DepartItemViewModel.class;
        }
    };


    public void callPhone(String phone) {
        Intent dialIntent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone));//直接拨打电话需要权限,这类跳转到拨打页面
        // Needed because the dialer is started from the application context instead of an
        // activity.
        dialIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        ActivityUtils.startActivity(UIMApp.getContext(), dialIntent);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        title = "个人信息";
    }

    /**
     * uid must be non-null because equals is called on it. Departments are only requested for a
     * cached user, since the empty fallback User has no uid to query.
     */
    public void initData(String uid) {
        contact = ContactStore.ins().getUserByUidInCahe(uid);
        if (contact == null) {
            contact = new User();
        } else {
            loadDepartData(contact);
        }
        if (uid.equals(MainStore.ins().getLoginUid())) {
            canSendMessage.set(false);
        }
    }


    /**
     * Results are appended with addAll and departs is not cleared first, so each load adds to
     * whatever rows are already there.
     */
    private void loadDepartData(User contact) {
        if (contact != null) {
            IMDataControl.getInstance()
                    .getUserParentDepartList(contact.getUid())
                    .compose(RxUtils.schedulersTransformer())
                    .compose(RxUtils.loseError())
                    .subscribe(new Consumer<List<Depart>>() {
                        @Override
                        public void accept(List<Depart> departs) throws Exception {
                            ContactViewDetailsModel.this.departs.addAll(departs);
                        }
                    });
        }
    }


    /**
     * Passes the contact's uid under the "url" key, along with the isHead and showBig flags, for
     * the image activity to read.
     */
    public BindingCommand btnClickHead = new BindingCommand(new BindingAction() {
        @Override
        public void call() {
            Bundle bundle = new Bundle();
            bundle.putBoolean("isHead", true);
            bundle.putString("url", contact.getUid());
            bundle.putBoolean("showBig", true);
            ActivityUtils.startActivity(UIMApp.getContext(), bundle,
                    ShowBigHeadImageActivity.class);
        }
    });


    /**
     * The view opens the chat first. Only when the hosting context is a ContactInfoActivity is
     * that page finished, with no transition animation, and the session activity closed through
     * ActivityJump.
     */
    public BindingCommand btnClickSendMsg = new BindingCommand(new BindingAction() {
        @Override
        public void call() {
            iView.goChat(contact.getUid());
            if (getContext() instanceof ContactInfoActivity) {
                getContext().finish();
                getContext().overridePendingTransition(0, 0);
                ActivityJump.closeSessionActivity();
            }
        }
    });

    public BindingCommand btnClickCallPhone = new BindingCommand(new BindingAction() {
        @Override
        public void call() {
            callPhone(contact.getPhone());
        }
    });

}

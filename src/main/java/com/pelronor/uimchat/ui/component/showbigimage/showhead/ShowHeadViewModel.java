/*
 * Uploads a new head picture, then saves the logged-in user's profile with the uploaded path as
 * the avatar, and reports the outcome to the listener kept in UIMClient. The listener is taken out
 * of UIMClient as soon as an upload starts. That is how onDestroy tells a screen that started an
 * update apart from one closed without a change.
 */
package com.pelronor.uimchat.ui.component.showbigimage.showhead;

import android.app.Application;
import android.databinding.ObservableField;
import android.support.annotation.NonNull;

import com.pelronor.uimchat.UIMClient;
import com.pelronor.uimchat.sdk.IUserHeaderChangeListener;
import com.pelronor.uimchat.service.IMDataControl;
import com.pelronor.uimchat.service.model.User;
import com.pelronor.uimchat.store.MainStore;
import com.pelronor.uimchat.store.utils.UrlUtils;
import com.pelronor.uimcore.base.BaseViewModel;
import com.pelronor.uimcore.base.IBaseView;
import com.pelronor.uimcore.binding.command.BindingAction;
import com.pelronor.uimcore.binding.command.BindingCommand;
import com.pelronor.uimcore.utils.RxUtils;
import com.pelronor.uimcore.utils.ToastUtils;

import io.reactivex.disposables.CompositeDisposable;

/**
 * View model of the big image screen. A new head picture is uploaded and saved as the logged-in
 * user's avatar; the listener of UIMClient.updateHeadImage hears the outcome, or a cancel when the
 * screen closes without a change.
 */
public class ShowHeadViewModel extends BaseViewModel<IBaseView> {
    public ObservableField<CompositeDisposable> mCompositeDisposable = new ObservableField<>();
    public ObservableField<String> title = new ObservableField<>();
    public ObservableField<String> mUid = new ObservableField<>();

    public ShowHeadViewModel(@NonNull Application application) {
        super(application);
    }

    public BindingCommand backClick = new BindingCommand(new BindingAction() {
        @Override
        public void call() {
            iView.finish();
        }
    });

    /**
     * Tapping the big image closes the screen, the same as back.
     */
    public BindingCommand clickBigImage = new BindingCommand(new BindingAction() {
        @Override
        public void call() {
            iView.finish();
        }
    });

    public void setUserImage(String path) {
        // The listener is captured in a local and cleared in UIMClient before the upload, so
        // onDestroy no longer sends a cancel. The outcome still reaches the captured listener
        // later.
        final IUserHeaderChangeListener listener = UIMClient.mUserHeaderChangeListener;
        UIMClient.mUserHeaderChangeListener = null;
        final User login = MainStore.ins().getLoginUser();
        // The file is named "avatar_" plus the uid, and the path in the upload response becomes
        // the new avatar.
        IMDataControl.getInstance().uploadFile("avatar_" + login.getUid(), login.getUid(), path, true, null)
                .flatMap(rsp -> {
                    // A new User is filled from the cached login user with only the avatar
                    // changed, so every other profile field is sent as it was.
                    User user = new User();
                    user.setUid(login.getUid());
                    user.setNickName(login.getNickName());
                    user.setSex(login.getSex());
                    user.setAge(login.getAge());
                    user.setEmail(login.getEmail());
                    user.setTel(login.getTel());
                    user.setPhone(login.getPhone());
                    user.setSign(login.getSign());
                    user.setAvatar(rsp.path);
                    return IMDataControl.getInstance().updateUserInfo(user);
                })
                .compose(RxUtils.<User>schedulersTransformer())
                .subscribe(user -> {
                    ToastUtils.showShort("头像已更新");
                    if (listener != null) {
                        // The listener gets the full origin photo URL built from the saved avatar,
                        // not the bare path.
                        listener.onHeaderChange(UrlUtils.getOriginPhotoUrl(user.getAvatar()));
                    }
                }, throwable -> {
                    ToastUtils.showShort("头像更新失败");
                    if (listener != null) {
                        // valueOf turns a null message into the text "null" rather than passing
                        // null on.
                        listener.onError(String.valueOf(throwable.getMessage()));
                    }
                });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // A listener still set here was not taken by setUserImage. It gets a cancel and is
        // cleared, so the cancel fires only once.
        if (UIMClient.mUserHeaderChangeListener != null) {
            UIMClient.mUserHeaderChangeListener.onCannel();
            UIMClient.mUserHeaderChangeListener = null;
        }
    }
}

/*
 * Drives one outgoing voice-message row in the chat list. onBind starts an attachment download
 * when the audio status helper returns 1, and three bound commands handle the rest: tapping the
 * error icon resends or pauses the upload, tapping the bubble resends, plays or flags a missing
 * file, and a long press offers recall. Playback goes through AudioPlayManager with a listener
 * that animates the row's ivAudio background. The recall popup reads touch coordinates and the
 * session id from sessionViewModel, which is only set in onCreate, so onCreate must run before a
 * long press.
 */
package com.pelronor.uimchat.ui.session.message;

import android.app.Application;
import android.graphics.drawable.AnimationDrawable;
import android.net.Uri;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.View;

import com.lqr.audio.AudioPlayManager;
import com.lqr.audio.IAudioPlayListener;
import com.pelronor.uimchat.R;
import com.pelronor.uimchat.base.UIMApp;
import com.pelronor.uimchat.constant.Contant;
import com.pelronor.uimchat.databinding.ItemAudioSendBinding;
import com.pelronor.uimchat.service.IMDataControl;
import com.pelronor.uimchat.service.model.Message;
import com.pelronor.uimchat.store.MainStore;
import com.pelronor.uimchat.ui.session.SessionViewModel;
import com.pelronor.uimchat.utils.FileUtils;
import com.pelronor.uimchat.widget.QPopuWindow;
import com.pelronor.uimcore.binding.command.BindingAction;
import com.pelronor.uimcore.binding.command.BindingCommand;
import com.pelronor.uimcore.utils.RxUtils;
import com.pelronor.uimcore.utils.ToastUtils;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.List;

public class AudioSendItemViewModel extends BaseMessageItemViewModel<ItemAudioSendBinding> {
    private SessionViewModel sessionViewModel;

    public AudioSendItemViewModel(@NonNull Application application) {
        super(application);
    }

    @Override
    public void onBind(List<Message> messages, int index, Message message) {
        super.onBind(messages, index, message);
        // Rows whose operation is REVERT stop here, after the base bind has set time, name and
        // message, so no audio download is started for them.
        if (item.getOperation() == Contant.MessageOptType.REVERT)
            return;
        // Same status helper that opreateAudio uses; only 1 triggers a download here, and the
        // callback is null, so nothing on this path sets totastBool.
        int status = AttachFileUtils.getDonwloadAudioMsgStatus(item);
        if (status == 1) {
            IMDataControl.getInstance().downloadIMFile(item,null);
        }

    }


    @Override
    public void onCreate() {
        super.onCreate();
        sessionViewModel = getViewModel(SessionViewModel.class);
    }

    /**
     * 发送失败，可以点击
     */
    public BindingCommand btnClickError = new BindingCommand(new BindingAction() {
        @Override
        public void call() {
            // Item status 2 re-sends the audio through the RxUtils scheduling, lifecycle and
            // loseError chain; any other status asks IMDataControl to pause the upload instead.
            if (item.getStatus() == 2) {
                IMDataControl.getInstance()
                        .sendAudioMessage(item)
                        .compose(RxUtils.schedulersTransformer())
                        .compose(RxUtils.bindToLifecycle(getContext()))
                        .compose(RxUtils.loseError())
                        .subscribe();
            } else {
                IMDataControl.getInstance().pauseUploadMessage(item);
            }

        }
    });


    public BindingCommand btnPlayAudio = new BindingCommand(new BindingAction() {
        @Override
        public void call() {
            // Own messages with transfer type 0 and a status other than 0 or 1 are re-sent rather
            // than played. Otherwise the local file plays if it exists, else totastBool is raised
            // and handelUpdate clears it 3 s later. Messages from others always go through
            // opreateAudio, which may download first.
            if (TextUtils.equals(item.getFrom(),MainStore.ins().getLoginUid())){
                if (item.getAttachFileTransferType()==0&&item.getStatus()!=1&&item.getStatus()!=0){
                    IMDataControl.getInstance()
                            .sendAudioMessage(item)
                            .compose(RxUtils.schedulersTransformer())
                            .compose(RxUtils.bindToLifecycle(getContext()))
                            .compose(RxUtils.loseError())
                            .subscribe();
                }else {
                    String path = item.getAttachFileLocalPath();
                    if (FileUtils.isFileExists(path)){
                        opreateAudio();
                    }else {
                        totastBool.set(true);
                        handelUpdate();
                    }
                }
            }else {
                opreateAudio();
            }
        }
    });

    /**
     * Picks download or playback from the audio download status: 1 or 4 download when the local
     * file is missing and play otherwise, 3 plays at once, and any other value does nothing. The
     * download callback raises totastBool whatever its boolean argument is, and handelUpdate
     * clears it after 3 s.
     */
    private void opreateAudio() {
        String path = item.getAttachFileLocalPath();
        int donwloadMsgStatus = AttachFileUtils.getDonwloadAudioMsgStatus(item);
        switch (donwloadMsgStatus) {
            case 1:
            case 4:
                //本地文件不存在时先下载，否则直接播放
                File audioFile = new File(path);
                if (!audioFile.exists()) {
                    IMDataControl.getInstance().downloadIMFile(item,new IToastView(){
                        @Override
                        public void OnListener(boolean bool) {
                            totastBool.set(true);
                            handelUpdate();
                        }
                    });
                } else {
                    playAudio(path);
                }
                break;
            case 3:
                playAudio(path);
                break;
            default:
                break;
        }

    }


    /**
     * Passes the application context, the path and a fresh listener bound to this row's binding to
     * the shared player.
     */
    private void playAudio(String path) {
        Uri uri = Uri.fromFile(new File(path));
        AudioPlayManager.getInstance().startPlay(UIMApp.getContext(), path, new AudioPalyListener(binding));
    }


    /**
     * Holds the binding weakly, so a player that keeps this listener does not keep the row's views
     * reachable. Each callback checks the reference, ivAudio, and that the background is an
     * AnimationDrawable before using it.
     */
    public static class AudioPalyListener implements IAudioPlayListener {
        WeakReference<ItemAudioSendBinding> dataBinding;

        public AudioPalyListener(ItemAudioSendBinding binding) {
            dataBinding = new WeakReference<>(binding);
        }

        @Override
        public void onStart(Uri uri) {
            if (dataBinding.get() != null && dataBinding.get().ivAudio != null && dataBinding.get().ivAudio.getBackground() instanceof AnimationDrawable) {
                AnimationDrawable drawable = (AnimationDrawable) dataBinding.get().ivAudio.getBackground();
                drawable.start();
            }

        }

        @Override
        public void onStop(Uri uri) {
            // Stop and complete both halt the animation and select frame 0, so the icon rests on
            // its first frame.
            if (dataBinding.get() != null && dataBinding.get().ivAudio != null && dataBinding.get().ivAudio.getBackground() instanceof AnimationDrawable) {
                AnimationDrawable drawable = (AnimationDrawable) dataBinding.get().ivAudio.getBackground();
                drawable.stop();
                drawable.selectDrawable(0);
            }
        }

        @Override
        public void onComplete(Uri uri) {
            if (dataBinding.get() != null && dataBinding.get().ivAudio != null && dataBinding.get().ivAudio.getBackground() instanceof AnimationDrawable) {
                AnimationDrawable drawable = (AnimationDrawable) dataBinding.get().ivAudio.getBackground();
                drawable.stop();
                drawable.selectDrawable(0);
            }
        }
    }



    public BindingCommand itemLongClick = new BindingCommand(new BindingAction() {
        @Override
        public void call() {
            // Only messages accepted by isCanReCall (own, status 1, under 10 minutes old) get a
            // menu, and its single entry is recall.
            if (isCanReCall(item)) {
                showQFPopup(sessionViewModel, binding.lyAudio,
                        new String[]{"撤回"},
                        new Integer[]{R.mipmap.ic_recall},
                        new QPopuWindow.OnPopuListItemClickListener() {
                            @Override
                            public void onPopuListItemClick(View item, int postion, int popuPostion) {
                                switch (popuPostion) {
                                    case 0:
                                        // The click parameter named item shadows the field, hence
                                        // AudioSendItemViewModel.this.item. On success the message
                                        // is marked REVERT and the notice text is set, unless the
                                        // context is gone. A false result or an error shows a
                                        // failure toast.
                                        IMDataControl.getInstance().sendRecall(sessionViewModel.session.getSessionId(), AudioSendItemViewModel.this.item, AudioSendItemViewModel.this.item.getSessionType())
                                                .compose(RxUtils.schedulersTransformer())
                                                .subscribe(b -> {
                                                    if (b) {
                                                        if (getContext() != null) {
                                                            AudioSendItemViewModel.this.item.setOperation(Contant.MessageOptType.REVERT);
                                                            binding.tvNotiMsg.setText("你" + getContext().getString(R.string.recall_message));
                                                        }
                                                    } else {
                                                        ToastUtils.showShort("撤回消息失败");
                                                    }
                                                }, err -> ToastUtils.showShort("撤回消息失败：" + err.getLocalizedMessage()));
                                        break;
                                }
                            }
                        });
            }

        }
    });


}

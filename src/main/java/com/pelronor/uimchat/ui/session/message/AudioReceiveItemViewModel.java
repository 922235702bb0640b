/*
 * Drives one received voice-message row in the chat list and chains playback of unread voice
 * messages. onBind starts a download for audio that is not yet downloaded and registers the row's
 * position, message and binding in SessionStore. btnPlayAudio marks the message read, reports that
 * through IMDataControl.readMsg, and then downloads or plays the file. When playback completes
 * with SessionStore.audioContinPlay set, AudioPalyListener posts the position to handler, which
 * walks SessionStore.audioList to the next unread entry and handles it the same way. onCreate must
 * run before any click, since the read report uses sessionViewModel.
 */
package com.pelronor.uimchat.ui.session.message;

import android.app.Application;
import android.databinding.ObservableField;
import android.graphics.drawable.AnimationDrawable;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.support.annotation.NonNull;

import com.lqr.audio.AudioPlayManager;
import com.lqr.audio.IAudioPlayListener;
import com.pelronor.uimchat.base.UIMApp;
import com.pelronor.uimchat.constant.Contant;
import com.pelronor.uimchat.databinding.ItemAudioReceiveBinding;
import com.pelronor.uimchat.service.IMDataControl;
import com.pelronor.uimchat.service.model.Message;
import com.pelronor.uimchat.store.SessionStore;
import com.pelronor.uimchat.ui.session.SessionActivity;
import com.pelronor.uimchat.ui.session.SessionViewModel;
import com.pelronor.uimcore.binding.command.BindingAction;
import com.pelronor.uimcore.binding.command.BindingCommand;
import com.pelronor.uimcore.utils.RxUtils;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

//聊天界面文件（audio）list项的ViewModel
public class AudioReceiveItemViewModel extends BaseMessageItemViewModel<ItemAudioReceiveBinding> {


    public ObservableField<String> time = new ObservableField<>();

    public AudioReceiveItemViewModel(@NonNull Application application) {
        super(application);
    }


    public SessionViewModel sessionViewModel = null;
    /**
     * This is the same list object the adapter passes to onBind. handler indexes it by the
     * positions stored in SessionStore.audioList, so those positions must stay valid for this
     * list.
     */
    public List<Message> messagesList = new ArrayList<>();


    @Override
    public void onBind(List<Message> items, int position, Message item) {
        super.onBind(items, position, item);
        // Messages whose operation is REVERT skip the download and auto-play registration below.
        if(this.item.getOperation()==Contant.MessageOptType.REVERT) {
            return;
        }

        messagesList = items;

            item.getMsgData().getAudioMsg().getDuration();


            // Audio that is not yet downloaded starts downloading as soon as the row binds,
            // without a callback, so a later tap or auto-play can find it on disk.
            if (AttachFileUtils.getDonwloadAudioMsgStatus(this.item) == AttachFileUtils.UNDOWNLOAD) {
                IMDataControl.getInstance().downloadIMFile(this.item, null);
            }

            //录音消息都要记录，不在后面判断是下载下来了，还是没下载，那样就不能自动播放了
            if (!SessionStore.ins().audioList.contains(position) && this.item.getUnReadStatus() != 1) {

                // Only unread messages at positions not yet listed are registered, so binding the
                // same row again adds nothing twice. The SessionStore entries then link position,
                // message and binding for handler.
                SessionStore.ins().audioList.add(position);
                SessionStore.ins().maopao();

                SessionStore.ins().audioContinPlayMap.put(item, position);
                SessionStore.ins().itemAudioReceiveBindingMap.put(position, binding);

            }


    }

    @Override
    public void onCreate() {
        super.onCreate();
        // This must run before btnPlayAudio or handler reach sessionViewModel.session, which is
        // read there without a null check.
        sessionViewModel = getViewModel(SessionViewModel.class);
    }


    public BindingCommand btnPlayAudio = new BindingCommand(new BindingAction() {
        @Override
        public void call() {
            //标记消息已读
            if (item.getUnReadStatus() == 1) {
                //不主动播发下一条
                SessionStore.ins().audioContinPlay.set(false);
            } else {
                //主动播发下一条
                SessionStore.ins().audioContinPlay.set(true);
            }
            // The message is marked read locally before the report, so a later onBind no longer
            // registers it for auto-play and handler skips it.
            item.setUnReadStatus(1);
            List<Message> readMessages = new ArrayList<>();
            readMessages.add(item);
            // The report runs on the schedulers set by RxUtils and is tied to the context's
            // lifecycle; its result is not used.
            IMDataControl.getInstance().readMsg(sessionViewModel.session.getSessionId(), item.getSessionType(), readMessages)
                    .compose(RxUtils.schedulersTransformer())
                    .compose(RxUtils.loseError())
                    .compose(RxUtils.bindToLifecycle(getContext()))
                    .subscribe();

            String filePath = item.getAttachFileLocalPath();
            int donwloadAudioMsgStatus = AttachFileUtils.getDonwloadAudioMsgStatus(item);
            // A missing or failed file is downloaded with a callback that sets totastBool and
            // calls handelUpdate; this tap does not play it. Files already downloading or paused
            // are left alone.
            switch (donwloadAudioMsgStatus) {
                case AttachFileUtils.UNDOWNLOAD:
                case AttachFileUtils.DOWNLOADERROR:
                    IMDataControl.getInstance().downloadIMFile(item, new IToastView() {
                        @Override
                        public void OnListener(boolean bool) {
                            totastBool.set(true);
                            handelUpdate();
                        }
                    });
                    break;
                case AttachFileUtils.DOWNLOADED:
                    playAudio(filePath, binding);
                    break;
                case AttachFileUtils.DOWNLOADING:
                case AttachFileUtils.DOWNLOADPAUSE:
                    break;
            }
        }
    });

    /**
     * Runs on the main looper, where msg.what is the list position of the message that just
     * finished playing.
     */
    private Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(android.os.Message msg) {
            int position = msg.what;

            for (int i = 0; i < SessionStore.ins().audioList.size(); i++) {

                // Finds that position in audioList, then scans the entries after it, in list
                // order, for the first message still unread, and handles only that one before
                // returning. Nothing happens if none is unread or the position is not listed.
                // Example: audioList [2, 5, 9], finished position 2, message 5 already read and
                // message 9 unread, so message 9 is marked read and then played or downloaded.
                if (position == SessionStore.ins().audioList.get(i)) {
                    //最后的位置应该为列表的值，说明现在就是这个播放
                    //下一个位置是递增的数值
                    for (int j = i + 1; j < SessionStore.ins().audioList.size(); j++) {

                        Message messageObject = messagesList.get(SessionStore.ins().audioList.get(j));

                        // This is the binding saved for that position in onBind, so the animation
                        // runs on the next row rather than on this one.
                        ItemAudioReceiveBinding itemBinding = SessionStore.ins().itemAudioReceiveBindingMap.get(SessionStore.ins().audioList.get(j));

                        if (messageObject.getUnReadStatus() != 1) {

                            //标记消息已读
                            messageObject.setUnReadStatus(1);
                            List<Message> readMessages = new ArrayList<>();
                            readMessages.add(messageObject);
                            IMDataControl.getInstance().readMsg(sessionViewModel.session.getSessionId(), messageObject.getSessionType(), readMessages).compose(RxUtils.schedulersTransformer())
                                    .compose(RxUtils.loseError())
                                    .subscribe();

                            String filePath = messageObject.getAttachFileLocalPath();
                            int donwloadAudioMsgStatus = AttachFileUtils.getDonwloadAudioMsgStatus(messageObject);

                            switch (donwloadAudioMsgStatus) {
                                case AttachFileUtils.UNDOWNLOAD:
                                case AttachFileUtils.DOWNLOADERROR:
                                    IMDataControl.getInstance().downloadIMFile(messageObject, new IToastView() {
                                        @Override
                                        public void OnListener(boolean bool) {
                                            totastBool.set(true);
                                            handelUpdate();
                                        }
                                    });
                                    break;
                                case AttachFileUtils.DOWNLOADED:
                                    playAudio(filePath, itemBinding);
                                    break;
                                case AttachFileUtils.DOWNLOADING:
                                case AttachFileUtils.DOWNLOADPAUSE:
                                    break;
                            }

                            return;
                        }

                    }
                }
            }
        }
    };

    private void playAudio(String filePath, ItemAudioReceiveBinding binding) {
        AudioPlayManager.getInstance().startPlay(UIMApp.getContext(), filePath, new AudioPalyListener(binding));
    }


    //播放监听
    public class AudioPalyListener implements IAudioPlayListener {

        /**
         * The binding is held weakly so a pending playback does not keep the row's binding alive.
         * Each callback checks that it is still present and that the icon background is an
         * AnimationDrawable.
         */
        WeakReference<ItemAudioReceiveBinding> dataBinding;

        public AudioPalyListener(ItemAudioReceiveBinding binding) {
            dataBinding = new WeakReference<>(binding);
        }

        @Override
        public void onStart(Uri audioPath) {

            if (dataBinding.get() != null && dataBinding.get().ivAudio != null && dataBinding.get().ivAudio.getBackground() instanceof AnimationDrawable) {
                AnimationDrawable mAnimation = (AnimationDrawable) dataBinding.get().ivAudio.getBackground();
                mAnimation.start();
            }
        }

        @Override
        public void onStop(Uri audioPath) {
            if (dataBinding.get() != null && dataBinding.get().ivAudio != null && dataBinding.get().ivAudio.getBackground() instanceof AnimationDrawable) {
                AnimationDrawable mAnimation = (AnimationDrawable) dataBinding.get().ivAudio.getBackground();
                mAnimation.stop();
                // Stop and completion both rewind to frame 0, so the icon shows its first frame
                // again.
                mAnimation.selectDrawable(0);
            }
        }

        @Override
        public void onComplete(Uri audioPath) {

            if (dataBinding.get() != null && dataBinding.get().ivAudio != null && dataBinding.get().ivAudio.getBackground() instanceof AnimationDrawable) {
                AnimationDrawable mAnimation = (AnimationDrawable) dataBinding.get().ivAudio.getBackground();
                mAnimation.stop();
                mAnimation.selectDrawable(0);
            }

            // Playback continues only when audioContinPlay was set to true, which a tap does for a
            // message that was still unread. The posted position is looked up in SessionStore from
            // this view model's item.
            if (SessionStore.ins().audioContinPlay.get()) {

                android.os.Message msg = android.os.Message.obtain();
                msg.what = SessionStore.ins().getAudioMsgPosition(item);
                handler.sendMessage(msg);
            }
        }
    }

    /**
     * A long press on the avatar passes the sender id to SessionActivity.setAitName, so
     * getContext() must be a SessionActivity for the cast to succeed.
     */
    public BindingCommand itemHeadLongClick = new BindingCommand(new BindingAction() {
        @Override
        public void call() {

            ((SessionActivity) getContext()).setAitName(item.getFrom());

        }
    });


}

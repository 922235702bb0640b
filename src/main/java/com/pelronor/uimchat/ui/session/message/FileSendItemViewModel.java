/*
 * Backs one sent file message row: on bind it sets the file-type icon from the file's extension,
 * and it exposes commands for opening details, resending or pausing the upload, and the long-press
 * popup. btnRepeat branches on the message status. Status 2 resends through
 * IMDataControl.sendFileMessage on an Rx chain, and any other status pauses the upload. The
 * SessionViewModel used by the popup is fetched in onCreate, which must run before a long press.
 */
package com.pelronor.uimchat.ui.session.message;

import android.app.Application;
import android.os.Bundle;
import android.support.annotation.NonNull;

import com.pelronor.uimchat.R;
import com.pelronor.uimchat.UIMClient;
import com.pelronor.uimchat.base.UIMApp;
import com.pelronor.uimchat.constant.Contant;
import com.pelronor.uimchat.databinding.ItemFileSendBinding;
import com.pelronor.uimchat.service.IMDataControl;
import com.pelronor.uimchat.service.model.Message;
import com.pelronor.uimchat.ui.session.SessionViewModel;
import com.pelronor.uimchat.ui.session.file.FileDetailAcitivity;
import com.pelronor.uimchat.utils.ActivityUtils;
import com.pelronor.uimchat.utils.FileUtils;
import com.pelronor.uimcore.binding.command.BindingAction;
import com.pelronor.uimcore.binding.command.BindingCommand;
import com.pelronor.uimcore.utils.RxUtils;

import java.util.List;

public class FileSendItemViewModel extends BaseMessageItemViewModel<ItemFileSendBinding> {

    public FileSendItemViewModel(@NonNull Application application) {
        super(application);
    }

    /**
     * 展示文件明细
     */
    public BindingCommand btnClickShowFileDetail = new BindingCommand(new BindingAction() {
        @Override
        public void call() {

            Bundle bundle = new Bundle();
            bundle.putString("msgId", item.getMsgId());
            // The detail screen gets only the message id, under the key "msgId", and is started
            // from the application context.
            ActivityUtils.startActivity(UIMApp.getContext(), bundle, FileDetailAcitivity.class);

        }
    });

    /**
     * 消息重发
     */
    public BindingCommand btnRepeat = new BindingCommand(new BindingAction() {
        @Override
        public void call() {

            //点击上传失败点击后重发文件消息
            if (item.getStatus() == 2) {
                // The chain switches schedulers, is tied to the context's lifecycle and routes
                // errors through RxUtils.loseError. subscribe() takes no handlers, so this command
                // reacts to no result of the resend.
                IMDataControl.getInstance().sendFileMessage(item)
                        .compose(RxUtils.schedulersTransformer())
                        .compose(RxUtils.bindToLifecycle(getContext()))
                        .compose(RxUtils.loseError()).subscribe();

            } else {
                // Any status other than 2, including one whose upload is still running, stops the
                // upload instead of resending.
                IMDataControl.getInstance().pauseUploadMessage(item);

            }

        }
    });
    /**
     * Null until onCreate runs; itemLongClick passes it to showQFPopup.
     */
    private SessionViewModel sessionViewModel;

    public BindingCommand itemLongClick = new BindingCommand(new BindingAction() {
        @Override
        public void call() {

            showQFPopup(UIMClient.uimClientParams.isShowForward, sessionViewModel, binding.fileRl, binding.tvNotiMsg, "你" + getContext().getString(R.string.recall_message));
        }
    });


    @Override
    public void onBind(List<Message> items, int position, Message dataItem) {
        super.onBind(items, position, dataItem);
        // Recalled messages skip the icon update and keep whatever icon the layout already holds.
        if (item.getOperation() == Contant.MessageOptType.REVERT) {
            return;
        }
        // The icon comes from the extension of the file path in the message data, not from any
        // local copy, so a missing message data or file part would throw here.
        binding.iconFileType.setImageResource(AttachFileUtils.getMimeType(FileUtils.getFileExtension(dataItem.getMsgData().getFileMsg().getPath())));


    }

    @Override
    public void onCreate() {
        super.onCreate();
        sessionViewModel = getViewModel(SessionViewModel.class);

    }

}

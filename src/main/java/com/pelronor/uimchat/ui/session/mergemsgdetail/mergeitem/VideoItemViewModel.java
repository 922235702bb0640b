/*
 * Item view model for a forwarded video row. Binding stores the message, its formatted creation
 * time and its duration text in observable fields, and a tap on the row opens the video player.
 * The click command reads the message back from mTransmitMsg, so it depends on onBind having run
 * for this row; before that the field holds null.
 */
package com.pelronor.uimchat.ui.session.mergemsgdetail.mergeitem;

import android.app.Application;
import android.databinding.ObservableField;
import android.support.annotation.NonNull;

import com.pelronor.uimchat.BR;
import com.pelronor.uimchat.base.UIMApp;
import com.pelronor.uimchat.databinding.ItemMergeVideoBinding;
import com.pelronor.uimchat.service.protobuf.BaseDefine;
import com.pelronor.uimchat.store.utils.UrlUtils;
import com.pelronor.uimchat.ui.main.contact.ivew.IContactsView;
import com.pelronor.uimchat.ui.session.video.ShowVideoActivity;
import com.pelronor.uimchat.utils.MsgTimeUtils;
import com.pelronor.uimcore.base.BaseItemViewModel;
import com.pelronor.uimcore.binding.command.BindingAction;
import com.pelronor.uimcore.binding.command.BindingCommand;

import java.util.List;

//视频类型数据列表项的ViewDataModel
public class VideoItemViewModel extends BaseItemViewModel<IContactsView, ItemMergeVideoBinding, BaseDefine.TransmitMsg> {

    public ObservableField<String> msgTime = new ObservableField<>();

    public ObservableField<String> vedioTime = new ObservableField<>();

    public ObservableField<BaseDefine.TransmitMsg> mTransmitMsg = new ObservableField<>();

    public VideoItemViewModel(@NonNull Application application) {
        super(application);
    }

    @Override
    public int getItemDataVariableId() {
        return BR.transmitMsg;
    }

    @Override
    public int getItemViewModelVariableId() {
        return BR.vm;
    }

    @Override
    public void onBind(List<BaseDefine.TransmitMsg> items, int position, BaseDefine.TransmitMsg item) {
        mTransmitMsg.set(item);
        msgTime.set(MsgTimeUtils.getMergeMsgFormatTime(item.getCreateTime(), "yyyy-MM-dd  HH:mm"));
        vedioTime.set(MsgTimeUtils.getDurationTime(item.getMsgData().getVideoMsg().getDuration()));
    }

    /**
     * Plays the video from the file server.
     */
    public BindingCommand btnOnItemOnClick = new BindingCommand(new BindingAction() {
        @Override
        public void call() {
            // Both the video path and its thumbnail path go through getOriginPhotoUrl, so the
            // player gets server URLs rather than stored paths.
            BaseDefine.VideoMsg video = mTransmitMsg.get().getMsgData().getVideoMsg();
            String path = UrlUtils.getOriginPhotoUrl(video.getPath());
            // The file name is the text after the last slash of the URL. When there is no slash,
            // lastIndexOf returns -1, substring starts at 0, and the whole URL becomes the name.
            ShowVideoActivity.goShowVideo(UIMApp.getContext(), path.substring(path.lastIndexOf("/") + 1), path,
                    UrlUtils.getOriginPhotoUrl(video.getThumbImagePath()));
        }
    });
}

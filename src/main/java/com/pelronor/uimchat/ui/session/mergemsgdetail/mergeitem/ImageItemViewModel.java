/*
 * Backs one image entry in the merged-message detail list. onBind stores the TransmitMsg in
 * mTransmitMsg and formats its creation time into msgTime. Tapping the row runs btnOnItemOnClick,
 * which turns the stored image path into an original-photo URL and opens ShowBigHeadImageActivity
 * with it. onBind must have run before the click, because the command reads mTransmitMsg.
 */
package com.pelronor.uimchat.ui.session.mergemsgdetail.mergeitem;

import android.app.Application;
import android.databinding.ObservableField;
import android.os.Bundle;
import android.support.annotation.NonNull;

import com.pelronor.uimchat.BR;
import com.pelronor.uimchat.base.UIMApp;
import com.pelronor.uimchat.databinding.ItemMergeImageBinding;
import com.pelronor.uimchat.service.protobuf.BaseDefine;
import com.pelronor.uimchat.store.utils.UrlUtils;
import com.pelronor.uimchat.ui.component.showbigimage.showhead.ShowBigHeadImageActivity;
import com.pelronor.uimchat.ui.main.contact.ivew.IContactsView;
import com.pelronor.uimchat.utils.ActivityUtils;
import com.pelronor.uimchat.utils.MsgTimeUtils;
import com.pelronor.uimcore.base.BaseItemViewModel;
import com.pelronor.uimcore.binding.command.BindingAction;
import com.pelronor.uimcore.binding.command.BindingCommand;

import java.util.List;

//图片类型数据列表项的ViewDataModel
public class ImageItemViewModel extends BaseItemViewModel<IContactsView, ItemMergeImageBinding,BaseDefine.TransmitMsg>{

    public ObservableField<String> msgTime = new ObservableField<>();

    public ObservableField<BaseDefine.TransmitMsg> mTransmitMsg = new ObservableField<>();

    public ImageItemViewModel(@NonNull Application application) {
        super(application);
    }

    @Override
    public void onCreate() {
        super.onCreate();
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
        // Uses the same "yyyy-MM-dd  HH:mm" pattern as the file rows, so both kinds of merged
        // entries show their times alike.
        msgTime.set(MsgTimeUtils.getMergeMsgFormatTime(mTransmitMsg.get().getCreateTime(),"yyyy-MM-dd  HH:mm"));
    }


    public BindingCommand btnOnItemOnClick = new BindingCommand(new BindingAction(){
        @Override
        public void call() {
            Bundle bundle = new Bundle();
            // The stored image path is mapped through UrlUtils.getOriginPhotoUrl, and "isHead" is
            // set to false because this picture is a chat image shown in the same viewer.
            bundle.putString("url", UrlUtils.getOriginPhotoUrl(mTransmitMsg.get().getMsgData().getImageMsg().getPath()));
            bundle.putBoolean("isHead",false);
            ActivityUtils.startActivity(UIMApp.getContext(), bundle, ShowBigHeadImageActivity.class);
        }
    });
}

/*
 * Backs one file entry in the merged-message detail list. The list adapter calls onBind with a
 * TransmitMsg, which is stored in mTransmitMsg and formatted into msgTime for the layout. Tapping
 * the row runs btnOnItemOnClick, which copies the file fields of that same message into a Bundle
 * and opens FileDetailAcitivity. onBind must run before the click command, because the command
 * reads mTransmitMsg.
 */
package com.pelronor.uimchat.ui.session.mergemsgdetail.mergeitem;

import android.app.Application;
import android.databinding.ObservableField;
import android.os.Bundle;
import android.support.annotation.NonNull;

import com.pelronor.uimchat.BR;
import com.pelronor.uimchat.base.UIMApp;
import com.pelronor.uimchat.databinding.ItemMergeFileBinding;
import com.pelronor.uimchat.service.protobuf.BaseDefine;
import com.pelronor.uimchat.ui.main.contact.ivew.IContactsView;
import com.pelronor.uimchat.ui.session.file.FileDetailAcitivity;
import com.pelronor.uimchat.utils.ActivityUtils;
import com.pelronor.uimchat.utils.MsgTimeUtils;
import com.pelronor.uimcore.base.BaseItemViewModel;
import com.pelronor.uimcore.binding.command.BindingAction;
import com.pelronor.uimcore.binding.command.BindingCommand;

import java.util.List;

//文件类型数据列表项的ViewDataModel
public class FileItemViewModel  extends BaseItemViewModel<IContactsView, ItemMergeFileBinding,BaseDefine.TransmitMsg>{

    /**
     * Creation time of the bound message, formatted by MsgTimeUtils with the pattern "yyyy-MM-dd
     * HH:mm", which has two spaces between date and time.
     */
    public ObservableField<String> msgTime = new ObservableField<>();

    public ObservableField<BaseDefine.TransmitMsg> mTransmitMsg = new ObservableField<>();

    public FileItemViewModel(@NonNull Application application) {
        super(application);
    }

    @Override
    public void onCreate() {
        super.onCreate();
    }

    @Override
    public int getItemDataVariableId() {
        // Binding variable id under which the row's TransmitMsg is placed into
        // ItemMergeFileBinding; getItemViewModelVariableId supplies the id for this view model
        // itself.
        return BR.transmitMsg;
    }

    @Override
    public int getItemViewModelVariableId() {
        return BR.vm;
    }

    @Override
    public void onBind(List<BaseDefine.TransmitMsg> items, int position, BaseDefine.TransmitMsg item) {
        mTransmitMsg.set(item);
        msgTime.set(MsgTimeUtils.getMergeMsgFormatTime(mTransmitMsg.get().getCreateTime(),"yyyy-MM-dd  HH:mm"));
    }

    public BindingCommand btnOnItemOnClick = new BindingCommand(new BindingAction(){
        @Override
        public void call() {
            Bundle bundle = new Bundle();
            // Both "fileId" and "fildMd5" carry the file's MD5 value, while "filePath", "fileName"
            // and "fileSize" come from the same FileMsg.
            bundle.putString("filePath", mTransmitMsg.get().getMsgData().getFileMsg().getPath());
            bundle.putString("fileId", mTransmitMsg.get().getMsgData().getFileMsg().getMd5());
            bundle.putString("fileName",mTransmitMsg.get().getMsgData().getFileMsg().getName());
            bundle.putLong("fileSize", mTransmitMsg.get().getMsgData().getFileMsg().getSize());
            bundle.putString("fildMd5", mTransmitMsg.get().getMsgData().getFileMsg().getMd5());
            ActivityUtils.startActivity(UIMApp.getContext(), bundle, FileDetailAcitivity.class);
        }
    });
}

/*
 * Item view model for a forwarded text row. Each bind stores the TransmitMsg in mTransmitMsg for
 * the layout to read, and formats its creation time into msgTime with the same pattern the other
 * forwarded-message rows use. The message is also the row's transmitMsg item variable, and the
 * view model itself is bound as vm.
 */
package com.pelronor.uimchat.ui.session.mergemsgdetail.mergeitem;

import android.app.Application;
import android.databinding.ObservableField;
import android.support.annotation.NonNull;

import com.pelronor.uimchat.BR;
import com.pelronor.uimchat.databinding.ItemMergeTextBinding;
import com.pelronor.uimchat.service.protobuf.BaseDefine;
import com.pelronor.uimchat.ui.main.contact.ivew.IContactsView;
import com.pelronor.uimchat.utils.MsgTimeUtils;
import com.pelronor.uimcore.base.BaseItemViewModel;

import java.util.List;

//文本类型数据列表项的ViewDataModel
public class TextItemViewModel extends BaseItemViewModel<IContactsView, ItemMergeTextBinding, BaseDefine.TransmitMsg> {

    public ObservableField<String> msgTime = new ObservableField<>();

    public ObservableField<BaseDefine.TransmitMsg> mTransmitMsg = new ObservableField<>();

    public TextItemViewModel(@NonNull Application application) {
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
    }
}

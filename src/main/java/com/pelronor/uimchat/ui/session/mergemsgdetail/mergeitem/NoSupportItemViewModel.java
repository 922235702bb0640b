/*
 * Item view model for a forwarded-message row whose kind has no dedicated layout. Each bind
 * formats the message's creation time into showTime, and isShowTime starts as visible. The view
 * model binds itself to the layout's vm variable but binds no item data.
 */
package com.pelronor.uimchat.ui.session.mergemsgdetail.mergeitem;

import android.app.Application;
import android.databinding.ObservableField;
import android.support.annotation.NonNull;
import android.view.View;

import com.pelronor.uimchat.BR;
import com.pelronor.uimchat.databinding.ItemMergeNoSupportMsgBinding;
import com.pelronor.uimchat.service.protobuf.BaseDefine;
import com.pelronor.uimchat.ui.main.contact.ivew.IContactsView;
import com.pelronor.uimchat.utils.MsgTimeUtils;
import com.pelronor.uimcore.base.BaseItemViewModel;

import java.util.List;

//不支持类型数据列表项的ViewDataModel
public class NoSupportItemViewModel extends BaseItemViewModel<IContactsView, ItemMergeNoSupportMsgBinding, BaseDefine.TransmitMsg> {

    public ObservableField<Integer> isShowTime = new ObservableField<>(View.VISIBLE);

    public ObservableField<String> showTime = new ObservableField<>();

    public NoSupportItemViewModel(@NonNull Application application) {
        super(application);
    }

    /**
     * The layout's item variable is a chat Message, not a TransmitMsg: the row binds no item.
     */
    @Override
    public int getItemDataVariableId() {
        return BR._all;
    }

    @Override
    public int getItemViewModelVariableId() {
        return BR.vm;
    }

    @Override
    public void onBind(List<BaseDefine.TransmitMsg> items, int position, BaseDefine.TransmitMsg item) {
        // The pattern yyyy-MM-dd  HH:mm goes to getMergeMsgFormatTime together with the creation
        // time; the two spaces between date and time are part of the pattern.
        showTime.set(MsgTimeUtils.getMergeMsgFormatTime(item.getCreateTime(), "yyyy-MM-dd  HH:mm"));
    }
}

/*
 * Loads one merged message by id and exposes its parts for binding. setMsgId queries
 * IMDataControl, off the main thread and bound to the lifecycle, with errors dropped. It copies
 * the result into mMssage, sets title, replaces mergeMsgList with the transmitted messages, and
 * derives mergeTime from the first and last entries. The adapter picks a row layout from each
 * message's type, then maps that layout id to a matching item view model. Types without their own
 * layout fall back to the unsupported-message row.
 */
package com.pelronor.uimchat.ui.session.mergemsgdetail;

import android.app.Application;
import android.databinding.ObservableArrayList;
import android.databinding.ObservableField;
import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.pelronor.uimchat.R;
import com.pelronor.uimchat.base.UIMBaseViewModel;
import com.pelronor.uimchat.service.IMDataControl;
import com.pelronor.uimchat.service.model.Message;
import com.pelronor.uimchat.service.protobuf.BaseDefine;
import com.pelronor.uimchat.store.utils.TranceferUtil;
import com.pelronor.uimchat.ui.main.contact.ivew.IContactsView;
import com.pelronor.uimchat.ui.session.mergemsgdetail.mergeitem.FileItemViewModel;
import com.pelronor.uimchat.ui.session.mergemsgdetail.mergeitem.ImageItemViewModel;
import com.pelronor.uimchat.ui.session.mergemsgdetail.mergeitem.NoSupportItemViewModel;
import com.pelronor.uimchat.ui.session.mergemsgdetail.mergeitem.TextItemViewModel;
import com.pelronor.uimchat.ui.session.mergemsgdetail.mergeitem.VideoItemViewModel;
import com.pelronor.uimchat.utils.MsgTimeUtils;
import com.pelronor.uimcore.bindingcollection.recyclerview.BindingRecyclerViewAdapter;
import com.pelronor.uimcore.utils.RxUtils;

import io.reactivex.functions.Consumer;

public class MergeMsgViewModel extends UIMBaseViewModel<IContactsView> {
    public ObservableField<String> title = new ObservableField<>();
    public ObservableField<String> mergeTime = new ObservableField<>();
    /**
     * The last id passed to setMsgId, kept even when it is empty.
     */
    public String msgId;
    /**
     * Each load copies into this same instance through TranceferUtil instead of replacing it.
     */
    public Message mMssage = new Message();
    public ObservableArrayList<BaseDefine.TransmitMsg> mergeMsgList = new ObservableArrayList<>();

    public MergeMsgViewModel(@NonNull Application application) {
        super(application);
    }

    @Override
    public void onCreate() {

    }

    public void setMsgId(String msgId) {
        this.msgId = msgId;
        // A null or empty id loads nothing, so title, time and list keep their previous values.
        if (!TextUtils.isEmpty(this.msgId)) {


            IMDataControl.getInstance().findMessageById(this.msgId)
                    .compose(RxUtils.schedulersTransformer())
                    .compose(RxUtils.bindToLifecycle(getContext()))
                    .compose(RxUtils.loseError())
                    .subscribe(new Consumer<Object>() {
                        @Override
                        public void accept(Object o) throws Exception {
                            // Results that are not a Message are ignored and leave the bound
                            // fields unchanged. The instanceof check already rules out null.
                            if (null != o && o instanceof Message) {
                                TranceferUtil.copyValue2Mesasge((Message) o, mMssage);
                                // Clearing before addAll makes a reload replace the list instead
                                // of adding to it.
                                if (mergeMsgList.size() > 0) {
                                    mergeMsgList.clear();
                                }
                                title.set(mMssage.getMsgData().getMergeMsg().getTitle());
                                mergeMsgList.addAll(mMssage.getMsgData().getMergeMsg().getTransmitMsgListList());
                                // Runs only after the list is filled, because it reads the first
                                // and last entries.
                                setMergeTime();
                            }
                        }
                    });



        }


    }


    /**
     * Requires mergeMsgList to be non-empty. Dates are compared at day precision, so messages from
     * one day show a single date. Otherwise the text is the first entry's date, "~", then the last
     * entry's date.
     */
    public void setMergeTime() {
        // Both ends are formatted to day precision. With a single entry, begin and end come from
        // the same message and are always equal, so one date is shown.
        String beginTime = MsgTimeUtils.getMergeMsgFormatTime(mergeMsgList.get(0).getCreateTime(), "yyyy-MM-dd");
        String endTime = MsgTimeUtils.getMergeMsgFormatTime(mergeMsgList.get(mergeMsgList.size() - 1).getCreateTime(), "yyyy-MM-dd");
        if (beginTime.equals(endTime)) {
            mergeTime.set(beginTime);
        } else {
            String time = beginTime + "~" + endTime;
            mergeTime.set(time);
        }

    }

    public BindingRecyclerViewAdapter<BaseDefine.TransmitMsg> adapter = new BindingRecyclerViewAdapter<BaseDefine.TransmitMsg>() {

        @Override
        protected int getItemTypeLayoutId(int pos, BaseDefine.TransmitMsg msg) {
            // Text, video, image and file messages get their own layouts. Any other type gets the
            // no-support layout.
            switch (msg.getMsgType()) {
                case MSG_TYPE_TEXT:
                    return R.layout.item_merge_text;
                case MSG_TYPE_VIDEO:
                    return R.layout.item_merge_video;
                case MSG_TYPE_IMAGE:
                    return R.layout.item_merge_image;
                case MSG_TYPE_FILE:
                    return R.layout.item_merge_file;
                default:
                    return R.layout.item_merge_no_support_msg;

            }
        }

        @Override
        protected Class injectDataBing(int position) {
            if (position == R.layout.item_merge_text) {
                return TextItemViewModel.class;
            } else if (position == R.layout.item_merge_video) {
                return VideoItemViewModel.class;
            } else if (position == R.layout.item_merge_image) {
                return ImageItemViewModel.class;
            } else if (position == R.layout.item_merge_file) {
                return FileItemViewModel.class;
            } else {
                return NoSupportItemViewModel.class;
            }
        }

        @Override
        protected Object getIView() {
            return MergeMsgViewModel.this.iView;
        }
    };
}

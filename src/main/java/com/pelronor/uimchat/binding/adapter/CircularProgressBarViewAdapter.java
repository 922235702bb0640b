/*
 * Drives a CircularProgressBar from a chat Message's attachment transfer state: it picks a show
 * type, then copies the message's progress and total size into the bar. The bound type, status,
 * total and process values are never read. They only make data binding re-run the method when they
 * change, and every value used comes from the message itself.
 */
package com.pelronor.uimchat.binding.adapter;

import android.databinding.BindingAdapter;
import android.view.View;

import com.pelronor.uimchat.service.model.Message;
import com.pelronor.uimchat.ui.session.message.AttachFileUtils;
import com.pelronor.uimchat.widget.CircularProgressBar;

public class CircularProgressBarViewAdapter {

    @BindingAdapter(requireAll = false, value = {"message", "type", "status", "total", "process"})
    public static void onBubbleImagebind(CircularProgressBar mCircularProgressBar, Message message, int type, int status, long total, long process) {

        // Message type 3 never changes visibility, so the bar keeps whatever visibility an earlier
        // binding left on it.
        if(message.getMsgType() == 3) {

            if(message.getAttachFileTransferType() == 0) {//发送

                if(message.getAttachFileTransferStatus() == 5) {
                    mCircularProgressBar.setShowType(2);

                }else {
                    mCircularProgressBar.setShowType(1);
                }
            }else if (message.getAttachFileTransferType() == 1) {

                int downloadStatus = AttachFileUtils.getDonwloadVideoMsgStatus(message);

                // Download status 1 or 4 gives show type 3, status 2 gives 1 and status 3 gives 2;
                // any other status leaves the previous show type in place.
                switch (downloadStatus) {
                    case 1:
                    case 4:
                        mCircularProgressBar.setShowType(3);
                        break;
                    case 2:
                        mCircularProgressBar.setShowType(1);
                        break;
                    case 3:
                        mCircularProgressBar.setShowType(2);
                        break;
                }

            }

            mCircularProgressBar.setProgress(message.getProcess());
            mCircularProgressBar.setMax(message.getTotalSize());

        }else if (message.getMsgType() == 4) {

            if(message.getStatus() != 1) {
                mCircularProgressBar.setVisibility(View.VISIBLE);
                mCircularProgressBar.setShowType(1);
                mCircularProgressBar.setProgress(message.getProcess());
                mCircularProgressBar.setMax(message.getTotalSize());
            }else {
                mCircularProgressBar.setVisibility(View.GONE);
            }

        }

    }


}

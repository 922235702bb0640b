/*
 * Shows a confirm dialog for forwarding the message held in SessionStore's resend_message, and
 * sends it once confirmed. The dialog gets a text preview, the message itself, the targets and the
 * group details, and its send button passes in the typed leave-message. Sending either creates a
 * group from memberIds and forwards there, or forwards to each target in turn. In both cases the
 * leave-message follows the forwarded message.
 */
package com.pelronor.uimchat.ui.main.contact.opreate.utils;

import android.content.Context;
import android.text.TextUtils;

import com.pelronor.uimchat.service.IMDataControl;
import com.pelronor.uimchat.service.model.Group;
import com.pelronor.uimchat.service.model.Message;
import com.pelronor.uimchat.store.SessionStore;
import com.pelronor.uimchat.ui.main.contact.data.IDataNode;
import com.pelronor.uimchat.ui.main.contact.opreate.inter.IDataOpreateView;
import com.pelronor.uimchat.widget.EditDialog;
import com.pelronor.uimcore.utils.RxUtils;
import com.pelronor.uimcore.utils.ToastUtils;

import io.reactivex.Observable;

import java.util.List;

/**
 * Confirms and forwards SessionStore's resend_message, with the leave-message typed in the
 * dialog after it.
 */
public class TransMsgUtil {
    private static final TransMsgUtil instance = new TransMsgUtil();

    public static TransMsgUtil getInstance() {
        return instance;
    }

    /**
     * With memberIds a group named title is created and gets the message; otherwise each target,
     * a user or a group, gets it. Sending closes the picker.
     */
    public void createDiolog(IDataOpreateView view, Context context, String chatId, String title, String[] memberIds,
                             int sessionType, List<IDataNode> targets) {
        Message message = SessionStore.ins().resend_message.get();
        // With nothing held to forward, no dialog is shown.
        if (message == null) {
            return;
        }
        EditDialog dialog = new EditDialog(context);
        dialog.setMessage(preview(message));
        dialog.setImgMessage(message);
        dialog.setTitle(title);
        dialog.setList(targets);
        dialog.setMemberIds(memberIds);
        dialog.setSessionType(sessionType);
        dialog.setChatId(chatId);
        dialog.setMessageType(message.getMsgType());
        dialog.setNoOnclickListener("取消", dialog::dismiss);
        dialog.setYesOnclickListener("发送", leaveMsg -> {
            dialog.dismiss();
            // A non-empty memberIds wins over targets. concatMap sends to the targets one at a
            // time in list order: groups get session type 2 and the others get 1.
            Observable<Message> sent = memberIds.length > 0
                    ? IMDataControl.getInstance().createGroup(title, memberIds)
                    .flatMap(group -> forward(message, group.getGroupId(), 2, leaveMsg))
                    : Observable.fromIterable(targets)
                    .concatMap(node -> forward(message, node.getId(), node instanceof Group ? 2 : 1, leaveMsg));
            sent.compose(RxUtils.<Message>schedulersTransformer())
                    .subscribe(m -> {
                    }, e -> ToastUtils.showShort("转发失败"));
            // The picker closes as soon as the send is started, without waiting for its result; a
            // later failure only shows a short toast.
            if (view != null) {
                view.finish();
            }
        });
        dialog.show();
    }

    private Observable<Message> forward(Message message, String to, int sessionType, String leaveMsg) {
        Observable<Message> sent = IMDataControl.getInstance().reSendMessage(message, to, sessionType);
        if (!TextUtils.isEmpty(leaveMsg)) {
            // concatWith starts the text message only after the forwarded message's stream
            // completes, so the leave-message arrives second. An empty leave-message sends nothing
            // extra.
            sent = sent.concatWith(IMDataControl.getInstance().sendTextMessage(leaveMsg, to, sessionType));
        }
        return sent;
    }

    private String preview(Message message) {
        // Types 1 and 18 show their text, 4 shows the file name, 3 shows a fixed label, and any
        // other type gets an empty preview.
        switch (message.getMsgType()) {
            case 1:
                return message.getMsgData().getTextMsg().getText();
            case 18:
                return message.getMsgData().getAtMsg().getText();
            case 3:
                return "[视频]";
            case 4:
                return message.getMsgData().getFileMsg().getName();
            default:
                return "";
        }
    }
}

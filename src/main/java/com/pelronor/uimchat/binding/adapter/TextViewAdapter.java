/*
 * Data-binding setters for the chat text views and the confirm button. They cover message text by
 * type, optional auto-linking, the unread badge, the counted confirm label, a two-way colour
 * choice and a node title. Each setter rebuilds the view's state from its inputs, except chatText,
 * which changes nothing when linkify is false.
 */
package com.pelronor.uimchat.binding.adapter;

import android.databinding.BindingAdapter;
import android.text.method.LinkMovementMethod;
import android.text.util.Linkify;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.pelronor.uimchat.R;
import com.pelronor.uimchat.service.model.Message;
import com.pelronor.uimchat.service.protobuf.BaseDefine;
import com.pelronor.uimchat.ui.main.contact.data.IDataNode;
import com.pelronor.uimchat.utils.UIUtils;

public class TextViewAdapter {

    /**
     * The text of a text (1), @ (18) or call (19) message.
     */
    @BindingAdapter("aitText")
    public static void onAitTextbind(TextView textView, Message message) {
        // The text stays empty for a null message, null message data, or any type other than 1, 18
        // and 19.
        String text = "";
        if (message != null && message.getMsgData() != null) {
            switch (message.getMsgType()) {
                case 1:
                    text = message.getMsgData().getTextMsg().getText();
                    break;
                case 18:
                    text = message.getMsgData().getAtMsg().getText();
                    break;
                case 19:
                    // Any RTC type other than video is shown as a voice call.
                    text = message.getMsgData().getRtcMsg().getType() == BaseDefine.RTCType.RTC_TYPE_VIDEO ? "视频通话" : "语音通话";
                    break;
                default:
                    break;
            }
        }
        textView.setText(text);
    }

    /**
     * Chat text: links and phone numbers in it become tappable.
     */
    @BindingAdapter("chatText")
    public static void onChatTextbind(TextView textView, boolean linkify) {
        if (linkify) {
            textView.setAutoLinkMask(Linkify.WEB_URLS | Linkify.PHONE_NUMBERS | Linkify.EMAIL_ADDRESSES);
            textView.setMovementMethod(LinkMovementMethod.getInstance());
            // The same text is set again because the auto-link mask only applies to text set after
            // the mask.
            textView.setText(textView.getText());
        }
    }

    @BindingAdapter("emojiText")
    public static void onEmojiTextbind(TextView textView, String text) {
        textView.setText(text);
    }

    /**
     * The unread badge of a recent session: hidden with nothing unread or while picking forward
     * targets, a bare dot for a muted session, else the count (99+ above 99).
     */
    @BindingAdapter(value = {"shieldStatus", "unreadCnt", "showReSend"}, requireAll = false)
    public static void onAudioLengthBind(TextView textView, int shieldStatus, int unreadCnt, boolean showReSend) {
        // showReSend hides the badge even when there are unread messages.
        if (showReSend || unreadCnt <= 0) {
            textView.setVisibility(View.GONE);
            return;
        }
        textView.setVisibility(View.VISIBLE);
        // A muted session (status 1) gets empty text. Otherwise, for example, 150 shows "99+" and
        // 7 shows "7".
        textView.setText(shieldStatus == 1 ? "" : unreadCnt > 99 ? "99+" : String.valueOf(unreadCnt));
    }

    /**
     * The picker's confirm button with the number picked; disabled with none.
     */
    @BindingAdapter("buttonCount")
    public static void onButtonTextbind(Button button, int count) {
        // For example, 3 picked shows 确定(3) and enables the button, while 0 shows the bare label
        // and disables it.
        button.setText(count > 0 ? "确定(" + count + ")" : "确定");
        button.setEnabled(count > 0);
    }

    /**
     * 0 dark text, 1 the accent colour.
     */
    @BindingAdapter("textColorType")
    public static void onTextColorBind(TextView textView, int type) {
        // Any type other than 1, not only 0, gets gray0.
        textView.setTextColor(UIUtils.getColor(type == 1 ? R.color.blue4 : R.color.gray0));
    }

    @BindingAdapter("headTitle")
    public static void setHeadTitle(TextView textView, IDataNode node) {
        textView.setText(node == null ? "" : node.getTitle());
    }
}

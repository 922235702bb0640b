/*
 * A modal dialog that shows the chosen contacts or groups as avatars, an optional image preview
 * taken from a Message, a text field and two buttons. Callers set its labels, the target list or
 * chat id, the session type and the message through setters, then call show(); Dialog runs
 * onCreate on the first show, which binds the views, reads every stored field once in initData and
 * attaches the click handlers. Setters called after that first show do not update the views. The
 * yes callback receives whatever was typed in the text field, and neither button closes the dialog
 * by itself.
 */
package com.pelronor.uimchat.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.pelronor.uimchat.R;
import com.pelronor.uimchat.base.GlideApp;
import com.pelronor.uimchat.service.http.HttpTrustAllHosts;
import com.pelronor.uimchat.service.model.Group;
import com.pelronor.uimchat.service.model.Message;
import com.pelronor.uimchat.service.model.User;
import com.pelronor.uimchat.store.ContactStore;
import com.pelronor.uimchat.store.utils.UrlUtils;
import com.pelronor.uimchat.ui.main.contact.data.IDataNode;
import com.pelronor.uimchat.utils.FileUtils;
import com.zhy.autolayout.AutoLinearLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds nine User slots (ivHead..ivHead8) and nine Group slots (headImageView..headImageView8); a
 * target at list index n is drawn in slot n of the matching kind.
 */
public class EditDialog extends Dialog {
    private TextView yes;
    private TextView no;
    private TextView titleTv;
    private TextView msgTv;
    private EditText et_leave_msg;
    private RoundAngleImageView cotactImageView;
    private HeadImageView headImageView;
    private HeadImageView headImageView1;
    private HeadImageView headImageView2;
    private HeadImageView headImageView3;
    private HeadImageView headImageView4;
    private HeadImageView headImageView5;
    private HeadImageView headImageView6;
    private HeadImageView headImageView7;
    private HeadImageView headImageView8;
    private RoundAngleImageView ivHead;
    private RoundAngleImageView ivHead1;
    private RoundAngleImageView ivHead2;
    private RoundAngleImageView ivHead3;
    private RoundAngleImageView ivHead4;
    private RoundAngleImageView ivHead5;
    private RoundAngleImageView ivHead6;
    private RoundAngleImageView ivHead7;
    private RoundAngleImageView ivHead8;
    private AutoLinearLayout autoLinearLayout;
    private onNoOnclickListener noOnclickListener;
    private ArrayList<Object> arrayList;
    private onYesOnclickListener yesOnclickListener;
    private String yesStr;
    private String noStr;
    private String chatId;
    private Message mMessage;

    private String titleStr;
    private String messageStr;
    /**
     * Fallback member ids, used by onLoadHeadImage only when the cached group has no member list.
     */
    private String[] memberids;//群成员id
    /**
     * Read only when no target list is set: 1 draws a single user avatar from chatId, 2 draws a
     * group collage, -1 takes the type from mMessage, and other values, including the default 0,
     * draw no avatar.
     */
    private Integer sessionType = 0;
    /**
     * 新面板
     *
     * @param context
     */

    public EditDialog(Context context) {
        super(context, R.style.MyDialog);
    }

    /**
     * The value 5 shows the image preview from mMessage; any other value shows msgTv instead.
     */
    private int msgType = 0;

    /**
     * A null label keeps the earlier one, or the layout's own text if none was ever set; the
     * listener is replaced even when it is null.
     */
    public void setNoOnclickListener(String str, onNoOnclickListener onNoOnclickListener) {
        if (str != null) {
            noStr = str;
        }
        this.noOnclickListener = onNoOnclickListener;
    }

    public void setYesOnclickListener(String str, onYesOnclickListener onYesOnclickListener) {
        if (str != null) {
            yesStr = str;
        }
        this.yesOnclickListener = onYesOnclickListener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_resend);
        // Touching outside does not close the dialog.
        setCanceledOnTouchOutside(false);
        // initView must run first, because initData and initEvent use the fields it fills.
        initView();
        initData();
        initEvent();
    }


    /**
     * The handlers only forward the event, so the listener has to dismiss the dialog; with no
     * listener set, a tap does nothing.
     */
    private void initEvent() {
        yes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (yesOnclickListener != null) {
                    yesOnclickListener.onYesClick(et_leave_msg.getText().toString());
                }
            }
        });
        no.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (noOnclickListener != null) {
                    noOnclickListener.onNoClick();
                }
            }
        });
    }

    /**
     * Text fields are applied only when non-null, so layout defaults stay for anything unset.
     */
    private void initData() {
        if (titleStr != null) {
            titleTv.setText(titleStr);
        }
        if (messageStr != null) {
            msgTv.setText(messageStr);
        }
        if (yesStr != null) {
            yes.setText(yesStr);
        }
        if (noStr != null) {
            no.setText(noStr);
        }
        if (msgType == 5) {
            cotactImageView.setVisibility(View.VISIBLE);
            if (mMessage != null) {
                // A local attachment that still exists on disk takes priority over the path stored
                // in the image message data.
                if (!TextUtils.isEmpty(mMessage.getAttachFileLocalPath()) && FileUtils.isFileExists(mMessage.getAttachFileLocalPath())) {
                    HttpTrustAllHosts.setGlideHttps(cotactImageView.getContext(), UrlUtils.getOriginPhotoUrl(mMessage.getAttachFileLocalPath()));
                    GlideApp.<String>with(cotactImageView.getContext()).load(UrlUtils.getOriginPhotoUrl(mMessage.getAttachFileLocalPath())).into(cotactImageView);
                } else if (!TextUtils.isEmpty(mMessage.getMsgData().getImageMsg().getPath())) {
                    HttpTrustAllHosts.setGlideHttps(cotactImageView.getContext(), UrlUtils.getOriginPhotoUrl(mMessage.getMsgData().getImageMsg().getPath()));
                    GlideApp.<String>with(cotactImageView.getContext()).load(UrlUtils.getOriginPhotoUrl(mMessage.getMsgData().getImageMsg().getPath())).into(cotactImageView);
                }
            }
        } else {
            msgTv.setVisibility(View.VISIBLE);
        }
        // With a non-empty target list, chatId and sessionType are ignored.
        if (arrayList != null && arrayList.size() > 0) {
            // The name row is shown only for a single target, and its title then replaces any
            // title from setTitle.
            if (arrayList.size() > 1) {
                autoLinearLayout.setVisibility(View.GONE);
            } else {
                autoLinearLayout.setVisibility(View.VISIBLE);
                if (arrayList.get(0) instanceof User) {
                    titleTv.setText(((User) arrayList.get(0)).getNickName());
                } else {
                    if (arrayList.get(0) instanceof Group) {
                        titleTv.setText(setGroupTitle(((Group) arrayList.get(0)).getMemberList()));
                    }
                }
            }

            // The first target always takes the first slot of its kind.
            if (arrayList.get(0) instanceof User) {
                ivHead.setVisibility(View.VISIBLE);
                loadImage(ivHead, (User) arrayList.get(0));
            } else if (arrayList.get(0) instanceof Group) {
                headImageView.setVisibility(View.VISIBLE);
                onLoadHeadImage(headImageView, ((Group) arrayList.get(0)).getGroupId(), 2);
            }


            // i runs from 2 to size and reads item i-1, so item 1 goes to ivHead1 or
            // headImageView1 and item 8 to ivHead8 or headImageView8; for a list of 3, i takes 2
            // and 3 and fills slots 1 and 2. Items past index 8 match no case and are not shown.
            for (int i = 2; i < arrayList.size() + 1; i++) {
                int type;//0.个人 1.群
                if (arrayList.get(i - 1) instanceof User) {
                    type = 0;
                } else if (arrayList.get(i - 1) instanceof Group) {
                    type = 1;
                } else {
                    type = 0;
                }
                switch (i) {
                    case 2:
                        if (type == 0) {
                            ivHead1.setVisibility(View.VISIBLE);
                            loadImage(ivHead1, (User) arrayList.get(i - 1));
                        } else if (type == 1) {
                            headImageView1.setVisibility(View.VISIBLE);
                            onLoadHeadImage(headImageView1, ((Group) arrayList.get(i - 1)).getGroupId(), 2);
                        }
                        break;
                    case 3:
                        if (type == 0) {
                            ivHead2.setVisibility(View.VISIBLE);
                            loadImage(ivHead2, (User) arrayList.get(i - 1));
                        } else if (type == 1) {
                            headImageView2.setVisibility(View.VISIBLE);
                            onLoadHeadImage(headImageView2, ((Group) arrayList.get(i - 1)).getGroupId(), 2);
                        }
                        break;
                    case 4:
                        if (type == 0) {
                            ivHead3.setVisibility(View.VISIBLE);
                            loadImage(ivHead3, (User) arrayList.get(i - 1));
                        } else if (type == 1) {
                            headImageView3.setVisibility(View.VISIBLE);
                            onLoadHeadImage(headImageView3, ((Group) arrayList.get(i - 1)).getGroupId(), 2);
                        }
                        break;
                    case 5:
                        if (type == 0) {
                            ivHead4.setVisibility(View.VISIBLE);
                            loadImage(ivHead4, (User) arrayList.get(i - 1));
                        } else if (type == 1) {
                            headImageView4.setVisibility(View.VISIBLE);
                            onLoadHeadImage(headImageView4, ((Group) arrayList.get(i - 1)).getGroupId(), 2);
                        }
                        break;
                    case 6:
                        if (type == 0) {
                            ivHead5.setVisibility(View.VISIBLE);
                            loadImage(ivHead5, (User) arrayList.get(i - 1));
                        } else if (type == 1) {
                            headImageView5.setVisibility(View.VISIBLE);
                            onLoadHeadImage(headImageView5, ((Group) arrayList.get(i - 1)).getGroupId(), 2);
                        }
                        break;
                    case 7:
                        if (type == 0) {
                            ivHead6.setVisibility(View.VISIBLE);
                            loadImage(ivHead6, (User) arrayList.get(i - 1));
                        } else if (type == 1) {
                            headImageView6.setVisibility(View.VISIBLE);
                            onLoadHeadImage(headImageView6, ((Group) arrayList.get(i - 1)).getGroupId(), 2);
                        }
                        break;
                    case 8:
                        if (type == 0) {
                            ivHead7.setVisibility(View.VISIBLE);
                            loadImage(ivHead7, (User) arrayList.get(i - 1));
                        } else if (type == 1) {
                            headImageView7.setVisibility(View.VISIBLE);
                            onLoadHeadImage(headImageView7, ((Group) arrayList.get(i - 1)).getGroupId(), 2);
                        }
                        break;
                    case 9:
                        if (type == 0) {
                            ivHead8.setVisibility(View.VISIBLE);
                            loadImage(ivHead8, (User) arrayList.get(i - 1));
                        } else if (type == 1) {
                            headImageView8.setVisibility(View.VISIBLE);
                            onLoadHeadImage(headImageView8, ((Group) arrayList.get(i - 1)).getGroupId(), 2);
                        }
                        break;
                }
            }
        } else {

            // With no target list, the avatar comes from chatId.
            if (sessionType == -1) {
                sessionType = mMessage.getSessionType();
            }
            if (sessionType == 1) {
                ivHead.setVisibility(View.VISIBLE);
                bindHeader(ivHead, "", this.chatId);
            } else if (sessionType == 2) {
                headImageView.setVisibility(View.VISIBLE);
                onLoadHeadImage(headImageView, this.chatId, sessionType);
            }
        }
    }


    /**
     * Joins the cached nicknames of at most the first 10 member ids with commas, then cuts the
     * text to 16 characters plus "..." when it is longer. For example, three 6-character names
     * give 20 characters, so the first 16 are kept and "..." is appended; a 15-character result is
     * returned unchanged, and an empty list returns an empty string.
     */
    public String setGroupTitle(List<String> memberlist) {
        StringBuilder s = new StringBuilder();
        int number = 10;
        if (memberlist.size() > 10) {
            number = 10;
        } else {
            number = memberlist.size();
        }
        for (int i = 0; i < number; i++) {
            s.append(ContactStore.ins().getUserNickNameInCache(memberlist.get(i)));
            if (i != number - 1) {
                s.append(",");
            }
        }
        if (s.length() > 16) {
            return s.toString().substring(0, 16) + "...";
        } else {
            return s.toString();
        }
    }

    /**
     * Loads the user's avatar URL, with the unknown-head drawable on error or null; without an
     * avatar, sex 1 gives the male placeholder and every other value gives the female one.
     */
    public static void loadImage(ImageView view, User user) {
        if (!TextUtils.isEmpty(user.getAvatar())) {
            HttpTrustAllHosts.setGlideHttps(view.getContext(), UrlUtils.getOriginPhotoUrl(user.getAvatar()));
            GlideApp.<String>with(view.getContext()).load(UrlUtils.getOriginPhotoUrl(user.getAvatar())).error(R.drawable.ic_unknown_head).fallback(R.drawable.ic_unknown_head).into(view);
        } else {
            if (user.getSex() == 1) {
                GlideApp.with(view.getContext()).load(R.drawable.contact_man).into(view);
            } else {
                GlideApp.with(view.getContext()).load(R.drawable.contact_woman).into(view);
            }
        }
    }

    /**
     * Installs an adapter only if the view has none, so repeated calls reuse it; the adapter draws
     * each member id through bindHeader.
     */
    public void onLoadHeadImage(HeadImageView imageView, String chatId, Integer sessionType) {
        if (imageView.getmAdapter() == null)
            imageView.setAdapter(new HeadImageView.HeadImageViewAdapter<String>() {
                @Override
                protected void onDisplayImage(Context context, ImageView imageView, String uid) {
                    bindHeader(imageView, "", uid);
                }
            });
        // For a group the member list comes from the cached group first and from memberids second.
        // An empty memberids array makes the view invisible, and null memberids leaves its data
        // unchanged.
        if (sessionType == 2) {
            Group group = ContactStore.ins().getGroupInCache(chatId);
            if (group != null && group.getMemberList() != null && group.getMemberList().size() > 0) {
                imageView.setImagesData(group.getMemberList());
            } else {
                if (memberids != null) {
                    if (memberids.length > 0) {
                        List<String> strings = new ArrayList<>();
                        for (String string : memberids) {
                            strings.add(string);
                        }
                        imageView.setImagesData(strings);
                    } else {
                        imageView.setVisibility(View.INVISIBLE);
                    }
                }
            }
        } else {
            // Any other session type hides the collage but still hands it the single chat id.
            imageView.setVisibility(View.GONE);
            List<String> headids = new ArrayList<>();
            headids.add(chatId);
            imageView.setImagesData(headids);
        }
    }

    /**
     * The cached user is looked up only when headUrl is empty. Without an avatar, sex 0 gives the
     * female placeholder, and any other sex or a missing user gives the male one, which is the
     * reverse default of loadImage.
     */
    private static void bindHeader(ImageView view, String headUrl, String uid) {
        if (!TextUtils.isEmpty(headUrl)) {
            HttpTrustAllHosts.setGlideHttps(view.getContext(), UrlUtils.getOriginPhotoUrl(headUrl));
            GlideApp.<String>with(view.getContext()).load(UrlUtils.getOriginPhotoUrl(headUrl)).error(R.drawable.ic_unknown_head).fallback(R.drawable.ic_unknown_head).into(view);
        } else {
            User user = ContactStore.ins().getUserByUidInCahe(uid);
            if (user != null && !TextUtils.isEmpty(user.getAvatar())) {
                HttpTrustAllHosts.setGlideHttps(view.getContext(), UrlUtils.getOriginPhotoUrl(user.getAvatar()));
                GlideApp.<String>with(view.getContext()).
                        load(UrlUtils.getOriginPhotoUrl(user.getAvatar())).
                        error(R.drawable.ic_unknown_head).
                        fallback(R.drawable.ic_unknown_head).
                        into(view);
            } else {
                if (user != null && user.getSex() == 0) {
                    GlideApp.with(view.getContext())
                            .load(R.drawable.contact_woman)
                            .into(view);
                } else {
                    GlideApp.with(view.getContext())
                            .load(R.drawable.contact_man)
                            .into(view);
                }
            }
        }
    }

    /**
     * Each field with suffix n maps to the id with suffix n+1, and the unsuffixed fields map to
     * the unsuffixed ids.
     */
    private void initView() {
        yes = findViewById(R.id.tvOk);
        no = findViewById(R.id.tvCancle);
        titleTv = findViewById(R.id.resend_tvDisplayName);
        et_leave_msg = findViewById(R.id.et_resend_leavemsg);
        msgTv = findViewById(R.id.resend_contact);
        cotactImageView = findViewById(R.id.resend_bivPic);
        headImageView = findViewById(R.id.resend_headImg);
        headImageView1 = findViewById(R.id.resend_headImg2);
        headImageView2 = findViewById(R.id.resend_headImg3);
        headImageView3 = findViewById(R.id.resend_headImg4);
        headImageView4 = findViewById(R.id.resend_headImg5);
        headImageView5 = findViewById(R.id.resend_headImg6);
        headImageView6 = findViewById(R.id.resend_headImg7);
        headImageView7 = findViewById(R.id.resend_headImg8);
        headImageView8 = findViewById(R.id.resend_headImg9);
        ivHead = findViewById(R.id.resend_ivHead);
        ivHead1 = findViewById(R.id.resend_ivHead2);
        ivHead2 = findViewById(R.id.resend_ivHead3);
        ivHead3 = findViewById(R.id.resend_ivHead4);
        ivHead4 = findViewById(R.id.resend_ivHead5);
        ivHead5 = findViewById(R.id.resend_ivHead6);
        ivHead6 = findViewById(R.id.resend_ivHead7);
        ivHead7 = findViewById(R.id.resend_ivHead8);
        ivHead8 = findViewById(R.id.resend_ivHead9);
        autoLinearLayout = findViewById(R.id.resend_name);
    }

    /**
     * Overloads Dialog.setTitle(CharSequence) instead of replacing it; a String argument resolves
     * here, and the call only stores titleStr for the custom title view and leaves the window
     * title alone.
     */
    public void setTitle(String title) {
        titleStr = title;
    }

    /**
     * Copies the elements into a new list, so later adds or removals on the caller's list do not
     * reach the dialog.
     */
    public void setList(List<IDataNode> list) {
        arrayList = new ArrayList<>();
        arrayList.addAll(list);
    }

    /**
     * Needed for message type 5 and for session type -1, which reads its type from this message.
     */
    public void setImgMessage(Message message) {
        mMessage = message;
    }

    public void setMemberIds(String[] members) {
        memberids = members;
    }

    public void setMessage(String message) {
        messageStr = message;
    }

    public void setMessageType(int messageType) {
        msgType = messageType;
    }


    /**
     * Assign before the first show, because initData reads it only once.
     */
    public void setSessionType(int sessionType) {
        this.sessionType = sessionType;
    }

    public void setChatId(String chatId) {
        this.chatId = chatId;
    }

    /**
     * 点击确定
     */
    public interface onYesOnclickListener {
        /**
         * Receives the current contents of the text field, which can be empty.
         */
        public void onYesClick(String msg);
    }

    /**
     * 点击取消按钮
     */
    public interface onNoOnclickListener {
        public void onNoClick();
    }

    @Override
    public void show() {
        // Window attributes are changed after super.show(), so onCreate has already run on the
        // first show, and they are applied again on every show.
        super.show();

        final WindowManager.LayoutParams window = getWindow().getAttributes();
        window.gravity = Gravity.CENTER;
        window.alpha = 1.0f;
        getWindow().setAttributes(window);
    }
}

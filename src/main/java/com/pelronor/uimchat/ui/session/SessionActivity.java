/*
 * Runs one chat conversation screen: it takes a session id from the launch extras, makes sure the
 * session exists in SessionStore, and hands it to SessionViewModel. It wires the input bar, which
 * includes the text box, press-to-talk recording, the emoji panel and the "more" panel. It also
 * handles results from the image, camera and file pickers, starts voice and video calls, and
 * reports the visible message range back to the view model. State is shared through the singleton
 * stores, the static oogeMsgId that goChat sets before launch, and sessionId. Every
 * getSession(sessionId) call here dereferences its result, so the goChat helpers must have stored
 * the session first.
 */
package com.pelronor.uimchat.ui.session;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.databinding.ObservableField;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.ResultReceiver;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import cn.bingoogolapple.refreshlayout.BGANormalRefreshViewHolder;

import com.ess.filepicker.FilePicker;
import com.ess.filepicker.model.EssFile;
import com.github.ybq.android.spinkit.style.DoubleBounce;
import com.gyf.barlibrary.ImmersionBar;
import com.lqr.audio.AudioPlayManager;
import com.lqr.audio.AudioRecordManager;
import com.lqr.audio.IAudioRecordListener;
import com.lqr.imagepicker.bean.ImageItem;
import com.lqr.imagepicker.ui.ImageGridActivity;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.BasePopupView;
import com.pelronor.emoji.EmotionKeyboard;
import com.pelronor.emoji.IEmotionExtClickListener;
import com.pelronor.emoji.IEmotionSelectedListener;
import com.pelronor.uimchat.BR;
import com.pelronor.uimchat.R;
import com.pelronor.uimchat.UIMClient;
import com.pelronor.uimchat.base.IUIMActivity;
import com.pelronor.uimchat.base.UIMApp;
import com.pelronor.uimchat.constant.Config;
import com.pelronor.uimchat.constant.Contant;
import com.pelronor.uimchat.databinding.ActivitySessionBinding;
import com.pelronor.uimchat.exception.LoginException;
import com.pelronor.uimchat.network.NetStateChangeObserver;
import com.pelronor.uimchat.network.NetStateChangeReceiver;
import com.pelronor.uimchat.service.IMDataControl;
import com.pelronor.uimchat.service.model.Session;
import com.pelronor.uimchat.service.model.User;
import com.pelronor.uimchat.service.protobuf.BaseDefine;
import com.pelronor.uimchat.service.protobuf.Message;
import com.pelronor.uimchat.store.ContactStore;
import com.pelronor.uimchat.store.MainStore;
import com.pelronor.uimchat.store.SessionStore;
import com.pelronor.uimchat.store.utils.TranceferUtil;
import com.pelronor.uimchat.ui.component.group.IBaseGroupOpreate;
import com.pelronor.uimchat.ui.component.qrcode.CustomProgressDialog;
import com.pelronor.uimchat.ui.imagepicker.TakePhotoActivity;
import com.pelronor.uimchat.ui.main.contact.ContactHandler;
import com.pelronor.uimchat.ui.main.session.ResultCallback;
import com.pelronor.uimchat.ui.session.ait.AitManager;
import com.pelronor.uimchat.ui.session.ait.AitTextChangeListener;
import com.pelronor.uimchat.ui.session.info.SessionInfoActivity;
import com.pelronor.uimchat.ui.session.pop.MeetingPopVIew;
import com.pelronor.uimchat.utils.ActivityUtils;
import com.pelronor.uimchat.utils.FileUtils;
import com.pelronor.uimchat.utils.ImageUtils;
import com.pelronor.uimchat.utils.KeyboardUtil;
import com.pelronor.uimchat.utils.NetworkUtils;
import com.pelronor.uimchat.utils.ScrollingUtils;
import com.pelronor.uimchat.utils.UIUtils;
import com.pelronor.uimchat.utils.UserUtils;
import com.pelronor.uimchat.widget.EditDialog;
import com.pelronor.uimcore.base.BaseActivitySwipe;
import com.pelronor.uimcore.utils.KLog;
import com.pelronor.uimcore.utils.RxUtils;
import com.pelronor.uimcore.utils.ToastUtils;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

import kr.co.namee.permissiongen.PermissionFail;
import kr.co.namee.permissiongen.PermissionGen;
import kr.co.namee.permissiongen.PermissionSuccess;

import me.yokeyword.fragmentation.anim.DefaultHorizontalAnimator;
import me.yokeyword.fragmentation.anim.FragmentAnimator;

/**
 * The implemented interfaces are callback entry points. ISessionView lets the view model drive
 * scrolling, refreshing and the "more" panel buttons. AitTextChangeListener lets AitManager insert
 * or delete @-mention text. NetStateChangeObserver triggers a relogin when the network returns.
 * View.OnTouchListener hides the keyboard on touches to the content root. IBaseGroupOpreate
 * supplies onClick.
 */
@SuppressLint("CheckResult")
public class SessionActivity extends BaseActivitySwipe<ActivitySessionBinding, SessionViewModel> implements IEmotionSelectedListener, ISessionView, View.OnTouchListener, IUIMActivity, NetStateChangeObserver, AitTextChangeListener, IBaseGroupOpreate {

    /**
     * Bundle key under which getGoSessionBundle stores the session id and initData reads it back;
     * both sides must use this same constant.
     */
    public static final String sessionIdWhat = "sessionIdWhat";

    /**
     * 私聊会话
     */
    public static final int SESSION_TYPE_PRIVATE = 1;
    /**
     * 群聊会话
     */
    public static final int SESSION_TYPE_GROUP = 2;

    /**
     * 打开照片的请求码
     */
    public static final int REQUEST_IMAGE_PICKER = 1000;
    /**
     * 打开照相的请求码
     */
    public static final int REQUEST_TAKE_PHOTO = 1001;
    /**
     * 获取我的位置的请求码
     */
    public static final int REQUEST_MY_LOCATION = 1002;
    /**
     * 打开文件的请求码
     */
    public static final int REQUEST_PICKER_FILE = 1003;
    /*
     音视频通话
     */
    public static final int REQUEST_VIDEO_VOICE = 0x220;
    /*
    创建群聊
     */
    public static final int REQUEST_CREATE_GROUP = 1005;
    /*
    选择@人
     */
    public static final int REQUEST_AIT_PICKER = 1004;

    /**
     * Assigned once in initData from the launch extras. It is then used as the SessionStore key in
     * initAitManager, initListener, onStart and the call helpers, none of which null-check the
     * looked-up Session.
     */
    String sessionId;
    private boolean mIsFirst = false;
    /**
     * Records the kind of the last started single call: 1 after a voice call succeeds, 2 after a
     * video call succeeds.
     */
    private int avType = 1;
    /**
     * Set to true only in initAitManager when the stored session type is 2. It selects the group
     * branch in clickVoice and clickVideo and is passed to AitManager when inserting a mention.
     */
    private boolean isGroup = false;

    /**
     * One-shot layout listener. firstPageLoadFinish adds it, and after the next layout pass it
     * reports the visible rows to the view model and removes itself, so later layouts do not
     * report again.
     */
    private ViewTreeObserver.OnGlobalLayoutListener mOnGlobalLayoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {
        @Override
        public void onGlobalLayout() {
            KLog.i(" firstPos 加载完成");
            getRecyclerViewVisibleItem(binding.rvMsg);
            if (binding.rvMsg != null) {
                binding.rvMsg.getViewTreeObserver().removeOnGlobalLayoutListener(mOnGlobalLayoutListener);
            }
        }
    };
    /**
     * Captured each time the text box is touched. The keyboard-toggle listener scrolls to the
     * newest message only when this is true, so a reader scrolled up into history keeps their
     * place when the keyboard opens.
     */
    boolean focusBeforeIsBottom = false;
    /**
     * Root content view. initListener makes this activity its touch listener, and unRegisterBR
     * detaches the listener and drops the reference in onDestroy.
     */
    View contentView;

    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.activity_session;
    }

    @Override
    public int initVariableId() {
        return BR.vm;
    }

    @Override
    public void initView() {
        Uri deepLink = Uri.parse("cdrdscheme://push.example/hwpush_detail?disSessionId=demo_user");
        Intent intent = new Intent(Intent.ACTION_VIEW, deepLink);
        intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        intent.toUri(Intent.URI_INTENT_SCHEME);

        // Keeps the soft keyboard closed when the window first appears; onResume later decides
        // explicitly whether to show it.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        // The emoji layout must be attached to the text box before the emotion keyboard binds the
        // same box in initEmotionKeyboard.
        binding.elEmotion.attachEditText(binding.etContent);
        initEmotionKeyboard();
        initRefreshLayout();
    }

    //加载状态
    public void startProcess() {
        // Each call installs a fresh DoubleBounce drawable on the spinner; stopProcess only hides
        // the view and leaves the drawable in place.
        binding.spinKit.setVisibility(View.VISIBLE);
        DoubleBounce doubleBounce = new DoubleBounce();
        binding.spinKit.setIndeterminateDrawable(doubleBounce);
    }

    public void stopProcess() {
        binding.spinKit.setVisibility(View.GONE);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // Every touch's raw screen coordinates are stored in the view model before normal
        // dispatch, so the view model always holds the latest touch point. The cast truncates
        // fractions, so 120.7 becomes 120.
        viewModel.rawX.set((int) event.getRawX());
        viewModel.rawY.set((int) event.getRawY());
        return super.dispatchTouchEvent(event);
    }

    /**
     * Entry point from a new-message notification. The session type comes from the notification.
     * For the OOGE type with a deep link, the message id is stashed in the static oogeMsgId, which
     * the next instance copies into its view model in initData. Session-info loading is started
     * asynchronously before the activity opens.
     */
    public static void goChat(Context context, String id, Message.UIMMsgNotifyNewData uimMsgNotifyNewData) {
        int sessionType = uimMsgNotifyNewData.getSessionType().getNumber();
        if (uimMsgNotifyNewData.getSessionType() == BaseDefine.SessionType.SESSION_TYPE_OOGE && uimMsgNotifyNewData.getMsgData().getOogeMsg().hasDeepLink()) {
            oogeMsgId = uimMsgNotifyNewData.getMsgId();
        }
        Session session = SessionStore.ins().getSession(id);
        ContactStore.ins().asyncLoadSessionInfo(id, BaseDefine.SessionType.forNumber(sessionType));

        // No stored session yet: a placeholder is built with zero unread messages, the current
        // time for both time and sortTime, no shield and an INSERT operation. It is added to the
        // store so the activity's later getSession calls find it.
        if (null == session) {
            session = new TranceferUtil.SessionBuilder()
                    .to(id)
                    .lastMsgFrom("")
                    .unReadCount(0)
                    .time(System.currentTimeMillis())
                    .shieldStatus(BaseDefine.ShieldType.SHIELD_NONE.getNumber())
                    .sessionType(sessionType)
                    .stick(false)
                    .sortTime(System.currentTimeMillis())
                    .hasDel(false)
                    .currentMsgid("")
                    .latestAtMsgId("")
                    .msgData(null)
                    .operation(Contant.MessageOptType.INSERT)
                    .msgType(0)
                    .build();
            SessionStore.ins().addSession(session);
        }

        goSession(context, session.getSessionId());

    }

    /**
     * Shared by all instances because goChat runs before any activity exists. It is reset to "" in
     * onDestroy so a later session does not inherit the id.
     */
    private static String oogeMsgId = "";

    /**
     * Same flow as the notification overload, but the caller supplies the session type directly
     * and no OOGE message id is recorded.
     */
    public static void goChat(Context context, String sessionId, int sessionType) {
        Session session = SessionStore.ins().getSession(sessionId);
        ContactStore.ins().asyncLoadSessionInfo(sessionId, BaseDefine.SessionType.forNumber(sessionType));
        if (null == session) {
            session = new TranceferUtil.SessionBuilder()
                    .to(sessionId)
                    .lastMsgFrom("")
                    .unReadCount(0)
                    .time(System.currentTimeMillis())
                    .shieldStatus(BaseDefine.ShieldType.SHIELD_NONE.getNumber())
                    .sessionType(sessionType)
                    .stick(false)
                    .sortTime(System.currentTimeMillis())
                    .hasDel(false)
                    .currentMsgid("")
                    .latestAtMsgId("")
                    .msgData(null)
                    .operation(Contant.MessageOptType.INSERT)
                    .msgType(0)
                    .build();
            SessionStore.ins().addSession(session);
        }
        goSession(context, session.getSessionId());
    }


    /**
     * Starts the activity with only the id bundle and does not touch SessionStore. Callers must
     * make sure the session already exists, as goChat does.
     */
    public static void goSession(Context context, String SessionId) {
        Bundle bundle = getGoSessionBundle(SessionId);
        ActivityUtils.startActivity(context, bundle, SessionActivity.class);
    }

    public static Bundle getGoSessionBundle(String sessionId) {

        Bundle bundle = new Bundle();
        bundle.putString(sessionIdWhat, sessionId);

        return bundle;
    }

    /**
     * 初始化数据
     */
    @Override
    public void initData() {
        // Extra written by getGoSessionBundle under sessionIdWhat; every later store lookup in
        // this class uses this value.
        sessionId = getIntent().getStringExtra(sessionIdWhat);

        // The view model must be initialised with the id before the mention manager and oogeMsgId
        // setup below run.
        viewModel.init(sessionId);

        initAudioRecordManager();
        initAitManager();
        // Copies the id stashed by the static goChat into the view model; onDestroy clears both.
        viewModel.oogeMsgId.set(oogeMsgId);

    }

    /**
     * Inserts an @-mention for uid at AitManager.curPos using the nickname cached in
     * ContactStore.userMaps, so uid must already be in that map. It then refocuses the text box
     * and opens the soft keyboard if it is not already up, so typing can continue after picking a
     * member.
     */
    public void setAitName(String uid) {
        AitManager.ins().insertAitMemberInner(uid, ContactStore.ins().userMaps.get(uid).getNickName(), 2, AitManager.curPos, isGroup, false);

        binding.etContent.requestFocus();
        if (mEmotionKeyboard != null && !mEmotionKeyboard.isSoftInputShown()) {
            mEmotionKeyboard.showSoftInput();
        }
    }

    private void initAitManager() {

        // Session type 2 is treated as a group. Only then does AitManager receive the session id;
        // for other sessions it receives an empty string.
        if (SessionStore.ins().getSession(sessionId).getSessionType() == 2) {
            isGroup = true;
            AitManager.ins().setParams(getContext(), sessionId, false);
        } else {
            AitManager.ins().setParams(getContext(), "", false);
        }


        // Registers this activity so AitManager's text edits come back through onTextAdd and
        // onTextDelete.
        AitManager.ins().setTextChangeListener(this);
    }

    @Override
    public void initImmersionBar() {
        // Status-bar styling errors are logged and swallowed so they cannot stop the screen from
        // opening.
        try {
            ImmersionBar.with(this)
                    .keyboardEnable(true)
                    .statusBarColor(com.pelronor.uimcore.R.color.colorPrimary)
                    .statusBarDarkFont(true)
                    .init();

        } catch (Exception e) {
            KLog.e(e);
        }
    }

    @Override
    public FragmentAnimator onCreateFragmentAnimator() {
        return new DefaultHorizontalAnimator();
    }

    /**
     * 初始化监听事件
     */
    @Override
    public void initListener() {
        binding.includeToolbar.ivToolbarNavigation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        // The info screen receives the id under the literal key "sessionId", not sessionIdWhat.
        binding.includeToolbar.ibToolbarSessionMsg.setOnClickListener(view -> {
            Intent intent = new Intent(this, SessionInfoActivity.class);
            intent.putExtra("sessionId", sessionId);
            ActivityUtils.startActivity(this, intent);
        });

        binding.elEmotion.setEmotionSelectedListener(this);
        // The add and settings buttons of the emoji panel are hidden; their click handlers below
        // only show a toast.
        binding.elEmotion.setEmotionAddVisiable(false);
        binding.elEmotion.setEmotionSettingVisiable(false);
        binding.elEmotion.setEmotionExtClickListener(new IEmotionExtClickListener() {
            @Override
            public void onEmotionAddClick(View view) {
                ToastUtils.showShort("add");
            }

            @Override
            public void onEmotionSettingClick(View view) {
                ToastUtils.showShort("setting");
            }
        });

        // Panels close only on ACTION_DOWN. Returning false leaves the event unconsumed so child
        // views still receive it.
        binding.llContent.setOnTouchListener((view, event) -> {
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                closeBottomAndKeyboard();
            }
            return false;
        });
        // 触摸消息列表时收起面板和键盘
        binding.rvMsg.setOnTouchListener((view, event) -> {
            // Unlike the content listener above, this one closes the panels on every event type,
            // including moves during scrolling.
            closeBottomAndKeyboard();
            return false;
        });

        // Toggles between press-to-talk and typing. Leaving audio mode refocuses the box and opens
        // the soft keyboard unless a hardware QWERTY keyboard is attached. Entering audio mode
        // hides both panels. Either way the list then jumps to the newest message.
        binding.ivAudio.setOnClickListener(v -> {
            if (binding.btnAudio.isShown()) {
                hideAudioButton();
                binding.etContent.requestFocus();
                Configuration mConfiguration = this.getResources().getConfiguration(); //获取设置的配置信息
                int ori = mConfiguration.keyboard; //获取键盘类型
                if (null != mEmotionKeyboard && ori != Configuration.KEYBOARD_QWERTY) {
                    mEmotionKeyboard.showSoftInput();
                }

            } else {
                binding.etContent.clearFocus();
                showAudioButton();
                hideEmotionLayout();
                hideMoreLayout();
            }
            scrollBottom();
        });

        //输入框发送按钮状态控制
        binding.etContent.addTextChangedListener(new TextWatcher() {
            private int start;
            private int count;

            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
                //记住删除和添加的位置和数目
                this.start = start;
                this.count = after;
                // Every edit is forwarded to AitManager in all three phases so it can keep its
                // mention bookkeeping in step with the text.
                AitManager.ins().beforeTextChanged(charSequence, start, count, after);
            }

            //改变的长度，和个数
            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                AitManager.ins().onTextChanged(charSequence, start, before, count);
                String content = binding.etContent.getText().toString().trim();
                // The check uses trimmed text, so input of only spaces keeps the More icon visible
                // instead of the send button.
                if (content.length() > 0) {
                    binding.btnSend.setVisibility(View.VISIBLE);
                    binding.ivMore.setVisibility(View.GONE);
                } else {
                    binding.btnSend.setVisibility(View.GONE);
                    binding.ivMore.setVisibility(View.VISIBLE);
                }
            }

            //最终内容
            @Override
            public void afterTextChanged(Editable s) {
                int selectionEnd = binding.etContent.getSelectionEnd();
                // Re-applies the current selection end, which collapses any range selection to its
                // end after each change.
                binding.etContent.setSelection(selectionEnd);
                AitManager.ins().afterTextChanged(s);
            }
        });

        // Press-to-talk gesture. DOWN starts recording; UP stops it and releases the recorder;
        // MOVE switches between cancel and continue depending on whether the finger left the
        // button area (see isCancelled). ACTION_CANCEL falls into the default branch and does
        // nothing. Returning false keeps the event unconsumed.
        binding.btnAudio.setOnTouchListener((view, motionEvent) -> {

            switch (motionEvent.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    AudioRecordManager.getInstance(SessionActivity.this).startRecord();
                    break;
                case MotionEvent.ACTION_UP:
                    AudioRecordManager.getInstance(SessionActivity.this).stopRecord();
                    AudioRecordManager.getInstance(SessionActivity.this).destroyRecord();
                    break;
                case MotionEvent.ACTION_MOVE:
                    if (isCancelled(view, motionEvent)) {
                        AudioRecordManager.getInstance(SessionActivity.this).willCancelRecord();
                    } else {
                        AudioRecordManager.getInstance(SessionActivity.this).continueRecord();
                    }
                    break;
                default:
                    break;
            }
            return false;
        });

        binding.rvMsg.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // The visible range is reported only when scrolling settles, not on every scroll
                // frame.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    getRecyclerViewVisibleItem(recyclerView);
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }
        });

        KeyboardUtil.addKeyboardToggleListener(this, new KeyboardUtil.SoftKeyboardToggleListener() {
            @Override
            public void onToggleSoftKeyboard(boolean isVisible) {
                if (isVisible) {
                    // The keyboard appearing shrinks the list, so the list is scrolled back to the
                    // newest message only when it was already at the bottom before the box was
                    // touched.
                    if (focusBeforeIsBottom) {
                        delayedScrollBottom();

                    }
                }
            }
        });


        binding.etContent.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // With a hardware QWERTY keyboard the soft keyboard and emoji container are
                // hidden. In every case the emotion keyboard is told the text box was clicked and
                // the emoji button goes back to its emoji icon.
                if (null != mEmotionKeyboard) {
                    Configuration mConfiguration = getResources().getConfiguration(); //获取设置的配置信息
                    if (mConfiguration.keyboard == Configuration.KEYBOARD_QWERTY) {
                        mEmotionKeyboard.hideSoftInput();
                        if (binding.flEmotionView.isShown()) {
                            binding.flEmotionView.setVisibility(View.GONE);
                        }
                    }
                    mEmotionKeyboard.clickEditContent();
                    binding.ivEmo.setImageResource(R.mipmap.ic_cheat_emo);
                }
                // Records whether the list was at the bottom before the keyboard opens; the toggle
                // listener above reads this flag.
                if (isBottom()) {
                    focusBeforeIsBottom = true;
                } else {
                    focusBeforeIsBottom = false;
                }

                return false;
            }
        });

        // Only group sessions can show the voice-meeting tip bar; all other sessions hide it.
        if (SessionStore.ins().getSession(sessionId).getSessionType() == BaseDefine.SessionType.SESSION_TYPE_GROUP.getNumber()) {

            ArrayList memberIds = new ArrayList<>();
            if (memberIds != null && memberIds.size() > 0) {
                binding.llGroupSimpleTips.setVisibility(View.VISIBLE);
                binding.tvGroupMeetingMsg.setText(memberIds.size() + "人正在语音通话" + "  >");
                MeetingPopVIew meetingPopVIew = new MeetingPopVIew(this, memberIds,
                        MainStore.ins().getLoginUid(), 0);
                BasePopupView popupView = new XPopup.Builder(getContext())
                        .atView(binding.llGroupSimpleTips)
                        .asCustom(meetingPopVIew);

                binding.llGroupSimpleTips.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The popup is shown only while dismissed, so repeated taps do not stack
                        // it.
                        if (popupView.isDismiss()) {
                            popupView.show();
                        }
                    }
                });
            } else {
                binding.llGroupSimpleTips.setVisibility(View.GONE);
            }
        } else {
            binding.llGroupSimpleTips.setVisibility(View.GONE);
        }

        // Touches anywhere on the root reach onTouch, which hides the soft keyboard.
        contentView = this.findViewById(android.R.id.content);
        contentView.setOnTouchListener(this);

        // Multi-line text class, so Enter inserts a new line instead of triggering an editor
        // action.
        binding.etContent.setInputType(InputType.TYPE_CLASS_TEXT |
                InputType.TYPE_TEXT_FLAG_MULTI_LINE);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {

        // PermissionGen dispatches the result to the @PermissionSuccess or @PermissionFail method
        // that matches the request code. The camera, voice, video and group-call requests below
        // all use code 100.
        PermissionGen.onRequestPermissionsResult(this, requestCode, permissions, grantResults);
    }

    /**
     * Nothing is retried on success; the user taps the camera or call button again once access is
     * granted.
     */
    @PermissionSuccess(requestCode = 100)
    public void permissionSuccess() {
    }

    @PermissionFail(requestCode = 100)
    public void permissionFail() {
        UIUtils.showToast("获取相机权限失败");
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {

        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);

        // HIDE_NOT_ALWAYS asks the input method to hide only if the keyboard was not explicitly
        // shown by the user. The receiver only calls through to its parent.
        imm.hideSoftInputFromWindow(v.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS, new ResultReceiver(null) {
            @Override
            protected void onReceiveResult(int resultCode, Bundle resultData) {
                super.onReceiveResult(resultCode, resultData);
            }
        });
        // Returning false leaves the touch unconsumed so normal handling continues.
        return false;
    }

    public void getRecyclerViewVisibleItem(RecyclerView recyclerView) {

        if (recyclerView == null) {
            return;
        }

        RecyclerView.LayoutManager manager = recyclerView.getLayoutManager();
        // An empty list or a missing layout manager produces no report.
        if (manager == null || manager.getItemCount() == 0) {
            return;
        }


        if (manager instanceof LinearLayoutManager) {
            LinearLayoutManager linearLayoutManager = (LinearLayoutManager) manager;
            int firstPos = linearLayoutManager.findFirstVisibleItemPosition();
            int lastPos = linearLayoutManager.findLastVisibleItemPosition();
            // Each report passes inclusive adapter positions; for example, rows 3 to 9 on screen
            // give visiblePost(3, 9). The position checks filter the -1 that the finder methods
            // return when no rows are laid out. Layout managers other than LinearLayoutManager are
            // ignored.
            if (firstPos >= 0 && lastPos >= firstPos && viewModel != null) {
                viewModel.visiblePost(firstPos, lastPos);
            }
        }

    }

    private void initAudioRecordManager() {
        // 设置整长为60秒
        AudioRecordManager.getInstance(this).setMaxVoiceDuration(60);
        File saveDir = new File(Config.getAudioSaveDir());
        // The save directory is created up front so the recorder can write into it; the result of
        // mkdirs is not checked.
        if (!saveDir.exists()) {
            saveDir.mkdirs();
        }
        // 设置音频保存路径
        AudioRecordManager.getInstance(this).setAudioSavePath(saveDir.getAbsolutePath());


        // The listener owns a full-screen PopupWindow that lives from initTipView until
        // destroyTipView. Each set*TipView method only changes the popup's icon, label and timer
        // while the popup exists.
        AudioRecordManager.getInstance(this).setAudioRecordListener(new IAudioRecordListener() {

            private PopupWindow mRecordWindow;
            private ImageView mStateIV;
            private TextView mStateTV;
            private TextView mTimerTV;

            @Override
            public void initTipView() {
                View view = View.inflate(SessionActivity.this, R.layout.popup_audio_wi_vo, null);
                mStateIV = (ImageView) view.findViewById(R.id.rc_audio_state_image);
                mStateTV = (TextView) view.findViewById(R.id.rc_audio_state_text);
                mTimerTV = (TextView) view.findViewById(R.id.rc_audio_timer);
                mRecordWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                mRecordWindow.showAtLocation(binding.llRoot, Gravity.CENTER, 0, 0);
                mRecordWindow.setFocusable(true);
                mRecordWindow.setOutsideTouchable(false);
                // A non-touchable popup does not take touch events, so the finger's MOVE and UP
                // events keep reaching the record button underneath.
                mRecordWindow.setTouchable(false);
            }

            @Override
            public void setTimeoutTipView(int counter) {
                if (mRecordWindow != null) {
                    mStateIV.setVisibility(View.GONE);
                    mStateTV.setVisibility(View.VISIBLE);
                    mStateTV.setText(R.string.voice_rec);
                    mStateTV.setBackgroundResource(R.drawable.bg_voice_popup);
                    // counter is shown as plain text, so a counter of 9 displays "9".
                    mTimerTV.setText(String.format("%s", counter));
                    mTimerTV.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void setRecordingTipView() {
                if (mRecordWindow != null) {
                    mStateIV.setVisibility(View.VISIBLE);
                    mStateIV.setImageResource(R.mipmap.ic_volume_1);
                    mStateTV.setVisibility(View.VISIBLE);
                    mStateTV.setText(R.string.voice_rec);
                    mStateTV.setBackgroundResource(R.drawable.bg_voice_popup);
                    mTimerTV.setVisibility(View.GONE);
                }
            }

            @Override
            public void setAudioShortTipView() {
                if (mRecordWindow != null) {
                    mStateIV.setImageResource(R.mipmap.ic_volume_wraning);
                    mStateTV.setText(R.string.voice_short);
                }
            }

            @Override
            public void setCancelTipView() {
                if (mRecordWindow != null) {
                    mTimerTV.setVisibility(View.GONE);
                    mStateIV.setVisibility(View.VISIBLE);
                    mStateIV.setImageResource(R.mipmap.ic_volume_cancel);
                    mStateTV.setVisibility(View.VISIBLE);
                    mStateTV.setText(R.string.voice_cancel);
                    mStateTV.setBackgroundResource(R.drawable.corner_voice_style);
                }
            }

            @Override
            public void destroyTipView() {
                if (mRecordWindow != null) {
                    mRecordWindow.dismiss();
                    // The popup and its views are nulled so later tip calls fall through their
                    // null guards.
                    mRecordWindow = null;
                    mStateIV = null;
                    mStateTV = null;
                    mTimerTV = null;
                }
            }

            @Override
            public void onStartRecord() {

            }

            @Override
            public void onFinish(Uri audioPath, int duration) {
                File file = new File(audioPath.getPath());
                // Only a recording whose file exists is sent, with the duration reported by the
                // recorder.
                if (file.exists() && viewModel != null) {
                    viewModel.sendAudioMsg(audioPath.getPath(), duration);
                }
            }

            @Override
            public void onAudioDBChanged(int db) {
                // Volume is bucketed in steps of 5. For example, db 0–4 shows level 1, db 12 gives
                // 12/5 = 2 and shows level 3, and anything from 35 up falls to the default and
                // shows level 8. Integer division truncates toward zero, so -3 maps to bucket 0.
                switch (db / 5) {
                    case 0:
                        mStateIV.setImageResource(R.mipmap.ic_volume_1);
                        break;
                    case 1:
                        mStateIV.setImageResource(R.mipmap.ic_volume_2);
                        break;
                    case 2:
                        mStateIV.setImageResource(R.mipmap.ic_volume_3);
                        break;
                    case 3:
                        mStateIV.setImageResource(R.mipmap.ic_volume_4);
                        break;
                    case 4:
                        mStateIV.setImageResource(R.mipmap.ic_volume_5);
                        break;
                    case 5:
                        mStateIV.setImageResource(R.mipmap.ic_volume_6);
                        break;
                    case 6:
                        mStateIV.setImageResource(R.mipmap.ic_volume_7);
                        break;
                    default:
                        mStateIV.setImageResource(R.mipmap.ic_volume_8);
                        break;
                }
            }
        });
    }

    /**
     * 这里如果判断触摸点不在控件上，就知道手指已经移出控件啦！
     */
    private boolean isCancelled(View v, MotionEvent event) {
        // The button's screen position is compared with the finger's raw coordinates. For a button
        // at x=100 with width 200 and top y=1500, a finger at x=50, x=320 or y=1450 (above 1460)
        // counts as cancelled. Moving below the button never cancels.
        int[] location = new int[2];
        v.getLocationOnScreen(location);
        if (event.getRawX() < location[0] || event.getRawX() > location[0] + v.getWidth()
                || event.getRawY() < location[1] - 40) {
            return true;
        }

        return false;
    }


    @Override
    protected void onResume() {
        super.onResume();

        // The box is refocused on every resume, and the keyboard opens only when neither the emoji
        // panel nor the "more" panel is showing, so an open panel is not covered.
        binding.etContent.requestFocus();
        if (null != mEmotionKeyboard &&
                !(binding.elEmotion.isShown() || binding.llMore.isShown())) {
            mEmotionKeyboard.showSoftInput();
        }
    }



    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {


        switch (requestCode) {
            case REQUEST_PICKER_FILE:
                // -1 is Activity.RESULT_OK. Each picked file's absolute path is collected and all
                // are sent in one call.
                if (resultCode == -1) {
                    ArrayList<EssFile> essFiles = data.getParcelableArrayListExtra("extra_result_selection");
                    List<String> list = new ArrayList<>();
                    for (EssFile c : essFiles) {
                        list.add(c.getAbsolutePath());
                    }
                    if (viewModel != null) {
                        viewModel.sendFileMsg(list);
                    }
                }
                break;
            case REQUEST_VIDEO_VOICE:
                if (resultCode == RESULT_OK) {
                    int roomId = data.getIntExtra("roomId", -1);
                    boolean cancel = data.getBooleanExtra("cancel", false);
                    // The "roomId" extra defaults to -1 when absent, and no hang-up is sent in
                    // that case. Errors are discarded by loseError, and the subscription result is
                    // not kept.
                    if (roomId != -1) {
                        if (cancel) {
                            IMDataControl.getInstance()
                                    .hangUp(roomId)
                                    .compose(RxUtils.schedulersTransformer())
                                    .compose(RxUtils.loseError())
                                    .subscribe();
                        } else {
                            IMDataControl.getInstance().hangUp(roomId)
                                    .compose(RxUtils.schedulersTransformer())
                                    .compose(RxUtils.loseError())
                                    .subscribe();
                        }
                    }
                }
                break;
            case REQUEST_AIT_PICKER:
                AitManager.ins().onActivityResult(requestCode, resultCode, data);
                // Returning here means the shared super call at the end does not run a second time
                // for this code.
                super.onActivityResult(requestCode, resultCode, data);
                return;

            case REQUEST_IMAGE_PICKER:
                // The image grid reports success with result code 1004 rather than RESULT_OK. With
                // "isOrigin" set, the untouched file is sent; otherwise a reduced copy from
                // getThumbImg is sent. A thumbnail is generated in both cases, and items whose
                // source file is null are skipped.
                if (resultCode == 1004 && data != null) {
                    boolean isOriginal = data.getBooleanExtra("isOrigin", false);
                    ArrayList<ImageItem> imageList = (ArrayList<ImageItem>) data.getSerializableExtra("extra_result_items");
                    Log.e("UIM", isOriginal ? "发原图" : "不发原图");
                    for (ImageItem item : imageList) {
                        File thumbFile;
                        File sourceFile;

                        if (isOriginal) {
                            sourceFile = new File(item.path);
                            thumbFile = ImageUtils.genThumbImgFile(item.path);
                        } else {
                            thumbFile = ImageUtils.genThumbImgFile(item.path);
                            sourceFile = ImageUtils.getThumbImg(item.path, UIMApp.getContext());
                        }
                        if (sourceFile != null) {

                            if (sourceFile != null && viewModel != null) {
                                viewModel.sendImgMsg(sourceFile.getPath(), thumbFile.getPath());
                            }
                        }

                    }
                }
                // 没有 break，继续执行拍照结果的处理
            case REQUEST_TAKE_PHOTO:

                // After the image-picker case falls through, its 1004 result code does not equal
                // RESULT_OK (-1), so this block acts only on results that actually report
                // RESULT_OK. A missing "take_photo" extra is treated as a photo; false means a
                // video, whose duration is measured from the file.
                if (resultCode == RESULT_OK) {
                    final String path = data.getStringExtra("path");
                    final String thumbPath = data.getStringExtra("thumb_path");
                    boolean isPhoto = data.getBooleanExtra("take_photo", true);
                    if (isPhoto) {
                        if (viewModel != null) {
                            viewModel.sendImgMsg(path, thumbPath);
                        }
                    } else {
                        if (viewModel != null) {
                            int time = getVideoDuration(path);
                            viewModel.sendVideoMsg(path, thumbPath, time);
                        }
                    }
                }
                break;
        }

        super.onActivityResult(requestCode, resultCode, data);

    }

    /**
     * Copies the uid of every User in ContactStore.groupUsertList into an array in list order. An
     * empty list returns a zero-length array.
     */
    private String[] tranceMemberIds() {

        int len = ContactStore.ins().groupUsertList.size();
        int mlen = ContactStore.ins().groupUsertList.size();
        if (mlen == 0) {
            return new String[0];
        }
        String[] ids = new String[len];
        for (int i = 0; i < ContactStore.ins().groupUsertList.size(); i++) {

            ids[i] = ((User) ContactStore.ins().groupUsertList.get(i)).getUid();
        }

        return ids;
    }

    /**
     * Joins the cached nicknames of at most the first 10 ids with commas, then truncates anything
     * longer than 16 characters. For example, ids named "A1","B2","C3" give "A1,B2,C3" unchanged,
     * while a 20-character join returns its first 16 characters plus "...".
     */
    public String setGroupTitle(String[] ids) {
        StringBuilder builder = new StringBuilder();
        int size = ids.length > 10 ? 10 : ids.length;

        for (int i = 0; i < size; i++) {
            builder.append(ContactStore.ins().getUserNickNameInCache(ids[i]));
            if (i != size - 1) {
                builder.append(",");
            }
        }
        if (builder.length() > 16) {
            return builder.toString().substring(0, 16) + "...";
        }
        return builder.toString();
    }

    private CustomProgressDialog customProgressDialog;

    /**
     * Click gate for the group-action button. onClick sets it false, and it is set back to true
     * when createGroup exits early, when a group call fails, or when the forward dialog is
     * cancelled.
     */
    public ObservableField<Boolean> btnClickStatus = new ObservableField<>(true);

    private void createGroup(final BaseActivitySwipe act) {
        customProgressDialog = new CustomProgressDialog(act, R.style.CustomDialog, "正在发起群聊...");
        String[] ids = tranceMemberIds();
        // An empty member list returns silently; a single member shows a toast. Both re-enable the
        // button first.
        if (ids.length == 0) {
            btnClickStatus.set(true);
            return;
        } else if (ids.length < 2) {
            btnClickStatus.set(true);
            ToastUtils.showShort(R.string.create_group_num);
            return;
        }

        String title = setGroupTitle(ids);
        ArrayList<Session> list = new ArrayList<>();
        // The dialog previews the message held in SessionStore.resend_message, which must be
        // non-null here and in createDiolog.
        createDiolog(SessionStore.ins().resend_message.get().getMsgType(), title, "", ids, 2, list, act);

    }

    public void createDiolog(final int messageType, final String title, final String chatId, final String[] memberIds, final int groupType, final ArrayList sessions, final BaseActivitySwipe act) {
        String name;

        // The dialog message depends on the message type: type 1 uses the text body, type 18 the
        // @-message text, type 3 a fixed video label, and type 4 the file name. Any other type
        // leaves it empty.
        switch (messageType) {
            case 1:
                name = SessionStore.ins().resend_message.get().getMsgData().getTextMsg().getText();
                break;
            case 18:
                name = SessionStore.ins().resend_message.get().getMsgData().getAtMsg().getText();
                break;

            case 3:
                name = "[视频]";
                break;

            case 4:
                name = SessionStore.ins().resend_message.get().getMsgData().getFileMsg().getName();
                break;

            default:
                name = "";
                break;
        }
        EditDialog editDialog = new EditDialog(act);
        editDialog.setMessage(name);
        editDialog.setImgMessage(SessionStore.ins().resend_message.get());
        editDialog.setTitle(title);
        editDialog.setList(sessions);
        editDialog.setMemberIds(memberIds);
        editDialog.setSessionType(groupType);
        editDialog.setChatId(chatId);
        editDialog.setMessageType(messageType);
        editDialog.setYesOnclickListener("发送", new EditDialog.onYesOnclickListener() {
            @Override
            public void onYesClick(final String date) {

            }
        });
        editDialog.setNoOnclickListener("取消", new EditDialog.onNoOnclickListener() {
            @Override
            public void onNoClick() {
                // Cancelling re-enables the group-action button before closing the dialog.
                SessionActivity.this.btnClickStatus.set(true);
                editDialog.dismiss();
            }
        });
        editDialog.show();
    }

    private static Disposable disposable;

    public void sendMsg(com.pelronor.uimchat.service.model.Message baseMessage, String chatId, int sessionType, ResultCallback clickListener, BaseActivitySwipe act) {

        // The recipient and session type are written onto the message itself before it is resent
        // to chatId.
        baseMessage.setTo(chatId);
        baseMessage.setSessionType(sessionType);
        IMDataControl.getInstance().reSendMessage(baseMessage, chatId, sessionType)
                .compose(RxUtils.schedulersTransformer())
                .subscribe(new Observer() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        if (d.isDisposed()) {
                            disposable = d;
                        }
                        // The progress dialog text comes from the passed activity's resources and
                        // appears as soon as the subscription starts.
                        String resend_upload = act.getString(R.string.resend_upload);
                        viewModel.showProgress(act, resend_upload, false);
                    }

                    @Override
                    public void onNext(Object o) {
                        viewModel.hideProgress();
                        // The caller's callback runs only after a successful resend, once the
                        // progress is hidden.
                        clickListener.callbakc();
                    }

                    @Override
                    public void onError(Throwable e) {
                        viewModel.hideProgress();
                        ToastUtils.setGravity(Gravity.CENTER, 0, 0);
                        // The error's own localized message is shown when it has one; otherwise a
                        // generic failure text appears. Toast gravity is switched to centre first.
                        if (!TextUtils.isEmpty(e.getLocalizedMessage())) {
                            ToastUtils.showShort(e.getLocalizedMessage());
                        } else {
                            ToastUtils.showShort("转发失败");
                        }
                    }

                    @Override
                    public void onComplete() {

                    }
                });

    }

    private int getVideoDuration(String path) {

        KLog.i(" time ===   " + System.currentTimeMillis());

        // prepare() runs synchronously on the calling thread. getDuration returns milliseconds,
        // and an unreadable file yields 0 after the player is released.
        MediaPlayer mediaPlayer = new MediaPlayer();
        try {
            mediaPlayer.setDataSource(path);
            mediaPlayer.prepare();

        } catch (IOException e) {
            e.printStackTrace();
            mediaPlayer.release();
            return 0;
        }
        int duration = mediaPlayer.getDuration();
        mediaPlayer.release();//释放

        KLog.i(" time === end " + System.currentTimeMillis());

        return duration;
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Focus is cleared and the keyboard hidden so it does not linger over the next screen; any
        // voice message playback is stopped.
        binding.etContent.clearFocus();
        if (null != mEmotionKeyboard) {
            mEmotionKeyboard.hideSoftInput();
        }
        AudioPlayManager.getInstance().stopPlay();
    }


    @Override
    protected void onDestroy() {
        // Clears the shared OOGE id so a later session does not start with it.
        oogeMsgId = "";
        viewModel.oogeMsgId.set(oogeMsgId);
        super.onDestroy();
        unRegisterBR();
        // Pairs with the registrations in onCreate.
        NetStateChangeReceiver.unRegisterObserver(this);
        NetStateChangeReceiver.unRegisterReceiver(this);
    }

    @Override
    public void finish() {
        super.finish();
        // Playback also stops on finish, which comes before onPause when the user leaves via the
        // toolbar button or back.
        AudioPlayManager.getInstance().stopPlay();
    }

    private void unRegisterBR() {

        contentView.setOnTouchListener(null);
        contentView = null;
    }

    private void initRefreshLayout() {
        BGANormalRefreshViewHolder refreshViewHolder = new BGANormalRefreshViewHolder(this, false);
        // All three labels are empty, so pull-to-refresh shows only its indicator with no text.
        refreshViewHolder.setRefreshingText("");
        refreshViewHolder.setPullDownRefreshText("");
        refreshViewHolder.setReleaseRefreshText("");
        binding.refreshLayout.setRefreshViewHolder(refreshViewHolder);
    }

    private EmotionKeyboard mEmotionKeyboard;

    //初始化表情面板内容
    private void initEmotionKeyboard() {
        // The emotion keyboard is bound to the text box, the content area it resizes, the panel
        // container, and the three bottom buttons. Clicks on those buttons arrive in the callback
        // below.
        mEmotionKeyboard = EmotionKeyboard.with(this);
        mEmotionKeyboard.bindToEditText(binding.etContent);
        mEmotionKeyboard.bindToContent(binding.llContent);
        mEmotionKeyboard.setEmotionLayout(binding.flEmotionView);
        mEmotionKeyboard.bindToEmotionButton(binding.ivEmo,
                binding.ivMore,
                binding.btnSend);
        mEmotionKeyboard.setOnEmotionButtonOnClickListener(view -> {
            if (view.getId() == R.id.btnSend) {
                // Sending goes through the view model, which reads the text itself. The list then
                // jumps to the bottom, and setStatus(true) is passed to the emotion keyboard.
                viewModel.sendMsg();
                scrollBottom();
                if (null != mEmotionKeyboard) {
                    mEmotionKeyboard.setStatus(true);
                }
            } else if (view.getId() == R.id.ivEmo) {
                mEmotionKeyboard.setStatus(false);
                binding.etContent.clearFocus();
                // A second tap on the emoji button hides the whole panel container. When switching
                // from the "more" panel, the emoji panel replaces it without scrolling. Opening
                // from a closed state also scrolls to the newest message after a short delay.
                if (binding.elEmotion.isShown()) {
                    binding.ivEmo.setImageResource(R.mipmap.ic_cheat_emo);
                    binding.flEmotionView.setVisibility(View.GONE);
                    return true;
                } else {
                    if (binding.llMore.isShown()) {
                        showEmotionLayout();
                        hideMoreLayout();

                        hideAudioButton();
                        return true;
                    } else {
                        showEmotionLayout();

                        hideMoreLayout();
                        hideAudioButton();
                        delayedScrollBottom();
                    }
                }
            } else if (view.getId() == R.id.ivMore) {
                mEmotionKeyboard.setStatus(false);
                binding.etContent.clearFocus();
                // Mirrors the emoji branch: a second tap closes the "more" panel, switching from
                // the emoji panel just swaps panels, and opening from a closed state scrolls to
                // the bottom.
                if (binding.llMore.isShown()) {
                    binding.flEmotionView.setVisibility(View.GONE);
                    hideMoreLayout();
                    return true;
                } else {
                    if (binding.elEmotion.isShown()) {
                        showMoreLayout();
                        hideEmotionLayout();
                        hideAudioButton();

                        return true;
                    } else {
                        showMoreLayout();
                        hideEmotionLayout();
                        hideAudioButton();
                        delayedScrollBottom();
                    }

                }
            }
            return false;
        });

    }

    /**
     * Remembers that the send button was visible when audio mode hid it, so hideAudioButton can
     * restore it. Without this, leaving audio mode with unsent text would show More instead of
     * Send.
     */
    private boolean btnSendFlag = false;

    private void showAudioButton() {
        binding.btnAudio.setVisibility(View.VISIBLE);
        binding.etContent.setVisibility(View.GONE);
        if (binding.btnSend.getVisibility() == View.VISIBLE) {
            btnSendFlag = true;
            binding.btnSend.setVisibility(View.GONE);
            binding.ivMore.setVisibility(View.VISIBLE);
        }
        binding.ivAudio.setImageResource(R.mipmap.ic_cheat_keyboard);

        // With the emotion container open, interceptBackPress is used to collapse it; otherwise
        // only the soft keyboard is hidden.
        if (binding.flEmotionView.isShown()) {
            if (null != mEmotionKeyboard) {
                mEmotionKeyboard.interceptBackPress();
            }
        } else {
            if (null != mEmotionKeyboard) {
                mEmotionKeyboard.hideSoftInput();
            }

        }

    }

    private void hideAudioButton() {
        binding.btnAudio.setVisibility(View.GONE);
        binding.etContent.setVisibility(View.VISIBLE);
        if (btnSendFlag) {
            btnSendFlag = false;
            binding.btnSend.setVisibility(View.VISIBLE);
            binding.ivMore.setVisibility(View.GONE);
        }
        binding.ivAudio.setImageResource(R.mipmap.ic_cheat_voice);
    }

    private void showEmotionLayout() {
        binding.elEmotion.setVisibility(View.VISIBLE);
        binding.ivEmo.setImageResource(R.mipmap.ic_cheat_keyboard);
    }

    private void hideEmotionLayout() {
        binding.elEmotion.setVisibility(View.GONE);
        binding.ivEmo.setImageResource(R.mipmap.ic_cheat_emo);
    }

    private void showMoreLayout() {
        binding.llMore.setVisibility(View.VISIBLE);
    }

    private void hideMoreLayout() {
        binding.llMore.setVisibility(View.GONE);
    }

    /**
     * Hides the emoji and "more" panels, asks the emotion keyboard to collapse through
     * interceptBackPress, and resets the emoji icon.
     */
    private void closeBottomAndKeyboard() {
        binding.elEmotion.setVisibility(View.GONE);

        hideMoreLayout();
        if (null != mEmotionKeyboard) {
            mEmotionKeyboard.interceptBackPress();
            binding.ivEmo.setImageResource(R.mipmap.ic_cheat_emo);
        }
    }

    @Override
    public void onBackPressedSupport() {
        // The first back press closes an open panel; only a back press with no panel open leaves
        // the screen. This path assumes mEmotionKeyboard is already set up.
        if (binding.elEmotion.isShown() || binding.llMore.isShown()) {
            mEmotionKeyboard.interceptBackPress();
            binding.ivEmo.setImageResource(R.mipmap.ic_cheat_emo);
        } else {
            super.onBackPressedSupport();
        }
    }

    @Override
    public void onEmojiSelected(String key) {
        // Selected emojis and stickers are only logged here.
        KLog.e("onEmojiSelected : " + key);
    }

    @Override
    public void onStickerSelected(String categoryName, String stickerName, String stickerBitmapPath) {
        KLog.e("onStickerSelected : categoryName = " + categoryName + " , stickerName = " + stickerName);
    }

    @Override
    public void endRefreshing() {
        if (binding != null && binding.refreshLayout != null) {
            binding.refreshLayout.endRefreshing();
        }
    }

    @Override
    public void startRefreshing() {
        if (binding != null && binding.refreshLayout != null) {
            binding.refreshLayout.beginRefreshing();
        }
    }

    /*
     * 滑动到Adapter底部
     * */
    @Override
    public void scrollBottom() {

        if (binding.rvMsg.getAdapter() != null && binding.rvMsg.getAdapter().getItemCount() > 0) {
            // Jumps without animation to the last index; for example, 5 items go to position 4. An
            // empty or missing adapter does nothing.
            binding.rvMsg.moveToPosition(binding.rvMsg.getAdapter().getItemCount() - 1);
        }
    }

    @Override
    public void delayedScrollBottom() {
        if (binding.rvMsg.getAdapter() != null && binding.rvMsg.getAdapter().getItemCount() > 0) {

            // The smooth scroll runs 50 ms later, giving the layout time to settle after panels or
            // the keyboard change size. The item count is re-read when the task runs, so messages
            // added in between are included.
            UIUtils.postTaskDelay(() -> binding.rvMsg.smoothMoveToPosition(binding.rvMsg.getAdapter().getItemCount() - 1), 50);
        }
    }

    @Override
    public boolean isBottom() {
        if (binding != null && binding.rvMsg != null) {
            // Returns false when the binding or list is gone, which callers treat as "not at
            // bottom".
            return ScrollingUtils.isRecyclerViewToBottom(binding.rvMsg);
        }
        return false;
    }

    @Override
    public void firstPageLoadFinish() {
        // The listener reports the visible range after the first page's layout, then removes
        // itself.
        binding.rvMsg.getViewTreeObserver().addOnGlobalLayoutListener(mOnGlobalLayoutListener);
    }

    @Override
    public void countVisibleMessage() {
        if (binding.rvMsg != null) {
            getRecyclerViewVisibleItem(binding.rvMsg);
        }
    }

    /*
     * 打开图片
     * */
    @Override
    public void clickPhoto() {

        // Shares the 1.5-second debounce with the other panel buttons; a rejected tap does
        // nothing.
        if (!clickMore()) {
            return;
        }
        Intent intent = new Intent(SessionActivity.this, ImageGridActivity.class);
        startActivityForResult(intent, REQUEST_IMAGE_PICKER);
    }

    /*
     * 打开相机
     * */
    @Override
    public void clickCamera() {
        if (!clickMore()) {
            return;
        }
        // Camera, storage and microphone access are all required. If any is missing, all three are
        // requested under code 100 and the user must tap again after granting.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED &&
                ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED &&

                ContextCompat.checkSelfPermission(this, Manifest.permission.RECORD_AUDIO) == PackageManager.PERMISSION_GRANTED) {
            Intent intent = new Intent(SessionActivity.this, TakePhotoActivity.class);
            startActivityForResult(intent, REQUEST_TAKE_PHOTO);
        } else {
            PermissionGen.with(SessionActivity.this)
                    .addRequestCode(100)
                    .permissions(
                            Manifest.permission.CAMERA,
                            Manifest.permission.WRITE_EXTERNAL_STORAGE,
                            Manifest.permission.RECORD_AUDIO
                    )
                    .request();
        }
    }

    /*
     * 打开微信文件
     * */
    @Override
    public void clickWChatFile() {
        if (!clickMore()) {
            return;
        }

        // Browses from the WeChat storage folder, allowing up to 9 files of the listed extensions.
        // The result returns under REQUEST_PICKER_FILE.
        FilePicker
                .from(this)
                .chooseForBrowser()
                .setMaxCount(9)
                .setSortType("2")
                .setCurFolderPath(FileUtils.getExternalStorageWXPath())
                .setFileTypes("png", "doc", "apk", "mp3", "gif", "txt", "mp4", "ppt", "excel", "pdf", "jpg", "zip")
                .requestCode(REQUEST_PICKER_FILE)
                .start();
    }

    /*
     * 打开本地文件
     * */
    @Override
    public void clickLocalFile() {
        if (!clickMore()) {
            return;
        }
        // Uses MIME-type selection instead of folder browsing, with up to 9 files of the listed
        // document and media types.
        FilePicker
                .from(this)
                .chooseForMimeType()
                .setMaxCount(9)
                .setSortType("2")
                .setFileTypes("doc", "ppt", "excel", "pdf", "mp4", "mp3")
                .requestCode(REQUEST_PICKER_FILE)
                .start();
    }

    @Override
    public void clickVoice() {
        if (!clickMore()) {
            return;
        }
        // Group voice calls are handed to ContactHandler. A private call needs a registered
        // UIMClient.iavListener and the same three permissions as the camera. It passes sessionId
        // as both target arguments, and on success opens the room with the returned room id parsed
        // as an integer.
        if (isGroup) {
            ContactHandler.getInstance().createGroupAudio(sessionId);
        } else {

            if (UIMClient.iavListener != null) {
                if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED &&
                        ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED &&
                        ContextCompat.checkSelfPermission(this, Manifest.permission.RECORD_AUDIO) == PackageManager.PERMISSION_GRANTED) {

                    int sessionType = SessionStore.ins().getSession(sessionId).getSessionType();
                    IMDataControl.getInstance().initiateSingleRTC(1, sessionType, sessionId, sessionId)
                            .compose(RxUtils.loseError())
                            .compose(RxUtils.schedulersTransformer())
                            .subscribe(info -> {
                                        avType = 1;
                                        SessionStore.ins().isOnline.set(true);
                                        UIMClient.iavListener.createRoom(this, Integer.parseInt(info.getRoomId()), 1, sessionId, UserUtils.getUidsList(info.getUserInfo()));
                                    },
                                    e -> {
                                        // On failure a local notice message is written into this
                                        // session and the error text is shown as a toast.
                                        IMDataControl.getInstance().createLocalMessage(MainStore.ins().getLoginUid(), sessionId, "对方不在线,发起视频请求失败");
                                        ToastUtils.showShort(e.getMessage());
                                    });
                } else {
                    PermissionGen.with(SessionActivity.this)
                            .addRequestCode(100)
                            .permissions(
                                    Manifest.permission.CAMERA,
                                    Manifest.permission.WRITE_EXTERNAL_STORAGE,
                                    Manifest.permission.RECORD_AUDIO
                            )
                            .request();
                }

            }
        }

    }

    /**
     * Timestamp of the last accepted click, in milliseconds; 0 means the next click always passes.
     */
    private long clickTime = 0;

    /**
     * Accepts a click only if more than 1500 ms have passed since the last accepted one. For
     * example, with clickTime 10000, a tap at 10800 (800 ms later) is rejected and resets
     * clickTime to 0, so the tap after that passes whenever it comes.
     */
    private boolean clickMore() {
        if ((System.currentTimeMillis() - clickTime) > 1500) {
            clickTime = System.currentTimeMillis();
            return true;
        } else {
            clickTime = 0;
            return false;
        }
    }

    @Override
    public void clickVideo() {
        // Group video calls skip the debounce; only the private path calls clickMore.
        if (isGroup) {
            ContactHandler.getInstance().createGroupVideo(sessionId);
        } else {
            if (!clickMore()) {
                return;
            }
            if (UIMClient.iavListener != null) {
                if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED &&
                        ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED &&
                        ContextCompat.checkSelfPermission(this, Manifest.permission.RECORD_AUDIO) == PackageManager.PERMISSION_GRANTED) {
                    int sessionType = SessionStore.ins().getSession(sessionId).getSessionType();
                    IMDataControl.getInstance().initiateSingleRTC(2,
                            sessionType,
                            sessionId,
                            sessionId)
                            .compose(RxUtils.loseError())
                            .compose(RxUtils.schedulersTransformer())
                            .subscribe(info -> {
                                        avType = 2;
                                        SessionStore.ins().isOnline.set(true);
                                        // The video path uses the longer createRoom overload,
                                        // passing the login uid and the value 1 along with the
                                        // parsed room id and call type 2.
                                        UIMClient.iavListener.createRoom(this, sessionId, Integer.parseInt(info.getRoomId()), 2, MainStore.ins().getLoginUid(), 1, UserUtils.getUidsList(info.getUserInfo()));
                                    },
                                    e -> {
                                        ToastUtils.showShort("对方不在线,发起请求失败" + e.getMessage());
                                    });
                } else {
                    PermissionGen.with(SessionActivity.this)
                            .addRequestCode(100)
                            .permissions(
                                    Manifest.permission.CAMERA,
                                    Manifest.permission.WRITE_EXTERNAL_STORAGE,
                                    Manifest.permission.RECORD_AUDIO
                            )
                            .request();
                }

            }
        }
    }

    /**
     * Starts a group call for the cached group members: rtcType 1 for audio, 2 for video, always
     * with session type 2. On success it opens the room and finishes the passed activity. On
     * failure it re-enables the group-action button. Without a registered iavListener nothing
     * happens.
     */
    private void createGroupAV(BaseActivitySwipe swipe, String sessionId, boolean isAudio) {
        String[] ids = tranceMemberIds();
        int rtcType;
        if (UIMClient.iavListener != null) {
            if (ContextCompat.checkSelfPermission(swipe, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED &&
                    ContextCompat.checkSelfPermission(swipe, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED &&
                    ContextCompat.checkSelfPermission(swipe, Manifest.permission.RECORD_AUDIO) == PackageManager.PERMISSION_GRANTED) {

                if (isAudio) {
                    rtcType = 1;
                } else {
                    rtcType = 2;
                }

                IMDataControl.getInstance()
                        .initiateSingleRTC(rtcType, 2, sessionId, ids)
                        .compose(RxUtils.loseError())
                        .compose(RxUtils.schedulersTransformer())
                        .subscribe(processBean -> {
                                    SessionStore.ins().isOnline.set(true);
                                    UIMClient.iavListener.createRoom(swipe, sessionId,
                                            Integer.parseInt(processBean.getRoomId()), rtcType,
                                            MainStore.ins().getLoginUid(),
                                            2, UserUtils.getUidsList(processBean.getUserInfo()));
                                    if (swipe != null) {
                                        swipe.finish();
                                    }
                                },
                                e -> {
                                    btnClickStatus.set(true);
                                    ToastUtils.showShort("对方不在线,发起请求失败");
                                });
            } else {
                PermissionGen.with(swipe)
                        .addRequestCode(100)
                        .permissions(
                                Manifest.permission.CAMERA,
                                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                                Manifest.permission.RECORD_AUDIO
                        )
                        .request();
            }
        }

    }

    @Override
    protected void onStart() {
        super.onStart();
        Session session = SessionStore.ins().getSession(sessionId);
        // Publishes the visible session while the screen is started; onStop clears it to null.
        SessionStore.ins().currentShowSession.set(session);
    }

    @Override
    protected void onStop() {
        super.onStop();
        SessionStore.ins().currentShowSession.set(null);
    }

    @Override
    public void onNetDisconnected() {
        KLog.d("网络异常！");
        // Sets the shared login state to 5 when connectivity drops.
        MainStore.ins().loginState.set(5);
    }

    @SuppressLint("CheckResult")
    @Override
    public void onNetConnected(NetworkUtils.NetworkType networkType) {

        // Reconnecting triggers a relogin. A LoginException clears the stored login and shows an
        // authentication toast. Every failure, including that one, also shows the generic retry
        // toast.
        IMDataControl.getInstance().relogin()
                .compose(RxUtils.schedulersTransformer())
                .subscribe(aBoolean -> KLog.d("MainActivity", aBoolean), throwable -> {
                    if (throwable instanceof LoginException) {
                        ToastUtils.showShort("认证失败,重新登录");
                        IMDataControl.getInstance().clearAndTologin();
                    }
                    ToastUtils.showShort("重连失败，请重试");
                });

        KLog.d("网络重连！");

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registration happens here and is undone in onDestroy.
        NetStateChangeReceiver.registerObserver(this);
        NetStateChangeReceiver.registerReceiver(this);
        // Runs after super.onCreate because it configures the text box through binding.
        inferKeyBoardType();
    }

    @Override
    public void onTextAdd(String text, int start, int length) {
        if (null != mEmotionKeyboard) {
            // AitManager edits count as using the text box, so panels are closed and the emoji
            // icon reset before the text is inserted at start.
            mEmotionKeyboard.clickEditContent();
            binding.ivEmo.setImageResource(R.mipmap.ic_cheat_emo);
        }
        binding.etContent.getEditableText().insert(start, text);
    }

    @Override
    public void onTextDelete(int start, int length) {
        if (null != mEmotionKeyboard) {
            mEmotionKeyboard.clickEditContent();
            binding.ivEmo.setImageResource(R.mipmap.ic_cheat_emo);
        }
        // The end passed to replace is exclusive; for example, start 4 and length 5 remove
        // characters 4 through 7.
        binding.etContent.getEditableText().replace(start, start + length - 1, "");
    }

    private void inferKeyBoardType() {
        Configuration mConfiguration = this.getResources().getConfiguration(); //获取设置的配置信息
        int ori = mConfiguration.keyboard; //获取键盘类型
        // With a hardware QWERTY keyboard, focusing the box should not open the soft keyboard. API
        // 21 and above call the method directly; older versions go through reflection, and any
        // failure there is ignored.
        if (ori == Configuration.KEYBOARD_QWERTY) {
            if (android.os.Build.VERSION.SDK_INT >= 21) {
                binding.etContent.setShowSoftInputOnFocus(false);
            } else {
                try {
                    Method method = EditText.class.getMethod("setShowSoftInputOnFocus", new Class[]{Boolean.TYPE});
                    method.setAccessible(true);
                    method.invoke(binding.etContent, false);
                } catch (Exception e) {
                }
            }
        }
    }

    @Override
    public void onClick(BaseActivitySwipe baseActivitySwipe) {
        // A second click while the gate is closed returns immediately; the gate reopens only where
        // btnClickStatus is set back to true.
        if (!btnClickStatus.get()) {
            return;
        }
        btnClickStatus.set(false);
    }

    private void registerBR() {
    }

    @Override
    public Context getContext() {
        // Used where a Context is needed from listeners and helpers, such as AitManager.setParams
        // and the XPopup builder.
        return this;
    }
}

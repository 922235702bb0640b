/*
 * Shows the recent-conversation list with a toolbar and a network status banner, and passes its
 * setup to RecentMessageViewModel. One of three newInstance factories stores arguments. initData
 * reads them, picks data-source and operation strategies from ContactHandler by type key, and
 * hands these to the view model together with the page params and a shared CompositeDisposable.
 * The IRecentMsgView callbacks toggle the spinner and error banner, redraw the list, and open a
 * forwarding page. Scanning needs camera, storage and audio permissions, requested through
 * PermissionGen with code 100; its annotated callbacks either start the scanner or show a toast.
 */
package com.pelronor.uimchat.ui.main.session;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.databinding.ObservableField;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.flyco.dialog.widget.popup.BubblePopup;
import com.github.ybq.android.spinkit.sprite.Sprite;
import com.github.ybq.android.spinkit.style.Circle;
import com.gyf.barlibrary.ImmersionBar;
import com.pelronor.uimchat.BR;
import com.pelronor.uimchat.R;
import com.pelronor.uimchat.UIMClient;
import com.pelronor.uimchat.base.UIMApp;
import com.pelronor.uimchat.databinding.FragmentRecentMessageBinding;
import com.pelronor.uimchat.sdk.RecentMsgHeaderMenu;
import com.pelronor.uimchat.service.IMDataControl;
import com.pelronor.uimchat.service.model.Group;
import com.pelronor.uimchat.service.model.User;
import com.pelronor.uimchat.store.ContactStore;
import com.pelronor.uimchat.store.MainStore;
import com.pelronor.uimchat.ui.component.qrcode.ActivityScanerCode;
import com.pelronor.uimchat.ui.component.qrcode.CustomProgressDialog;
import com.pelronor.uimchat.ui.component.search.SearchActivity;
import com.pelronor.uimchat.ui.main.contact.ContactHandler;
import com.pelronor.uimchat.ui.main.contact.data.IDataSource;
import com.pelronor.uimchat.ui.main.contact.opreate.IDataOpreate;
import com.pelronor.uimchat.ui.main.contact.opreate.impl.TransferMsgOpreate;
import com.pelronor.uimchat.ui.main.contact.view.folder.vo.PageParams;
import com.pelronor.uimchat.ui.session.SessionActivity;
import com.pelronor.uimchat.ui.session.info.SessionInfoActivity;
import com.pelronor.uimchat.utils.ActivityUtils;
import com.pelronor.uimchat.utils.ScanQRCodeUtils;
import com.pelronor.uimchat.utils.UIUtils;
import com.pelronor.uimchat.utils.dialog.CustomDialog;
import com.pelronor.uimchat.utils.dialog.ICustomDIalogListener;
import com.pelronor.uimcore.base.BaseActivitySwipe;
import com.pelronor.uimcore.base.BaseFragment;
import com.pelronor.uimcore.utils.KLog;
import com.pelronor.uimcore.utils.RxUtils;
import com.pelronor.uimcore.utils.ToastUtils;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.observers.DisposableObserver;

import kr.co.namee.permissiongen.PermissionFail;
import kr.co.namee.permissiongen.PermissionGen;
import kr.co.namee.permissiongen.PermissionSuccess;

public class RecentMessageFragment extends BaseFragment<FragmentRecentMessageBinding, RecentMessageViewModel> implements IRecentMsgView {
    protected Context mContext;
    private boolean isReSend = false;
    /**
     * Argument key for the serialized PageParams. If the key is present, initData also turns on
     * resend mode.
     */
    public final static String pageParamsWhat = "pageParamsWhat";
    Sprite doubleBounce;
    /**
     * Given to the view model in initData and cleared through the view model in onDestroy.
     */
    public CompositeDisposable compositeDisposable = new CompositeDisposable();
    private CustomProgressDialog customProgressDialog;
    /**
     * Set back to true when createGroup returns early, when creation fails, and when a Group
     * result arrives.
     */
    public ObservableField<Boolean> btnClickStatus = new ObservableField<>(true);
    IDataSource mIDataSource;
    IDataOpreate mIDataOpreate;
    String dataSourceType;
    String dataOpreateType;

    /**
     * The bundle is empty but not null. initData then finds no PageParams, leaves resend off and
     * falls back to the default type keys.
     */
    public static RecentMessageFragment newInstance() {
        Bundle args = new Bundle();
        RecentMessageFragment fragment = new RecentMessageFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected boolean translucentFull() {
        return super.translucentFull();
    }

    /**
     * The "data_source_what" and "data_opreate_what" keys must match the ones initData reads.
     * Supplying PageParams here is what switches resend mode on.
     */
    public static RecentMessageFragment newInstance(int level, String title, boolean showBack, String currentNodeId,
                                                    String dataSourceType, String dataOpreateType) {
        PageParams pageParams = new PageParams();
        pageParams.setLevel(level);
        pageParams.setTitle(title);
        pageParams.setShowBack(showBack);
        pageParams.setCurrentNodeId(currentNodeId);

        Bundle args = new Bundle();
        RecentMessageFragment fragment = new RecentMessageFragment();
        args.putSerializable(pageParamsWhat, pageParams);
        args.putString("data_source_what", dataSourceType);
        args.putString("data_opreate_what", dataOpreateType);
        fragment.setArguments(args);
        return fragment;
    }


    /**
     * The flag is stored under "isReSend". PageParams is absent, so initData takes the same path
     * as for the empty factory.
     */
    public static RecentMessageFragment newInstance(boolean isReSend) {
        Bundle args = new Bundle();
        args.putBoolean("isReSend", isReSend);
        RecentMessageFragment fragment = new RecentMessageFragment();
        fragment.setArguments(args);
        return fragment;
    }


    /**
     * The status bar is reapplied every time the fragment becomes visible, because
     * isImmersionBarEnabled returns true.
     */
    @Override
    public void onSupportVisible() {
        super.onSupportVisible();
        if (isImmersionBarEnabled()) {
            initImmersionBar();
        }
    }

    @Override
    public void initImmersionBar() {
        // Any exception from ImmersionBar is logged and not rethrown, so a styling failure does
        // not stop the fragment.
        try {
            ImmersionBar.with(this)
                    .statusBarColor(R.color.colorPrimary)
                    .statusBarDarkFont(true).init();
        } catch (Exception e) {
            KLog.e(e);
        }
    }

    @Override
    public int initContentView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return R.layout.fragment_recent_message;
    }

    @Override
    @SuppressLint("ResourceAsColor")
    public void startProcess() {
        // The Circle sprite is created once and reused on later calls.
        if (doubleBounce == null) {
            doubleBounce = new Circle();
        }
        binding.spinLy.setVisibility(View.VISIBLE);
        binding.netErrorIv.setVisibility(View.GONE);
        binding.netErrorTv.setText(R.string.netReconnect);
        // The banner switches to its reconnecting background here; stopProcess switches it to the
        // error background and swaps the spinner for the error icon.
        binding.netErrorLy.setBackgroundColor(Color.parseColor("#f0f0f0"));
        binding.spinKit.setIndeterminateDrawable(doubleBounce);
    }

    @Override
    @SuppressLint("ResourceAsColor")
    public void stopProcess() {
        binding.netErrorLy.setBackgroundColor(Color.parseColor("#f5cac9"));
        binding.spinLy.setVisibility(View.GONE);
        binding.netErrorIv.setVisibility(View.VISIBLE);
        binding.netErrorTv.setText(R.string.netError);
    }

    @Override
    public void reFreshList() {
        // Does nothing unless the binding, the list and its adapter all exist.
        if (binding != null && binding.rvRecentMessage != null && binding.rvRecentMessage.getAdapter() != null) {
            binding.rvRecentMessage.getAdapter().notifyDataSetChanged();
            KLog.i("～～～～～最近会话列表刷新---");
        }
    }

    @Override
    public void scrollBottom() {

    }

    @Override
    public int initVariableId() {
        return BR.vm;
    }


    @Override
    public void initView() {
        super.initView();
        mContext = getContext();
    }

    @Override
    public void onResume() {
        super.onResume();
    }


    @Override
    public void initData() {
        // pageParams stays null unless the stored value really is a PageParams.
        PageParams pageParams = null;
        if (getArguments() != null) {

            if (getArguments().containsKey(pageParamsWhat)) {

                if (getArguments().get(pageParamsWhat) instanceof PageParams) {
                    pageParams = (PageParams) getArguments().get(pageParamsWhat);
                }
                // Resend mode turns on whenever the key exists, even if its value was not a
                // PageParams.
                isReSend = true;
            }

            // When a key is absent, these defaults are used for the strategy lookups, for example
            // "dataSourceDepartment" for the source.
            dataOpreateType = getArguments().getString("data_opreate_what", "dataOpreateTransMsg");
            dataSourceType = getArguments().getString("data_source_what", "dataSourceDepartment");

            mIDataSource = ContactHandler.getInstance().getIDataSource(dataSourceType);
            mIDataOpreate = ContactHandler.getInstance().getIDataOpreate(dataOpreateType);
        } else {
            isReSend = false;
        }

        if (pageParams != null) {

            String title = pageParams.getTitle();
            if (title != null && title.length() > 8) {
                title = pageParams.getTitle().substring(0, 7) + "...";
            }
        }
        // The disposable container and the resend flag are set on the view model before
        // viewModel.initData runs.
        viewModel.mCompositeDisposable.set(compositeDisposable);
        viewModel.showReSend.set(isReSend);
        viewModel.initData(pageParams, dataSourceType, dataOpreateType);
    }

    @Override
    public void initListener() {
        super.initListener();
        // A custom popup registered on RecentMsgBridge replaces the built-in bubble menu.
        binding.includeToolbar.ibAddMenu.setOnClickListener(v -> {
            if (RecentMsgBridge.customPop != null) {
                RecentMsgBridge.customPop.getInstance().showPopMenu(binding.includeToolbar.ibAddMenu);
            } else {
                showPopMenu();
            }
        });

        binding.includeToolbar.searchImgv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ActivityUtils.startActivity(UIMApp.getContext(), SearchActivity.class);
            }
        });
    }

    /**
     * Builds a bubble popup under the add button, with no show or dismiss animation and two
     * entries: create group and scan.
     */
    public void showPopMenu() {
        View contentView = View.inflate(getActivity(), R.layout.popup_bubble_image, null);
        final BubblePopup popup = new BubblePopup(mContext, contentView);
        popup.gravity(Gravity.BOTTOM)
                .anchorView(binding.includeToolbar.ibAddMenu)
                .triangleWidth(20f)
                .triangleHeight(10f)
                .showAnim(null)
                .dismissAnim(null);

        contentView.findViewById(R.id.lyCreateGroup).setOnClickListener(v -> {
            ContactHandler.getInstance().createGroup();
            popup.dismiss();
        });

        contentView.findViewById(R.id.lyScan).setOnClickListener(v -> {
            // If any of the three permissions is missing, all three are requested with code 100.
            // The outcome comes back through onRequestPermissionsResult to the methods annotated
            // for that code.
            if (ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED ||
                    ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED ||
                    ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.RECORD_AUDIO) != PackageManager.PERMISSION_GRANTED) {
                PermissionGen.with(RecentMessageFragment.this)
                        .addRequestCode(100)
                        .permissions(
                                Manifest.permission.CAMERA,
                                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                                Manifest.permission.RECORD_AUDIO)
                        .request();
            } else {
                // A host-registered header menu replaces the built-in scanner, and only its first
                // entry is used. This branch dismisses the popup before returning.
                if (UIMClient.getmRecentMsgHeaderMenus() != null && UIMClient.getmRecentMsgHeaderMenus().size() > 0) {
                    ((RecentMsgHeaderMenu) UIMClient.getmRecentMsgHeaderMenus().get(0)).getiMenuClickListener()
                            .onClick(MainStore.ins().imTokenKey.get(), MainStore.ins().imTokenValue.get());
                    popup.dismiss();
                    return;
                } else {
                    // scanType is set before launch. The scanner is started from the activity with
                    // code 1004, so the activity's onActivityResult receives the result, not this
                    // fragment's.
                    ScanQRCodeUtils.scanType = "native";
                    Intent intent = new Intent(getActivity(), ActivityScanerCode.class);
                    getActivity().startActivityForResult(intent, 1004);
                }
            }
            // Dismisses the popup after either a permission request or a scanner launch.
            popup.dismiss();
        });
        popup.show();
    }

    /**
     * Needs at least two members from ContactStore.groupUsertList. With zero members it returns
     * silently; with one it shows a toast. The progress dialog is built before these checks.
     */
    private void createGroup(BaseActivitySwipe activitySwipe) {
        customProgressDialog = new CustomProgressDialog(activitySwipe,
                R.style.CustomDialog, "正在发起群聊...");
        String[] numbers = tranceMemberIds();
        if (numbers.length == 0) {
            btnClickStatus.set(true);
            return;
        }
        if (numbers.length < 2) {
            btnClickStatus.set(true);
            ToastUtils.showShort(R.string.create_group_num);
            return;
        }
        // onNext acts only on a Group, and only when activitySwipe is not null. It closes
        // SessionInfoActivity and SessionActivity, opens the new group chat with type 2 and
        // finishes the host activity.
        DisposableObserver<Object> disposableObserver = CustomDialog
                .getCommonProgressDialog(customProgressDialog, new ICustomDIalogListener() {
                    @Override
                    public void onError(Throwable throwable) {
                        btnClickStatus.set(true);
                        ToastUtils.showShort("创建群执行失败！");
                    }

                    @Override
                    public void onNext(Object o) {
                        if (activitySwipe != null) {
                            if (o instanceof Group) {// 创建群成功--
                                ActivityUtils.finishActivity(SessionInfoActivity.class);
                                ActivityUtils.finishActivity(SessionActivity.class);
                                Group group = (Group) o;
                                Log.i("goChat", "GroupViewModel----" + group.getGroupId());
                                btnClickStatus.set(true);
                                SessionActivity.goChat(activitySwipe, group.getGroupId(), 2);
                                activitySwipe.finish();
                            }
                        }
                    }

                    @Override
                    public void onComplete() {

                    }
                });
        // The group is created with an empty name and the collected member uids.
        IMDataControl.getInstance()
                .createGroup("", numbers)
                .compose(RxUtils.schedulersTransformer())
                .subscribe(disposableObserver);
    }

    /**
     * Copies uids in list order. Each element is cast to User, so an element of any other type
     * throws ClassCastException.
     */
    private String[] tranceMemberIds() {
        int size = 0;
        size = ContactStore.ins().groupUsertList.size();
        if (ContactStore.ins().groupUsertList.size() == 0) {
            return new String[0];
        }
        String[] members = new String[size];
        for (int i = 0; i < ContactStore.ins().groupUsertList.size(); ++i) {
            members[i] = ((User) ContactStore.ins().groupUsertList.get(i)).getUid();
        }
        return members;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // PermissionGen routes the result to the method annotated for the matching request code,
        // which here is 100.
        PermissionGen.onRequestPermissionsResult(RecentMessageFragment.this, requestCode, permissions, grantResults);
    }

    @PermissionSuccess(requestCode = 100)
    public void permissionSuccess() {
        // Starts the scanner the same way as the direct branch in showPopMenu.
        ScanQRCodeUtils.scanType = "native";
        Intent intent = new Intent(getActivity(), ActivityScanerCode.class);
        getActivity().startActivityForResult(intent, 1004);
    }

    @PermissionFail(requestCode = 100)
    public void permissionFail() {
        UIUtils.showToast("获取相机权限失败");
    }

    @Override
    public void onDestroy() {
        // Clears the container that initData gave the view model. In RxJava, clear disposes the
        // current subscriptions but leaves the container usable.
        viewModel.mCompositeDisposable.get().clear();
        super.onDestroy();
    }

    @Override
    public void onClick(boolean isCanSelect, String nodeID, String title) {
        // Only TransferMsgOpreate is handled. The max-select count is first reset to 0. In
        // single-select mode, the current selections and their children are removed and the limit
        // is set to 1. The removal is subscribed without waiting, so it may still be running when
        // the next page opens.
        if (null == mIDataOpreate) return;
        if (mIDataOpreate instanceof TransferMsgOpreate) {
            ((TransferMsgOpreate) mIDataOpreate).maxSelectCount(0);
            if (!((TransferMsgOpreate) mIDataOpreate).isMutilCheck()) {
                mIDataOpreate.removeAndChildSelectData(mIDataOpreate.getSelectResult().result)
                        .compose(RxUtils.schedulersTransformer()).subscribe();
                ((TransferMsgOpreate) mIDataOpreate).maxSelectCount(1);
            }
            // Opens the forwarding page with the "dataOpreateGroupTrans" key, the operation's
            // title and node id "0", and this fragment's source and operation types.
            start(ContactHandler.getInstance().getShowFrament(0,"dataOpreateGroupTrans",
                    mIDataOpreate.getTitle(null),
                    true,
                    "0",
                    dataSourceType,
                    dataOpreateType));
        }
    }

    @Override
    public void finish() {
        getActivity().finish();
    }

    /**
     * Always true, so onSupportVisible reapplies the status bar every time.
     */
    private boolean isImmersionBarEnabled() {
        return true;
    }
}

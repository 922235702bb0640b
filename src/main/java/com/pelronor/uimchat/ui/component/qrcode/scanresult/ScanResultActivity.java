/*
 * Shows the result of a QR scan and lets a new scan result be handled from this screen.
 * initListener reads the launching intent's extras into the view model's success flag and three
 * message fields, and picks the success or failure image. It also stores the scan type, which
 * onActivityResult later passes to ScanQRCodeUtils.opreateSanQR together with a picked "uim" path.
 * So onActivityResult relies on initListener having run first.
 */
package com.pelronor.uimchat.ui.component.qrcode.scanresult;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;

import com.gyf.barlibrary.ImmersionBar;
import com.pelronor.uimchat.BR;
import com.pelronor.uimchat.R;
import com.pelronor.uimchat.base.IUIMActivity;
import com.pelronor.uimchat.databinding.ActivityScanResultBinding;
import com.pelronor.uimchat.ui.component.qrcode.CustomProgressDialog;
import com.pelronor.uimchat.utils.ScanQRCodeUtils;
import com.pelronor.uimcore.base.BaseActivitySwipe;
import com.pelronor.uimcore.base.IBaseView;
import com.pelronor.uimcore.utils.KLog;

import java.util.List;

import me.yokeyword.fragmentation.anim.DefaultHorizontalAnimator;
import me.yokeyword.fragmentation.anim.FragmentAnimator;

public class ScanResultActivity extends BaseActivitySwipe<ActivityScanResultBinding, ScanResultViewModel> implements IBaseView, IUIMActivity {

    private boolean mIsFirst = false;
    /**
     * Starts empty. It is replaced by the "scanType" extra, which is null when the extras exist
     * but lack that key.
     */
    private String scanType = "";
    CustomProgressDialog customProgressDialog =null;
    List<Object> paramsList=null;
    public static final int REQUEST_IMAGE_PICKER = 1000;

    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.activity_scan_result;
    }

    @Override
    public int initVariableId() {
        return BR.vm;
    }

    @Override
    public void initView() {
        // Keeps the soft keyboard hidden when this window first gains focus.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
    }

    @Override
    public void initImmersionBar() {
        // If the status-bar setup throws, the error is only logged, so the screen still opens with
        // default bar styling.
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

    @Override
    public void initData() {

    }


    @Override
    public void initListener() {
        Intent mIntent = getIntent();
        if (null != mIntent && null != mIntent.getExtras()) {
            // Bundle.getBoolean returns false when the key is absent, so an intent with extras but
            // no "servicSuccess" shows the failure state.
            viewModel.servicSuccess.set(mIntent.getExtras().getBoolean("servicSuccess"));
            scanType = mIntent.getExtras().getString("scanType");
        }
        // Runs even when there were no extras. In that case the image follows whatever value the
        // view model already held.
        if (viewModel.servicSuccess.get()) {
            binding.logo.setImageResource(R.drawable.scansuccess);
        } else {
            binding.logo.setImageResource(R.drawable.scanfail);
        }
        // Missing keys come back as null, so a message field can be cleared rather than left
        // unchanged.
        if (null != mIntent && null != mIntent.getExtras()) {
            viewModel.failMsg.set(mIntent.getExtras().getString("failMsg"));
            viewModel.successMsg.set(mIntent.getExtras().getString("successMsg"));
            viewModel.waitMsg.set(mIntent.getExtras().getString("waitMsg"));
        }
        // The toolbar's navigation icon simply closes this screen.
        binding.includeToolbar.ivToolbarNavigation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Reacts only to result code 1004 with a non-null extras bundle; requestCode is not
        // checked, so any request returning 1004 is handled. For example, a result of 1004 whose
        // extras hold the path "uim..." reaches the handler below, while a result of 0 is ignored.
        if (resultCode==1004 && data!=null && data.getExtras()!=null){
            String picturePath = data.getExtras().getString("path");
            // only local "uim" codes are handled here, web addresses are ignored
            if (!picturePath.startsWith("http") && !picturePath.startsWith("https") && picturePath.startsWith("uim")){
                // Passes the scan type captured in initListener, so the follow-up scan is handled
                // as the same kind as the original one.
                ScanQRCodeUtils.opreateSanQR(ScanResultActivity.this, scanType, picturePath);
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unRegisterBR();
    }

    @Override
    public void finish() {
        super.finish();
    }

    @Override
    public void onBackPressedSupport() {
        super.onBackPressedSupport();
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    private void registerBR() {

    }

    private void unRegisterBR() {

    }
}

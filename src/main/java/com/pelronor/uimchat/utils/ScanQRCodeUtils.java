package com.pelronor.uimchat.utils;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;

import com.pelronor.uimchat.base.UIMApp;
import com.pelronor.uimchat.service.IMDataControl;
import com.pelronor.uimchat.service.vo.TaHttpResult;
import com.pelronor.uimchat.ui.component.qrcode.scanresult.ScanResultActivity;
import com.pelronor.uimcore.utils.RxUtils;

/**
 * Handles scanned "uim" QR codes for the screens that open the scanner.
 */
public class ScanQRCodeUtils {

    /**
     * Where the scanner was opened from ("native": the recent list's "+" menu).
     */
    public static String scanType = "";

    /**
     * Hands the code to the server (replaceQRCode with scanType as its call type) and shows the
     * outcome in ScanResultActivity. The scanner may close at once, so the result opens from the
     * application.
     */
    @SuppressLint("CheckResult")
    public static void opreateSanQR(Activity activity, String scanType, String code) {
        IMDataControl.getInstance().replaceQRCode(code, scanType)
                .compose(RxUtils.<TaHttpResult>schedulersTransformer())
                .subscribe(result -> showResult(scanType, true, "扫描成功"),
                        throwable -> showResult(scanType, false, throwable.getMessage()));
    }

    private static void showResult(String scanType, boolean success, String msg) {
        Intent intent = new Intent(UIMApp.getContext(), ScanResultActivity.class);
        intent.putExtra("servicSuccess", success);
        intent.putExtra("scanType", scanType);
        intent.putExtra(success ? "successMsg" : "failMsg", msg);
        ActivityUtils.startActivity(UIMApp.getContext(), intent);
    }
}

/*
 * Picks one image from the album, decodes a QR code from it off the main flow, and sends both
 * outcomes through one listener. ScanQRCodeUtils.scanType, a static value that the scan result
 * screen also reads, decides where the text goes, so it must be set before this screen opens. Only
 * the first picked image is decoded, and the album button limits the picker to one.
 */
package com.pelronor.uimchat.ui.component.qrcode;

import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Bundle;

import com.google.zxing.Result;
import com.lqr.imagepicker.bean.ImageItem;
import com.lqr.imagepicker.ui.ImageGridActivity;
import com.pelronor.uimchat.R;
import com.pelronor.uimchat.base.IUIMActivity;
import com.pelronor.uimchat.base.UIMApp;
import com.pelronor.uimchat.constant.Contant;
import com.pelronor.uimchat.ui.component.qrcode.scaner.OnRxScanerListener;
import com.pelronor.uimchat.ui.component.qrcode.scaner.tools.RxQrBarTool;
import com.pelronor.uimchat.ui.component.qrcode.scaner.tools.RxVibrateTool;
import com.pelronor.uimchat.ui.component.qrcode.scanresult.ScanResultActivity;
import com.pelronor.uimchat.utils.ScanQRCodeUtils;
import com.pelronor.uimchat.utils.UIUtils;
import com.pelronor.uimcore.utils.RxUtils;
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;

import java.util.ArrayList;

import io.reactivex.Observable;
import io.reactivex.ObservableOnSubscribe;

/**
 * QR scanner: decodes the code in a picture picked from the album. Opened from the session list
 * ("native") it handles the code here: "uim" codes go to ScanQRCodeUtils, other codes and failures
 * show ScanResultActivity. Otherwise the text goes back to the caller as result 1004, "path".
 */
public class ActivityScanerCode extends RxAppCompatActivity implements IUIMActivity {

    private static final int REQUEST_IMAGE_PICKER = 1000;
    private static final String TYPE_PICTURE = "picture";

    /**
     * Both outcomes of a picture decode land here. The type argument is passed along but never
     * read in this class.
     */
    private final OnRxScanerListener mScanerListener = new OnRxScanerListener() {
        @Override
        public void onSuccess(String type, Result result) {
            // Vibrates once for 150 ms on every success, before the text is routed.
            RxVibrateTool.vibrateOnce(ActivityScanerCode.this, 150);
            String text = result.getText();
            // Any scan type other than "native", including null, returns the text to the caller
            // and closes. In native mode, text starting with "uim" is handed to ScanQRCodeUtils,
            // and any other text opens the result screen.
            if (!"native".equals(ScanQRCodeUtils.scanType)) {
                setResult(Contant.SCAN_CODE, new Intent().putExtra("path", text));
            } else if (text.startsWith("uim")) {
                ScanQRCodeUtils.opreateSanQR(ActivityScanerCode.this, ScanQRCodeUtils.scanType, text);
            } else {
                showResult(true, text);
            }
            // Every success path closes the scanner, including the ones that have just started
            // another screen.
            finish();
        }

        @Override
        public void onFail(String type, String message) {
            // In native mode a failure opens the result screen with the message and closes.
            // Otherwise only a toast is shown, and the scanner stays open for another try.
            if ("native".equals(ScanQRCodeUtils.scanType)) {
                showResult(false, message);
                finish();
            } else {
                UIUtils.showToast(message);
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_scaner_code);
        findViewById(R.id.tvScanBack).setOnClickListener(v -> finish());
        findViewById(R.id.tvScanAlbum).setOnClickListener(v -> {
            // The limit is set before the picker opens, because onActivityResult uses only the
            // first item anyway.
            UIMApp.setSelectLimit(1);
            startActivityForResult(new Intent(this, ImageGridActivity.class), REQUEST_IMAGE_PICKER);
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 1004 is the result code the image picker answers with. A cancelled pick, a null intent
        // or an empty list does nothing.
        if (requestCode == REQUEST_IMAGE_PICKER && resultCode == 1004 && data != null) {
            ArrayList<ImageItem> images = (ArrayList<ImageItem>) data.getSerializableExtra("extra_result_items");
            if (images != null && !images.isEmpty()) {
                decode(images.get(0).path);
            }
        }
    }

    private void decode(final String path) {
        // Loading the bitmap and searching it for a code both run inside the observable. A null
        // result becomes an error whose message reaches onFail.
        Observable.create((ObservableOnSubscribe<Result>) emitter -> {
            Result result = RxQrBarTool.decodeFromPhoto(BitmapFactory.decodeFile(path));
            if (result != null) {
                emitter.onNext(result);
            } else {
                emitter.onError(new Exception("未识别到二维码"));
            }
        }).compose(RxUtils.<Result>schedulersTransformer())
                .compose(this.<Result>bindToLifecycle())
                .subscribe(result -> mScanerListener.onSuccess(TYPE_PICTURE, result),
                        throwable -> mScanerListener.onFail(TYPE_PICTURE, throwable.getMessage()));
    }

    private void showResult(boolean success, String msg) {
        Intent intent = new Intent(this, ScanResultActivity.class);
        // These are the extras the result screen reads: the success flag, the scan type, and
        // either successMsg or failMsg, never both.
        intent.putExtra("servicSuccess", success);
        intent.putExtra("scanType", ScanQRCodeUtils.scanType);
        intent.putExtra(success ? "successMsg" : "failMsg", msg);
        startActivity(intent);
    }
}

/*
 * Callback for scan results: a decoded zxing Result, or a failure message.
 */
package com.pelronor.uimchat.ui.component.qrcode.scaner;

import com.google.zxing.Result;

public interface OnRxScanerListener {
    void onSuccess(String type, Result result);
    void onFail(String type, String message);
}

/*
 * Holds the success flag and messages that the result screen binds to. Its one button closes the
 * screen after a success, or opens the scanner again after a failure.
 */
package com.pelronor.uimchat.ui.component.qrcode.scanresult;

import android.app.Application;
import android.content.Intent;
import android.databinding.ObservableField;
import android.support.annotation.NonNull;

import com.pelronor.uimchat.constant.Contant;
import com.pelronor.uimchat.ui.component.qrcode.ActivityScanerCode;
import com.pelronor.uimcore.base.BaseViewModel;
import com.pelronor.uimcore.base.IBaseView;
import com.pelronor.uimcore.binding.command.BindingAction;
import com.pelronor.uimcore.binding.command.BindingCommand;

/**
 * Outcome of a QR scan: success or failure with its messages. The button goes back after a
 * success and scans again after a failure.
 */
public class ScanResultViewModel extends BaseViewModel<IBaseView> {
    /**
     * Starts false, so if nothing sets it the button offers a new scan.
     */
    public ObservableField<Boolean> servicSuccess = new ObservableField<>(false);
    public ObservableField<String> failMsg = new ObservableField<>();
    public ObservableField<String> successMsg = new ObservableField<>();
    public ObservableField<String> waitMsg = new ObservableField<>();

    public ScanResultViewModel(@NonNull Application application) {
        super(application);
    }

    public BindingCommand btnClick = new BindingCommand(new BindingAction() {
        @Override
        public void call() {
            if (servicSuccess.get()) {
                iView.finish();
            } else {
                // Opens the scanner for a result with SCAN_CODE as the request code. The scanner
                // uses the same value as its result code for non-native scans.
                getContext().startActivityForResult(new Intent(getContext(), ActivityScanerCode.class), Contant.SCAN_CODE);
            }
        }
    });
}

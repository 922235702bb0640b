/*
 * Holds no state or logic of its own; it only exposes the two BaseViewModel constructors so
 * ShowVideoActivity can bind it as vm.
 */
package com.pelronor.uimchat.ui.session.video;

import android.app.Application;
import android.support.annotation.NonNull;

import com.pelronor.uimcore.base.BaseViewModel;

public class ShowVideoViewModel extends BaseViewModel{
    public ShowVideoViewModel(@NonNull Application application) {
        super(application);
    }

    public ShowVideoViewModel(@NonNull Application application, Object model) {
        super(application, model);
    }
}

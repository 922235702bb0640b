/*
 * init stores the type and group id and seeds both the original and the edited text with the same
 * value. Confirm sends the trimmed edit to the group name call or the announcement call, and
 * closes the screen only on success.
 */
package com.pelronor.uimchat.ui.component.updatecontent;

import android.app.Application;
import android.databinding.ObservableField;
import android.support.annotation.NonNull;

import com.pelronor.uimchat.base.UIMBaseViewModel;
import com.pelronor.uimchat.service.IMDataControl;
import com.pelronor.uimchat.service.model.Group;
import com.pelronor.uimcore.base.IBaseView;
import com.pelronor.uimcore.binding.command.BindingCommand;
import com.pelronor.uimcore.utils.RxUtils;
import com.pelronor.uimcore.utils.ToastUtils;

import io.reactivex.Observable;

/**
 * Edits a group's name (type 0) or announcement (type 1) and saves it on the server. Confirm
 * stays off while the text is unchanged or too long.
 */
public class UpdateContentViewModel extends UIMBaseViewModel<IBaseView> {
    /**
     * Any other type, including 1 and 7, is saved as an announcement on confirm.
     */
    public static final int TYPE_GROUP_NAME = 0;

    public ObservableField<String> updateContentText = new ObservableField<>();
    public ObservableField<String> originContent = new ObservableField<>();
    public ObservableField<Integer> maxContentLength = new ObservableField<>();
    //最多这些字时单行编辑
    public int singleLineMaxContentLength = 20;
    /**
     * The hint is a fixed prefix followed by the label passed to init.
     */
    public String hintDate;
    /**
     * The two commands below keep manCheck and womanCheck mutually exclusive.
     */
    public ObservableField<Boolean> manCheck = new ObservableField<>(false);
    public ObservableField<Boolean> womanCheck = new ObservableField<>(false);
    private int type;
    private String groupId;

    public UpdateContentViewModel(@NonNull Application application) {
        super(application);
    }

    public void init(int type, String groupId, String origin, int maxLength, String label) {
        this.type = type;
        this.groupId = groupId;
        originContent.set(origin);
        // Both fields start equal, so the edit counts as unchanged until the user types.
        updateContentText.set(origin);
        maxContentLength.set(maxLength);
        hintDate = "请输入" + label;
    }

    public BindingCommand manClickCommand = new BindingCommand(() -> {
        manCheck.set(true);
        womanCheck.set(false);
    });

    public BindingCommand womanClickCommand = new BindingCommand(() -> {
        manCheck.set(false);
        womanCheck.set(true);
    });

    /**
     * Clearing sets an empty string, not null.
     */
    public BindingCommand clearClickCommand = new BindingCommand(() -> updateContentText.set(""));

    public BindingCommand closeClickCommand = new BindingCommand(() -> iView.finish());

    public BindingCommand affirmClickCommand = new BindingCommand(() -> {
        // A null text is saved as empty, and surrounding spaces are removed before sending.
        String text = updateContentText.get() == null ? "" : updateContentText.get().trim();
        Observable<Group> update = type == TYPE_GROUP_NAME ? IMDataControl.getInstance().updateGroupName(groupId, text)
                : IMDataControl.getInstance().updateGroupAnnouncement(groupId, text);
        // On failure a toast is shown, and the screen stays open with the edit kept.
        update.compose(RxUtils.<Group>schedulersTransformer())
                .subscribe(group -> iView.finish(), e -> ToastUtils.showShort("修改失败"));
    });
}

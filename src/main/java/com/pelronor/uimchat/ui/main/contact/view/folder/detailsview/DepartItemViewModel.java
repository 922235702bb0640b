/*
 * Binds one department row of the contact card, showing the department's name and the level string
 * that DeptTreeBuildUtils builds for it.
 */
package com.pelronor.uimchat.ui.main.contact.view.folder.detailsview;

import android.app.Application;
import android.support.annotation.NonNull;

import com.pelronor.uimchat.BR;
import com.pelronor.uimchat.databinding.ItemLayoutContactDepartBinding;
import com.pelronor.uimchat.service.model.Depart;
import com.pelronor.uimchat.store.utils.DeptTreeBuildUtils;
import com.pelronor.uimcore.base.BaseItemViewModel;

import java.util.List;

/**
 * One department of the contact card: its name and its path from the top department.
 */
public class DepartItemViewModel extends BaseItemViewModel<Object, ItemLayoutContactDepartBinding, Depart> {

    public DepartItemViewModel(@NonNull Application application) {
        super(application);
    }

    @Override
    public void onBind(List<Depart> departs, int position, Depart depart) {
        binding.departName.setText(depart.getDeptName());
        // This line's text comes entirely from DeptTreeBuildUtils, called with null as its first
        // argument.
        binding.departLocation.setText(DeptTreeBuildUtils.getDepartLevelString(null, depart));
    }

    /**
     * The layout has no variables.
     */
    @Override
    public int getItemDataVariableId() {
        return BR._all;
    }

    @Override
    public int getItemViewModelVariableId() {
        // Like the data id, the view model id is _all rather than a named layout variable.
        return BR._all;
    }
}

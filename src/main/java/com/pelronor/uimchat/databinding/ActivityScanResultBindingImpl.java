/*
 * Binds a scan-result screen to a ScanResultViewModel. It finds the views once, then on each
 * rebind reads the model's observable success flag and message fields and writes the toolbar
 * title, button text, click command and one status text view. Changes are kept as bits in
 * mDirtyFlags: setters and field-change callbacks set bits under the object lock, and
 * executeBindings takes and clears them, then tests bit masks to decide which values to recompute.
 * The included toolbar binding is kept in step, since invalidation, lifecycle owner and pending
 * state pass down to it, and its bindings run at the end of each pass.
 */
package com.pelronor.uimchat.databinding;

import android.databinding.ObservableField;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.View;

import com.pelronor.uimchat.BR;
import com.pelronor.uimchat.R;
import com.pelronor.uimchat.ui.component.qrcode.scanresult.ScanResultViewModel;
import com.pelronor.uimcore.base.IBaseView;
import com.pelronor.uimcore.binding.command.BindingCommand;
import com.pelronor.uimcore.binding.viewadapter.view.ViewAdapter;

/**
 * Supplies the change tracking and expression logic for ActivityScanResultBinding; the views
 * themselves are handed to its constructor.
 */
public class ActivityScanResultBindingImpl extends ActivityScanResultBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Eight binding slots in all: slot 1 is the view hosting the include_toolbar layout, whose
        // binding object lands in slot 4.
        sIncludes = new ViewDataBinding.IncludedLayouts(8);
        sIncludes.setIncludes(1, 
            new String[] {"include_toolbar"},
            new int[] {4},
            new int[] {R.layout.include_toolbar});
        // Views that carry ids but no bound values, mapped to slots 5 to 7 so the constructor can
        // hand them to the base class.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.llContent, 5);
        sViewsWithIds.put(R.id.spin_kit, 6);
        sViewsWithIds.put(R.id.logo, 7);
    }

    public ActivityScanResultBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the inflated tree once and fills an 8-slot array from the two static
        // tables; the private constructor then casts each slot.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private ActivityScanResultBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 4 is the number of observable sources this binding tracks, matching ids 0 to 3 in
        // onFieldChange.
        super(bindingComponent, root, 4
            , (com.zhy.autolayout.AutoFrameLayout) bindings[1]
            , (android.widget.Button) bindings[3]
            , (com.pelronor.uimchat.databinding.IncludeToolbarBinding) bindings[4]
            , (com.zhy.autolayout.AutoLinearLayout) bindings[5]
            , (com.pelronor.uimchat.widget.FitWindowLinearLayout) bindings[0]
            , (com.pelronor.uimchat.widget.RoundAngleImageView) bindings[7]
            , (com.github.ybq.android.spinkit.SpinKitView) bindings[6]
            , (android.widget.TextView) bindings[2]
            );
        // Clears the tags of the views that have bound values, which the lookup used to locate
        // them.
        this.appBar.setTag(null);
        this.btnLogin.setTag(null);
        this.llRoot.setTag(null);
        this.statusTv.setTag(null);
        setRootTag(root);
        // Schedules the first pass, so every value is written at least once.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs: 0x20 is in the masks 0x3d, 0x31, 0x30 and 0x20 tested
                // in executeBindings, so this one bit forces a full recompute, and it is the only
                // bit that sets the toolbar's back arrow.
                mDirtyFlags = 0x20L;
        }
        includeToolbar.invalidateAll();
        // The toolbar is invalidated too, so the pass requested here rebinds it fully as well.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit means a pass is owed; otherwise the answer comes from the included
            // toolbar.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (includeToolbar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only the vm variable exists here; any other id returns false, so the caller can tell the
        // value was not accepted.
        if (BR.vm == variableId) {
            setVm((com.pelronor.uimchat.ui.component.qrcode.scanresult.ScanResultViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setVm(@Nullable com.pelronor.uimchat.ui.component.qrcode.scanresult.ScanResultViewModel Vm) {
        // The reference is stored before the bit is set, so a pass triggered by 0x10 already sees
        // the new model; that bit makes the pass re-read every model field and move listeners to
        // the new model's observables.
        this.mVm = Vm;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(BR.vm);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable android.arch.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Passed down so the included toolbar binding uses the same owner as this one.
        includeToolbar.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the id used when the source was registered: 0 servicSuccess, 2
        // successMsg, 3 failMsg, and 1 the included toolbar. A false return means no rebind is
        // asked for.
        switch (localFieldId) {
            case 0 :
                return onChangeVmServicSuccess((android.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
            case 1 :
                return onChangeIncludeToolbar((com.pelronor.uimchat.databinding.IncludeToolbarBinding) object, fieldId);
            case 2 :
                return onChangeVmSuccessMsg((android.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 3 :
                return onChangeVmFailMsg((android.databinding.ObservableField<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeVmServicSuccess(android.databinding.ObservableField<java.lang.Boolean> VmServicSuccess, int fieldId) {
        // Only whole-object notifications count; ObservableField.set reports its change as
        // BR._all, so each new value sets 0x1 and returns true.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeIncludeToolbar(com.pelronor.uimchat.databinding.IncludeToolbarBinding IncludeToolbar, int fieldId) {
        // Bit 0x2 is in none of the masks tested in executeBindings, so a change here only leads
        // to a pass that ends by running the toolbar's own bindings.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmSuccessMsg(android.databinding.ObservableField<java.lang.String> VmSuccessMsg, int fieldId) {
        // Bit 0x4 is in mask 0x3d, so a new success message reruns the status section.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmFailMsg(android.databinding.ObservableField<java.lang.String> VmFailMsg, int fieldId) {
        // Bit 0x8 likewise reruns the status section, which reads failMsg only when the success
        // flag is false.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // The bits are taken and cleared under the lock, so a change arriving during this pass
        // sets fresh bits and leads to another pass.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ScanResultViewModel vm = mVm;
        BindingCommand vmBtnClick = null;
        String toolbarTitle = null;
        String btnLoginText = null;
        IBaseView vmIView = null;
        boolean vmServicSuccessGet = false;
        String vmSuccessMsgGet = null;
        int successMsgVisibility = 0;
        String vmFailMsgGet = null;
        int failMsgVisibility = 0;
        String statusText = null;
        int statusVisibility = 0;

        // 0x3d covers servicSuccess, successMsg, failMsg, vm and the full-pass bit; each of these
        // can change the status text, so the success flag is read again.
        if ((dirtyFlags & 0x3dL) != 0) {
                ObservableField<Boolean> vmServicSuccess = null;
                if (vm != null) {
                    // read vm.servicSuccess
                    vmServicSuccess = vm.servicSuccess;
                }
                // Moves the id-0 listener to the current field, or to nothing when vm is null.
                // safeUnbox then turns a null field or value into false, so missing data shows the
                // failure texts.
                updateRegistration(0, vmServicSuccess);
                // read vm.servicSuccess.get()
                vmServicSuccessGet = ViewDataBinding.safeUnbox(vmServicSuccess != null ? vmServicSuccess.get() : null);

                // True adds 0x40 and 0x8000 (the success message and its visibility); false adds
                // 0x80 and 0x4000 (the fail message and its visibility).
                if((dirtyFlags & 0x3dL) != 0) {
                    if(vmServicSuccessGet) {
                            dirtyFlags |= 0x40L;
                            dirtyFlags |= 0x8000L;
                    }
                    else {
                            dirtyFlags |= 0x80L;
                            dirtyFlags |= 0x4000L;
                    }
                }
                if((dirtyFlags & 0x31L) != 0) {
                    if(vmServicSuccessGet) {
                            dirtyFlags |= 0x2000L;
                            dirtyFlags |= 0x20000L;
                    }
                    else {
                            dirtyFlags |= 0x1000L;
                            dirtyFlags |= 0x10000L;
                    }
                }

                // Title and button text depend only on the success flag, so they are skipped when
                // only a message changed; mask 0x31 holds neither 0x4 nor 0x8.
                if((dirtyFlags & 0x31L) != 0) {
                    // read vm.servicSuccess.get() ? @string/scanSuccess : @string/scanFail
                    toolbarTitle = vmServicSuccessGet ? getRoot().getResources().getString(R.string.scanSuccess) : getRoot().getResources().getString(R.string.scanFail);
                    // read vm.servicSuccess.get() ? @string/scanBack : @string/reScan
                    btnLoginText = vmServicSuccessGet ? btnLogin.getResources().getString(R.string.scanBack) : btnLogin.getResources().getString(R.string.reScan);
                }
                // iView and btnClick are plain fields read only when vm is replaced or on a full
                // pass; assigning them later on the same model does not reach the views.
                if((dirtyFlags & 0x30L) != 0) {
                    if (vm != null) {
                        // read vm.iView
                        vmIView = vm.iView;
                        // read vm.btnClick
                        vmBtnClick = vm.btnClick;
                    }
                }
        }
        // Runs only on the success branch, through the 0x40 and 0x8000 bits just added. Example:
        // success true and successMsg "Bound" give VISIBLE and the text "Bound"; an empty or null
        // message makes TextUtils.isEmpty true and the view GONE.
        if ((dirtyFlags & 0x8040L) != 0) {
                ObservableField<String> vmSuccessMsg = null;
                if (vm != null) {
                    // read vm.successMsg
                    vmSuccessMsg = vm.successMsg;
                }
                // Keeps the id-2 listener on the current model's successMsg, so edits to the
                // message trigger a rebind.
                updateRegistration(2, vmSuccessMsg);
                if (vmSuccessMsg != null) {
                    // read vm.successMsg.get()
                    vmSuccessMsgGet = vmSuccessMsg.get();
                }

                if((dirtyFlags & 0x40L) != 0) {
                    // read TextUtils.isEmpty(vm.successMsg.get())
                    boolean vmSuccessMsgEmpty = TextUtils.isEmpty(vmSuccessMsgGet);
                    if((dirtyFlags & 0x40L) != 0) {
                        if(vmSuccessMsgEmpty) {
                                dirtyFlags |= 0x200L;
                        }
                        else {
                                dirtyFlags |= 0x100L;
                        }
                    }
                    // read TextUtils.isEmpty(vm.successMsg.get()) ? View.GONE : View.VISIBLE
                    successMsgVisibility = vmSuccessMsgEmpty ? View.GONE : View.VISIBLE;
                }
        }
        // Mirror of the success section for the failure branch, picked by 0x80 and 0x4000; an
        // empty or null failMsg hides the status view.
        if ((dirtyFlags & 0x4080L) != 0) {
                ObservableField<String> vmFailMsg = null;
                if (vm != null) {
                    // read vm.failMsg
                    vmFailMsg = vm.failMsg;
                }
                updateRegistration(3, vmFailMsg);
                if (vmFailMsg != null) {
                    // read vm.failMsg.get()
                    vmFailMsgGet = vmFailMsg.get();
                }

                if((dirtyFlags & 0x80L) != 0) {
                    // read TextUtils.isEmpty(vm.failMsg.get())
                    boolean vmFailMsgEmpty = TextUtils.isEmpty(vmFailMsgGet);
                    if((dirtyFlags & 0x80L) != 0) {
                        if(vmFailMsgEmpty) {
                                dirtyFlags |= 0x800L;
                        }
                        else {
                                dirtyFlags |= 0x400L;
                        }
                    }
                    // read TextUtils.isEmpty(vm.failMsg.get()) ? View.GONE : View.VISIBLE
                    failMsgVisibility = vmFailMsgEmpty ? View.GONE : View.VISIBLE;
                }
        }
        if ((dirtyFlags & 0x3dL) != 0) {
                // Only one branch filled its message and visibility, and the other locals keep
                // null and 0, so the choice must use the same flag. Example: success false and
                // failMsg "Expired" show "Expired" with visibility VISIBLE.
                statusVisibility = vmServicSuccessGet ? successMsgVisibility : failMsgVisibility;
                statusText = vmServicSuccessGet ? vmSuccessMsgGet : vmFailMsgGet;
        }
        if ((dirtyFlags & 0x31L) != 0) {
            TextViewBindingAdapter.setText(this.btnLogin, btnLoginText);
            // Title and IView go into the included binding, which writes them to its own views
            // when executeBindingsOn runs below.
            this.includeToolbar.setTitle(toolbarTitle);
        }
        if ((dirtyFlags & 0x30L) != 0) {
            ViewAdapter.onClickCommand(this.btnLogin, vmBtnClick, false);
            this.includeToolbar.setIView(vmIView);
        }
        if ((dirtyFlags & 0x20L) != 0) {
            // A constant, written only on passes that carry the full-pass bit 0x20.
            this.includeToolbar.setShowBack(true);
        }
        if ((dirtyFlags & 0x3dL) != 0) {
            this.statusTv.setVisibility(statusVisibility);
            TextViewBindingAdapter.setText(this.statusTv, statusText);
        }
        // Runs last, so the toolbar applies the title, IView and back-arrow values set earlier in
        // this same pass.
        executeBindingsOn(includeToolbar);
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): vm.servicSuccess
        flag 1 (0x2L): includeToolbar
        flag 2 (0x4L): vm.successMsg
        flag 3 (0x8L): vm.failMsg
        flag 4 (0x10L): vm
        flag 5 (0x20L): null
        flag 6 (0x40L): status visibility taken from vm.successMsg
        flag 7 (0x80L): status visibility taken from vm.failMsg
        flag 8 (0x100L): vm.successMsg not empty
        flag 9 (0x200L): vm.successMsg empty
        flag 10 (0x400L): vm.failMsg not empty
        flag 11 (0x800L): vm.failMsg empty
        flag 12 (0x1000L): toolbar title @string/scanFail
        flag 13 (0x2000L): toolbar title @string/scanSuccess
        flag 14 (0x4000L): status text vm.failMsg
        flag 15 (0x8000L): status text vm.successMsg
        flag 16 (0x10000L): button text @string/reScan
        flag 17 (0x20000L): button text @string/scanBack
    flag mapping end*/
}

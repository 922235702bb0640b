/*
 * Keeps the views of the content-update screen in step with an UpdateContentViewModel by means of
 * bit flags. Setting the model, or a change in any of its five observed fields, marks bits in
 * mDirtyFlags and asks for a rebind. executeBindings then takes and clears those bits, reads only
 * the model values the bits touch, derives layout, error and button state from them, and pushes
 * the results to the views. Text typed into editView flows the other way, through an inverse
 * listener into vm.updateContentText, which in turn marks that field dirty. After construction,
 * every read and write of mDirtyFlags happens under the object's own lock.
 */
package com.pelronor.uimchat.databinding;

import android.databinding.InverseBindingListener;
import android.databinding.ObservableField;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;

import com.pelronor.uimchat.BR;
import com.pelronor.uimchat.R;
import com.pelronor.uimchat.binding.adapter.OptionItemViewAdapter;
import com.pelronor.uimchat.ui.component.updatecontent.UpdateContentViewModel;
import com.pelronor.uimcore.binding.command.BindingCommand;
import com.pelronor.uimcore.binding.viewadapter.view.ViewAdapter;

public class ActivityUpdateContentBindingImpl extends ActivityUpdateContentBinding  {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Views with no expression of their own are found by id and put in slots 8 to 13 of the
        // bindings array; slots 0 to 7 hold the views that carry binding tags.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.appBar, 8);
        sViewsWithIds.put(R.id.llToolbarTitle, 9);
        sViewsWithIds.put(R.id.tvToolbarTitle, 10);
        sViewsWithIds.put(R.id.update_content_index_tv, 11);
        sViewsWithIds.put(R.id.update_content_tv, 12);
        sViewsWithIds.put(R.id.update_sex_tv, 13);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout rootLayout;
    @NonNull
    private final android.widget.ImageView ivClear;
    @NonNull
    private final com.lqr.optionitemview.OptionItemView optionMan;
    @NonNull
    private final com.lqr.optionitemview.OptionItemView optionWoman;
    // Inverse Binding Event Handlers
    private InverseBindingListener editViewandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of vm.updateContentText.get()
            //         is vm.updateContentText.set((String) callbackArg_0)
            java.lang.String callbackArg_0 = android.databinding.adapters.TextViewBindingAdapter.getTextString(editView);
            // localize variables for thread safety
            // vm != null
            boolean vmJavaLangObjectNull = false;
            // vm
            com.pelronor.uimchat.ui.component.updatecontent.UpdateContentViewModel vm = mVm;
            // vm.updateContentText
            android.databinding.ObservableField<java.lang.String> vmUpdateContentText = null;
            // vm.updateContentText != null
            boolean vmUpdateContentTextJavaLangObjectNull = false;



            vmJavaLangObjectNull = (vm) != (null);
            if (vmJavaLangObjectNull) {


                vmUpdateContentText = vm.updateContentText;

                vmUpdateContentTextJavaLangObjectNull = (vmUpdateContentText) != (null);
                if (vmUpdateContentTextJavaLangObjectNull) {




                    // Setting the field fires its change callback, which marks bit 0x1 and
                    // schedules a pass that refreshes the counter error, the clear button and the
                    // confirm button.
                    vmUpdateContentText.set(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };

    /**
     * Bit layout: 0x1 updateContentText, 0x2 manCheck, 0x4 maxContentLength, 0x8 womanCheck, 0x10
     * originContent, 0x20 the vm variable, 0x40 a full rebind. Higher bits are only set on the
     * local copy inside executeBindings, to record which branch a derived value took. The all-ones
     * start makes hasPendingBindings true until the constructor narrows the flags to 0x40.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;

    public ActivityUpdateContentBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 14 is the total number of views that mapBindings collects into the array.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }
    private ActivityUpdateContentBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 5 is the number of observable slots, matching ids 0 to 4 used with updateRegistration
        // and switched on in onFieldChange. The view arguments must stay in the order the parent
        // constructor takes them.
        super(bindingComponent, root, 5
            , (android.support.design.widget.AppBarLayout) bindings[8]
            , (android.widget.EditText) bindings[4]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[1]
            , (com.zhy.autolayout.AutoLinearLayout) bindings[9]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[11]
            , (android.widget.RelativeLayout) bindings[12]
            , (android.widget.LinearLayout) bindings[13]
            );
        // Once mapBindings has filled the array, the tags used to find these views have served
        // their purpose, so they are reset to null.
        this.editView.setTag(null);
        this.ibToolbarMore.setTag(null);
        this.ivToolbarNavigation.setTag(null);
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.ivClear = (android.widget.ImageView) bindings[5];
        this.ivClear.setTag(null);
        this.optionMan = (com.lqr.optionitemview.OptionItemView) bindings[6];
        this.optionMan.setTag(null);
        this.optionWoman = (com.lqr.optionitemview.OptionItemView) bindings[7];
        this.optionWoman.setTag(null);
        this.updateContentErrorTv.setTag(null);
        setRootTag(root);
        // Schedules the first pass, which sees 0x40 and so evaluates every expression and installs
        // the text watcher.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs: 0x40 is part of every mask tested in executeBindings,
                // so this one bit already forces a full pass and narrower bits would add nothing.
                mDirtyFlags = 0x40L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True while any bit is set, including the all-ones start value.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only the vm variable is known here; any other id returns false and leaves the binding
        // unchanged. A non-null object of the wrong type fails with ClassCastException at the
        // cast.
        if (BR.vm == variableId) {
            setVm((com.pelronor.uimchat.ui.component.updatecontent.UpdateContentViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setVm(@Nullable com.pelronor.uimchat.ui.component.updatecontent.UpdateContentViewModel Vm) {
        this.mVm = Vm;
        synchronized(this) {
            // Bit 0x20 is in every mask except the watcher step, which needs 0x40. A new model
            // therefore refreshes every view value and re-reads all click commands, but keeps the
            // existing text watcher.
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(BR.vm);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the first argument passed to updateRegistration in executeBindings: 0
        // text, 1 manCheck, 2 maxContentLength, 3 womanCheck, 4 originContent. An unknown id
        // returns false, so no rebind is requested.
        switch (localFieldId) {
            case 0 :
                return onChangeVmUpdateContentText((android.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeVmManCheck((android.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
            case 2 :
                return onChangeVmMaxContentLength((android.databinding.ObservableField<java.lang.Integer>) object, fieldId);
            case 3 :
                return onChangeVmWomanCheck((android.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
            case 4 :
                return onChangeVmOriginContent((android.databinding.ObservableField<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeVmUpdateContentText(android.databinding.ObservableField<java.lang.String> VmUpdateContentText, int fieldId) {
        // ObservableField.set reports its change with BR._all, so only that id is acted on.
        // Returning true tells the base class to schedule a rebind.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmManCheck(android.databinding.ObservableField<java.lang.Boolean> VmManCheck, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    // Bit 0x2 appears only in the 0x62 mask, so a manCheck change refreshes just
                    // the man option image.
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmMaxContentLength(android.databinding.ObservableField<java.lang.Integer> VmMaxContentLength, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    // Bit 0x4 is in the 0x65, 0x64 and 0x75 masks. A limit change therefore
                    // refreshes line count, height, clear button, error view and confirm button,
                    // but not the edit text.
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmWomanCheck(android.databinding.ObservableField<java.lang.Boolean> VmWomanCheck, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    // Bit 0x8 appears only in the 0x68 mask, so only the woman option image is
                    // refreshed.
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmOriginContent(android.databinding.ObservableField<java.lang.String> VmOriginContent, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    // Bit 0x10 is only in the 0x75 mask, so an originContent change only affects
                    // the confirm button.
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Taking and zeroing the flags in one locked step means a change that arrives while
            // the views are being updated sets fresh bits and is handled by a later pass instead
            // of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        UpdateContentViewModel vm = mVm;
        BindingCommand vmClearClickCommand = null;
        BindingCommand vmAffirmClickCommand = null;
        java.lang.String vmHintDate = null;
        BindingCommand vmCloseClickCommand = null;
        BindingCommand vmManClickCommand = null;
        BindingCommand vmWomanClickCommand = null;
        int vmSingleLineMaxContentLength = 0;
        ObservableField<java.lang.Integer> vmMaxContentLength = null;
        java.lang.Integer vmMaxContentLengthGet = null;
        boolean vmMaxContentLengthGetJavaLangObjectNull = false;
        int vmMaxContentLengthGetInt = 0;
        boolean singleLine = false;
        int editViewHeight = 0;
        ObservableField<java.lang.String> vmUpdateContentText = null;
        ObservableField<java.lang.String> vmOriginContent = null;
        java.lang.String vmUpdateContentTextGet = null;
        java.lang.String vmOriginContentGet = null;
        int vmUpdateContentTextGetLength = 0;
        boolean overMaxContentLength = false;
        int updateContentErrorTvVisibility = 0;
        boolean contentUnchanged = false;
        ObservableField<java.lang.Boolean> vmManCheck = null;
        boolean vmManCheckGet = false;
        ObservableField<java.lang.Boolean> vmWomanCheck = null;
        boolean vmWomanCheckGet = false;
        boolean hasText = false;
        boolean useSingleLine = false;
        int editViewMaxLines = 0;
        boolean confirmDisabled = false;
        boolean ibToolbarMoreClickable = false;
        int ibToolbarMoreTextColor = 0;
        int ivClearVisibility = 0;
        java.lang.String updateContentErrorText = null;

        // 0x7f is the union of all seven input bits; nothing below in this block is computed
        // unless at least one is set.
        if ((dirtyFlags & 0x7fL) != 0) {


            // Commands and hint are plain fields, not observables, so they are only re-read when
            // the model itself changes or a full rebind runs.
            if ((dirtyFlags & 0x60L) != 0) {


                    if (vm != null) {
                        // read vm.clearClickCommand
                        vmClearClickCommand = vm.clearClickCommand;
                        // read vm.affirmClickCommand
                        vmAffirmClickCommand = vm.affirmClickCommand;
                        // read vm.hintDate
                        vmHintDate = vm.hintDate;
                        // read vm.closeClickCommand
                        vmCloseClickCommand = vm.closeClickCommand;
                        // read vm.manClickCommand
                        vmManClickCommand = vm.manClickCommand;
                        // read vm.womanClickCommand
                        vmWomanClickCommand = vm.womanClickCommand;
                    }
            }
            // Runs on a change to the text, the limit, the model, or a full rebind, since all of
            // these feed the single-line and over-limit checks.
            if ((dirtyFlags & 0x65L) != 0) {

                    if (vm != null) {
                        // read vm.singleLineMaxContentLength
                        vmSingleLineMaxContentLength = vm.singleLineMaxContentLength;
                        // read vm.maxContentLength
                        vmMaxContentLength = vm.maxContentLength;
                    }
                    // Re-registering slot 2 moves the listener to whatever maxContentLength object
                    // the current model holds, or drops it when the model or field is null.
                    updateRegistration(2, vmMaxContentLength);


                    if (vmMaxContentLength != null) {
                        // read vm.maxContentLength.get()
                        vmMaxContentLengthGet = vmMaxContentLength.get();
                    }

                if ((dirtyFlags & 0x64L) != 0) {
                    // read vm.maxContentLength.get() == null
                    vmMaxContentLengthGetJavaLangObjectNull = (vmMaxContentLengthGet) == (null);
                    if(vmMaxContentLengthGetJavaLangObjectNull) {
                            dirtyFlags |= 0x4000000L;
                    }
                    else {
                            dirtyFlags |= 0x2000000L;
                    }
                }


                    // A null limit unboxes to 0. Example: a limit of 20 with
                    // singleLineMaxContentLength 30 gives singleLine true; a limit of 200 gives
                    // false.
                    vmMaxContentLengthGetInt = ViewDataBinding.safeUnbox(vmMaxContentLengthGet);
                    // read vm.maxContentLength.get() <= vm.singleLineMaxContentLength
                    singleLine = (vmMaxContentLengthGetInt) <= (vmSingleLineMaxContentLength);

                if ((dirtyFlags & 0x64L) != 0) {
                    if(singleLine) {
                            dirtyFlags |= 0x400L;
                    }
                    else {
                            dirtyFlags |= 0x200L;
                    }
                }
                if ((dirtyFlags & 0x65L) != 0) {
                    if(singleLine) {
                            dirtyFlags |= 0x1000000L;
                    }
                    else {
                            dirtyFlags |= 0x800000L;
                    }
                }
                // -2 for a single-line limit, -1 otherwise; the value is handed to the app's
                // ViewAdapter.onViewBinding for editView further down.
                if ((dirtyFlags & 0x64L) != 0) {
                    // read singleLine ? -2 : -1
                    editViewHeight = ((singleLine) ? (-2) : (-1));
                }
            }
            if ((dirtyFlags & 0x75L) != 0) {


                    if (vm != null) {
                        // read vm.updateContentText
                        vmUpdateContentText = vm.updateContentText;
                        // read vm.originContent
                        vmOriginContent = vm.originContent;
                    }
                    // Slots 0 and 4 follow the current text and original-text fields, so edits to
                    // either schedule a new pass.
                    updateRegistration(0, vmUpdateContentText);
                    updateRegistration(4, vmOriginContent);


                    if (vmUpdateContentText != null) {
                        // read vm.updateContentText.get()
                        vmUpdateContentTextGet = vmUpdateContentText.get();
                    }
                    if (vmOriginContent != null) {
                        // read vm.originContent.get()
                        vmOriginContentGet = vmOriginContent.get();
                    }

                // Example: 25 characters against a limit of 20 gives overMaxContentLength true, so
                // the error view gets 0 (View.VISIBLE); at 20 or fewer it gets 8 (View.GONE). A
                // null text counts as length 0.
                if ((dirtyFlags & 0x65L) != 0) {
                    if (vmUpdateContentTextGet != null) {
                        // read vm.updateContentText.get().length()
                        vmUpdateContentTextGetLength = vmUpdateContentTextGet.length();
                    }
                    // read vm.updateContentText.get().length() > vm.maxContentLength.get()
                    overMaxContentLength = (vmUpdateContentTextGetLength) > (vmMaxContentLengthGetInt);
                    // Bit 0x10000 later selects the step that builds the counter error text; the
                    // other bits mark the opposite branch.
                    if(overMaxContentLength) {
                            dirtyFlags |= 0x10000L | 0x100000L;
                    }
                    else {
                            dirtyFlags |= 0x8000L | 0x80000L;
                    }
                    // the error text is only shown while the content is too long
                    updateContentErrorTvVisibility = ((overMaxContentLength) ? (0) : (8));
                }


                    // read vm.updateContentText.get() equals vm.originContent.get()
                    contentUnchanged = TextUtils.equals(vmUpdateContentTextGet, vmOriginContentGet);


                // TextUtils.equals treats two nulls as equal, so a model with neither text set
                // counts as unchanged. Bit 0x20000 (changed) later forces the over-limit check
                // that confirmDisabled needs.
                if ((dirtyFlags & 0x75L) != 0) {
                    if(contentUnchanged) {
                            dirtyFlags |= 0x40000L;
                    }
                    else {
                            dirtyFlags |= 0x20000L;
                    }
                }
            }
            // Slot 1 follows the current manCheck field; a null field or a null value unboxes to
            // false.
            if ((dirtyFlags & 0x62L) != 0) {



                    if (vm != null) {
                        // read vm.manCheck
                        vmManCheck = vm.manCheck;
                    }
                    updateRegistration(1, vmManCheck);


                    // read vm.manCheck.get()
                    vmManCheckGet = ViewDataBinding.safeUnbox(vmManCheck != null ? vmManCheck.get() : null);
            }
            // Same handling as manCheck, using slot 3 and bit 0x8.
            if ((dirtyFlags & 0x68L) != 0) {



                    if (vm != null) {
                        // read vm.womanCheck
                        vmWomanCheck = vm.womanCheck;
                    }
                    updateRegistration(3, vmWomanCheck);


                    // read vm.womanCheck.get()
                    vmWomanCheckGet = ViewDataBinding.safeUnbox(vmWomanCheck != null ? vmWomanCheck.get() : null);
            }
        }
        // batch finished

        if ((dirtyFlags & 0x1020000L) != 0) {

            // The length is read again because 0x20000 can come from an originContent-only change,
            // where the earlier length read did not run.
            if (vmUpdateContentTextGet != null) {
                // read vm.updateContentText.get().length()
                vmUpdateContentTextGetLength = vmUpdateContentTextGet.length();
            }
            // hasText is only evaluated for single-line content; otherwise it keeps its false
            // start value.
            if ((dirtyFlags & 0x1000000L) != 0) {
                    // read vm.updateContentText.get().length() > 0
                    hasText = (vmUpdateContentTextGetLength) > (0);
            }
        }
        // When the content differs from the original, confirmDisabled needs the over-limit result
        // even on a pass triggered only by bit 0x10. On such a pass the earlier comparison was
        // skipped, so the limit is read and compared again here.
        if ((dirtyFlags & 0x20000L) != 0) {



                if (vm != null) {
                    // read vm.maxContentLength
                    vmMaxContentLength = vm.maxContentLength;
                }
                updateRegistration(2, vmMaxContentLength);


                if (vmMaxContentLength != null) {
                    // read vm.maxContentLength.get()
                    vmMaxContentLengthGet = vmMaxContentLength.get();
                }


                // read vm.updateContentText.get().length() > vm.maxContentLength.get()
                overMaxContentLength = (vmUpdateContentTextGetLength) > (ViewDataBinding.safeUnbox(vmMaxContentLengthGet));

            if ((dirtyFlags & 0x65L) != 0) {

                if(overMaxContentLength) {
                        dirtyFlags |= 0x10000L | 0x100000L;
                }
                else {
                        dirtyFlags |= 0x8000L | 0x80000L;
                }
            }
        }

        // A null limit forces one line even if singleLine is false. Otherwise, with a cutoff of
        // 30, a limit of 20 gives 1 max line and a limit of 200 gives 30.
        if ((dirtyFlags & 0x64L) != 0) {


                // read vm.maxContentLength.get() == null || singleLine
                useSingleLine = (vmMaxContentLengthGetJavaLangObjectNull) || (singleLine);
            if(useSingleLine) {
                    dirtyFlags |= 0x100L;
            }
            else {
                    dirtyFlags |= 0x80L;
            }
                // read useSingleLine ? 1 : 30
                editViewMaxLines = ((useSingleLine) ? (1) : (30));
        }
        // Example: original "abc" with text "abc" disables confirm. Text "abcd" under a limit of
        // 20 enables it, turning it blue4 and clickable.
        if ((dirtyFlags & 0x75L) != 0) {


                // read vm.updateContentText.get() equals vm.originContent.get() || vm.updateContentText.get().length() > vm.maxContentLength.get()
                confirmDisabled = (contentUnchanged) || (overMaxContentLength);
            if(confirmDisabled) {
                    dirtyFlags |= 0x1000L | 0x4000L;
            }
            else {
                    dirtyFlags |= 0x800L | 0x2000L;
            }


                // read confirmDisabled ? gray : blue4
                ibToolbarMoreTextColor = ((confirmDisabled) ? (getColorFromResource(ibToolbarMore, R.color.bg_text_gray_un_selected)) : (getColorFromResource(ibToolbarMore, R.color.blue4)));
                ibToolbarMoreClickable = !confirmDisabled;
        }
        if ((dirtyFlags & 0x65L) != 0) {


                // Example: a limit of 200 over a cutoff of 30 with text "hi" leaves ivClear at 8
                // (View.GONE); a limit of 20 with the same text gives 0 (View.VISIBLE).
                if (!singleLine) {
                    hasText = false;
                }
            if(hasText) {
                    dirtyFlags |= 0x400000L;
            }
            else {
                    dirtyFlags |= 0x200000L;
            }
                // the clear button is only shown for single line content that is not empty
                ivClearVisibility = ((hasText) ? (0) : (8));
        }
        // Example: 25 characters against a limit of 20 gives the overFontSize string followed by
        // "25/20".
        if ((dirtyFlags & 0x10000L) != 0) {

                // read overFontSize + vm.updateContentText.get().length() + "/" + vm.maxContentLength.get()
                updateContentErrorText = updateContentErrorTv.getResources().getString(R.string.overFontSize) + vmUpdateContentTextGetLength + "/" + vmMaxContentLengthGet;

        }
        if ((dirtyFlags & 0x65L) != 0) {


                // When not over the limit, the error view gets an empty string instead of the
                // counter text.
                if (!overMaxContentLength) {
                    updateContentErrorText = "";
                }
        }
        else {
                updateContentErrorText = null;
        }

        // Hint and the five click commands are rebound only with the model or a full rebind,
        // matching where they were read.
        if ((dirtyFlags & 0x60L) != 0) {


                this.editView.setHint(vmHintDate);
                ViewAdapter.onClickCommand(this.ibToolbarMore, vmAffirmClickCommand, false);
                ViewAdapter.onClickCommand(this.ivToolbarNavigation, vmCloseClickCommand, false);
                ViewAdapter.onClickCommand(this.ivClear, vmClearClickCommand, false);
                ViewAdapter.onClickCommand(this.optionMan, vmManClickCommand, false);
                ViewAdapter.onClickCommand(this.optionWoman, vmWomanClickCommand, false);
        }
        // The edit text is rewritten on text, model or full-rebind changes, but not when only the
        // limit changes.
        if ((dirtyFlags & 0x61L) != 0) {
                // read vm.updateContentText
                // read vm.updateContentText.get()
                android.databinding.adapters.TextViewBindingAdapter.setText(this.editView, vmUpdateContentTextGet);
        }
        // Max lines and height follow the limit, the model or a full rebind, never the typed text
        // alone.
        if ((dirtyFlags & 0x64L) != 0) {



                this.editView.setMaxLines(editViewMaxLines);
                com.pelronor.uimchat.binding.adapter.ViewAdapter.onViewBinding(this.editView, editViewHeight);
        }
        // The watcher that feeds edits back to the model is attached only on a full rebind, which
        // the constructor schedules, so it stays in place across model changes.
        if ((dirtyFlags & 0x40L) != 0) {
                // api target 1

                android.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.editView, (android.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, editViewandroidTextAttrChanged);
        }
        // Runs only on the bits that feed confirmDisabled: text, limit, original text, model or
        // full rebind.
        if ((dirtyFlags & 0x75L) != 0) {
                // api target 1

                this.ibToolbarMore.setClickable(ibToolbarMoreClickable);
                this.ibToolbarMore.setTextColor(ibToolbarMoreTextColor);
        }
        // The clear button and error view share the 0x65 trigger with their inputs: text, limit,
        // model and full rebind.
        if ((dirtyFlags & 0x65L) != 0) {
                // api target 1

                this.ivClear.setVisibility(ivClearVisibility);
                android.databinding.adapters.TextViewBindingAdapter.setText(this.updateContentErrorTv, updateContentErrorText);
                this.updateContentErrorTv.setVisibility(updateContentErrorTvVisibility);
        }
        // Man option image tracks manCheck through bit 0x2, plus model and full-rebind bits.
        if ((dirtyFlags & 0x62L) != 0) {
                // api target 1

                OptionItemViewAdapter.onSwichClickableBindImg(this.optionMan, vmManCheckGet);
        }
        // Woman option image tracks womanCheck through bit 0x8, plus model and full-rebind bits.
        if ((dirtyFlags & 0x68L) != 0) {
                // api target 1

                OptionItemViewAdapter.onSwichClickableBindImg(this.optionWoman, vmWomanCheckGet);
        }
    }
}

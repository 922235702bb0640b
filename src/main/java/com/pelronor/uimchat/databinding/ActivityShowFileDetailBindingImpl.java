/*
 * Keeps the file-detail screen's views in step with a FileDetailViewModel. The view model's
 * observable fields and its Message and File models are watched, and each change sets a bit in a
 * dirty mask. A later executeBindings pass reads only the values behind set bits and writes them
 * into text, visibility, image, progress and click bindings. setVm, invalidateAll and the onChange
 * handlers only record work under the object lock and request a rebind. Bits above 0x100000 exist
 * only in the pass's local copy and choose whether the file name and download progress come from
 * vm.message or vm.fileMsg. The included toolbar binding is forwarded lifecycle, invalidation and
 * pending-state calls, and it is executed at the end of each pass.
 */
package com.pelronor.uimchat.databinding;

import android.arch.lifecycle.LifecycleOwner;
import android.databinding.DataBindingComponent;
import android.databinding.ObservableField;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.pelronor.uimchat.BR;
import com.pelronor.uimchat.R;
import com.pelronor.uimchat.binding.adapter.ImageViewAdapter;
import com.pelronor.uimchat.binding.adapter.ProgressBarFileAdapter;
import com.pelronor.uimchat.service.model.File;
import com.pelronor.uimchat.service.model.Message;
import com.pelronor.uimchat.service.protobuf.BaseDefine;
import com.pelronor.uimchat.ui.session.file.FileDetailViewModel;
import com.pelronor.uimcore.binding.command.BindingCommand;
import com.pelronor.uimcore.binding.viewadapter.view.ViewAdapter;
import com.zhy.autolayout.AutoLinearLayout;

public class ActivityShowFileDetailBindingImpl extends ActivityShowFileDetailBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Fourteen slots match the count passed to mapBindings. Index 0 (the root layout) includes
        // the include_toolbar layout, which lands in slot 13 and becomes titleInclude.
        sIncludes = new ViewDataBinding.IncludedLayouts(14);
        sIncludes.setIncludes(0, new String[]{"include_toolbar"}, new int[]{13}, new int[]{R.layout.include_toolbar});
        // Null means mapBindings collects no views by id alone, so every bound view comes from the
        // fixed slots cast in the constructor.
        sViewsWithIds = null;
    }

    @NonNull
    private final AutoLinearLayout mboundView0;
    @NonNull
    private final FrameLayout mboundView8;
    /**
     * Starts with every bit set until the constructor's invalidateAll replaces it with 0x100000.
     * Bits 0x1 to 0x800 stand for observed slots 0 to 11, 0x1000 for the vm variable, and 0x2000
     * to 0x80000 for single Message and File properties.
     */
    private long mDirtyFlags = -1L;

    public ActivityShowFileDetailBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the inflated root and fills a 14-element array indexed by the slot
        // numbers used in the private constructor's casts.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }

    private ActivityShowFileDetailBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 12 is the number of observed local field slots, matching cases 0 to 11 of
        // onFieldChange. Each cast assumes the layout placed that view type at that index, so a
        // layout change that moves a view must be mirrored here.
        super(bindingComponent, root, 12
                , (LinearLayout) bindings[5]
                , (ImageView) bindings[1]
                , (TextView) bindings[2]
                , (TextView) bindings[3]
                , (Button) bindings[4]
                , (ImageView) bindings[7]
                , (ImageView) bindings[12]
                , (ProgressBar) bindings[6]
                , (IncludeToolbarBinding) bindings[13]
                , (Button) bindings[9]
                , (LinearLayout) bindings[10]
                , (ProgressBar) bindings[11]
        );
        // Clearing the tags that mapBindings used to locate views keeps them from being read again
        // as binding tags.
        this.downloadProcesLl.setTag(null);
        this.fileIconImgv.setTag(null);
        this.fileNameTv.setTag(null);
        this.fileSizeTv.setTag(null);
        this.mboundView0 = (AutoLinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView8 = (FrameLayout) bindings[8];
        this.mboundView8.setTag(null);
        this.opreateBtn.setTag(null);
        this.pauseDonwloadIcon.setTag(null);
        this.pauseUploadIcon.setTag(null);
        this.pb.setTag(null);
        this.uploadBtn.setTag(null);
        this.uploadProcesLl.setTag(null);
        this.uploadpb.setTag(null);
        // Marks the root so this binding can be found from its view; invalidateAll then schedules
        // the first full pass.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assignment replaces any pending bits rather than adding to them. 0x100000 alone is
            // enough because every view mask in executeBindings contains it, so the next pass
            // rewrites every view and runs the setShowBack call that only this bit triggers.
            mDirtyFlags = 0x100000L;
        }
        // The include keeps its own dirty state, so it has to be invalidated separately to redraw
        // its title and back button.
        titleInclude.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any bit, even one set only by a toolbar change, counts as pending work. The include
            // is checked as well because its bindings run inside this pass.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (titleInclude.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Only the vm variable is known here. Returning false for any other id tells the caller
        // the variable was not applied.
        if (BR.vm == variableId) {
            setVm((FileDetailViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setVm(@Nullable FileDetailViewModel Vm) {
        this.mVm = Vm;
        synchronized (this) {
            // 0x1000 appears in every vm-dependent mask, each of which starts with 0x101. A new
            // view model therefore makes the next pass re-read every field and re-register each
            // observable against the new instance.
            mDirtyFlags |= 0x1000L;
        }
        // notifyPropertyChanged tells listeners on this binding that vm changed; requestRebind
        // then schedules the pass that reads it.
        notifyPropertyChanged(BR.vm);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        titleInclude.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Each slot number matches the id given to updateRegistration in executeBindings, for
        // example 1 for btnShowUploadContent and 10 for fileIconSrc. Unknown slots return false so
        // the change is ignored.
        switch (localFieldId) {
            case 0:
                return onChangeTitleInclude((IncludeToolbarBinding) object, fieldId);
            case 1:
                return onChangeVmBtnShowUploadContent((ObservableField<String>) object, fieldId);
            case 2:
                return onChangeVmShowDownload((ObservableField<Boolean>) object, fieldId);
            case 3:
                return onChangeVmUploadProgress((ObservableField<Integer>) object, fieldId);
            case 4:
                return onChangeVmUploadShow((ObservableField<Boolean>) object, fieldId);
            case 5:
                return onChangeVmBtnShowContent((ObservableField<String>) object, fieldId);
            case 6:
                return onChangeVmMessage((Message) object, fieldId);
            case 7:
                return onChangeVmTitleName((ObservableField<String>) object, fieldId);
            case 8:
                return onChangeVmFileMsg((File) object, fieldId);
            case 9:
                return onChangeVmFileStatusContent((ObservableField<String>) object, fieldId);
            case 10:
                return onChangeVmFileIconSrc((ObservableField<Integer>) object, fieldId);
            case 11:
                return onChangeVmShowUpload((ObservableField<Boolean>) object, fieldId);
        }
        return false;
    }

    private boolean onChangeTitleInclude(IncludeToolbarBinding TitleInclude, int fieldId) {
        // Only a whole-object notification from the include is recorded; any other property id
        // returns false and sets no bit.
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeVmBtnShowUploadContent(ObservableField<String> VmBtnShowUploadContent, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeVmShowDownload(ObservableField<Boolean> VmShowDownload, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeVmUploadProgress(ObservableField<Integer> VmUploadProgress, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeVmUploadShow(ObservableField<Boolean> VmUploadShow, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeVmBtnShowContent(ObservableField<String> VmBtnShowContent, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeVmMessage(Message VmMessage, int fieldId) {
        // A whole-object change sets the broad 0x40 bit. Single-property changes set narrower
        // bits, so that msgId touches only the progress mask (0x1dd140) and msgData touches only
        // the file-name mask (0x123140).
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x40L;
            }
            return true;
        } else if (fieldId == BR.msgData) {
            synchronized (this) {
                mDirtyFlags |= 0x2000L;
            }
            return true;
        } else if (fieldId == BR.msgId) {
            synchronized (this) {
                mDirtyFlags |= 0x4000L;
            }
            return true;
        } else if (fieldId == BR.process) {
            synchronized (this) {
                mDirtyFlags |= 0x8000L;
            }
            return true;
        } else if (fieldId == BR.totalSize) {
            synchronized (this) {
                mDirtyFlags |= 0x10000L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeVmTitleName(ObservableField<String> VmTitleName, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeVmFileMsg(File VmFileMsg, int fieldId) {
        // Like the Message handler: fileName feeds only the file-name mask, while process and
        // fileSize feed only the progress mask.
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x100L;
            }
            return true;
        } else if (fieldId == BR.fileName) {
            synchronized (this) {
                mDirtyFlags |= 0x20000L;
            }
            return true;
        } else if (fieldId == BR.process) {
            synchronized (this) {
                mDirtyFlags |= 0x40000L;
            }
            return true;
        } else if (fieldId == BR.fileSize) {
            synchronized (this) {
                mDirtyFlags |= 0x80000L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeVmFileStatusContent(ObservableField<String> VmFileStatusContent, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeVmFileIconSrc(ObservableField<Integer> VmFileIconSrc, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x400L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeVmShowUpload(ObservableField<Boolean> VmShowUpload, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x800L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Snapshot and clear happen in one lock, so a change that arrives while views are being
        // written sets fresh bits and triggers another pass instead of being lost.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // vm is read once so that every value in this pass comes from the same instance, even if
        // setVm runs at the same time.
        FileDetailViewModel vm = mVm;
        Message vmMessage = null;
        String fileStatusContentValue = null;
        String vmBtnShowContentValue = null;
        String vmMessageFileName = null;
        String titleNameValue = null;
        String vmBtnShowUploadContentValue = null;
        BindingCommand vmBtnClickDownloadFile = null;
        BindingCommand vmBtnClickUploadFile = null;
        BindingCommand vmBtnbackClick = null;
        BindingCommand vmBtnClickPauseDonloadFile = null;
        BindingCommand vmBtnClickPauseUploadFile = null;
        // These defaults reach the views only when their masks are dirty but vm or a field is
        // null. For example, with vm null, each visibility flag unboxes to false and the icon
        // source unboxes to 0.
        int vmShowDownloadNotViewVISIBLEViewGONE = 0;
        int vmShowDownloadViewVISIBLEViewGONE = 0;
        int vmFileIconSrcValue = 0;
        int fileStatusContentViewGONEViewVISIBLE = 0;
        int vmUploadShowViewVISIBLEViewGONE = 0;
        boolean vmMessageMsgIdIsEmpty = false;
        boolean vmMessageFileNameIsEmpty = false;
        int vmShowUploadViewVISIBLEViewGONE = 0;
        int vmShowUploadViewGONEViewVISIBLE = 0;
        int vmUploadProgressValue = 0;

        // 0x1ffffe covers every recorded bit except 0x1. A change reported only by the toolbar
        // include therefore skips all view model reads and just runs the include at the end.
        if ((dirtyFlags & 0x1ffffeL) != 0) {

            // Commands are re-read only when vm changes or on a full invalidate; they are not
            // observables and have no slot of their own.
            if ((dirtyFlags & 0x101000L) != 0 && vm != null) {
                // read the click commands of vm
                vmBtnClickDownloadFile = vm.btnClickDownloadFile;
                vmBtnClickUploadFile = vm.btnClickUploadFile;
                vmBtnbackClick = vm.btnbackClick;
                vmBtnClickPauseDonloadFile = vm.btnClickPauseDonloadFile;
                vmBtnClickPauseUploadFile = vm.btnClickPauseUploadFile;
            }

            if ((dirtyFlags & 0x101002L) != 0) {
                // read vm.btnShowUploadContent
                ObservableField<String> vmBtnShowUploadContent = (vm != null) ? vm.btnShowUploadContent : null;
                // Re-pointing slot 1 at the current field drops the listener on any previous
                // field, so changes from a replaced view model stop reaching this binding.
                updateRegistration(1, vmBtnShowUploadContent);
                // read vm.btnShowUploadContent.get()
                vmBtnShowUploadContentValue = (vmBtnShowUploadContent != null) ? vmBtnShowUploadContent.get() : null;
            }

            if ((dirtyFlags & 0x101004L) != 0) {
                // read vm.showDownload
                ObservableField<Boolean> vmShowDownload = (vm != null) ? vm.showDownload : null;
                updateRegistration(2, vmShowDownload);
                // read vm.showDownload.get()
                boolean vmShowDownloadValue = ViewDataBinding.safeUnbox((vmShowDownload != null) ? vmShowDownload.get() : null);
                if ((dirtyFlags & 0x101004L) != 0) {
                    if (vmShowDownloadValue) {
                        // Derived bits like these are stored only in the local copy and never go
                        // back into mDirtyFlags.
                        dirtyFlags |= 0x4000000L;
                    } else {
                        dirtyFlags |= 0x2000000L;
                    }
                }
                // read vm.showDownload.get() ? View.VISIBLE : View.GONE
                vmShowDownloadViewVISIBLEViewGONE = vmShowDownloadValue ? View.VISIBLE : View.GONE;
                // read !vm.showDownload.get()
                boolean vmShowDownloadNot = !vmShowDownloadValue;
                if ((dirtyFlags & 0x101004L) != 0) {
                    if (vmShowDownloadNot) {
                        dirtyFlags |= 0x10000000L;
                    } else {
                        dirtyFlags |= 0x8000000L;
                    }
                }
                // read !vm.showDownload.get() ? View.VISIBLE : View.GONE
                vmShowDownloadNotViewVISIBLEViewGONE = vmShowDownloadNot ? View.VISIBLE : View.GONE;
            }

            if ((dirtyFlags & 0x101008L) != 0) {
                // read vm.uploadProgress
                ObservableField<Integer> vmUploadProgress = (vm != null) ? vm.uploadProgress : null;
                updateRegistration(3, vmUploadProgress);
                // read vm.uploadProgress.get()
                vmUploadProgressValue = ViewDataBinding.safeUnbox((vmUploadProgress != null) ? vmUploadProgress.get() : null);
            }

            if ((dirtyFlags & 0x101010L) != 0) {
                // read vm.uploadShow
                ObservableField<Boolean> vmUploadShow = (vm != null) ? vm.uploadShow : null;
                updateRegistration(4, vmUploadShow);
                // read vm.uploadShow.get()
                boolean vmUploadShowValue = ViewDataBinding.safeUnbox((vmUploadShow != null) ? vmUploadShow.get() : null);
                if ((dirtyFlags & 0x101010L) != 0) {
                    if (vmUploadShowValue) {
                        dirtyFlags |= 0x400000000L;
                    } else {
                        dirtyFlags |= 0x200000000L;
                    }
                }
                // read vm.uploadShow.get() ? View.VISIBLE : View.GONE
                vmUploadShowViewVISIBLEViewGONE = vmUploadShowValue ? View.VISIBLE : View.GONE;
            }

            if ((dirtyFlags & 0x101020L) != 0) {
                // read vm.btnShowContent
                ObservableField<String> vmBtnShowContent = (vm != null) ? vm.btnShowContent : null;
                updateRegistration(5, vmBtnShowContent);
                // read vm.btnShowContent.get()
                vmBtnShowContentValue = (vmBtnShowContent != null) ? vmBtnShowContent.get() : null;
            }

            // 0x1ff140 is the union of the progress mask 0x1dd140 and the file-name mask 0x123140,
            // so vm.message is re-registered in slot 6 when either output needs it.
            if ((dirtyFlags & 0x1ff140L) != 0) {
                // read vm.message
                vmMessage = (vm != null) ? vm.message : null;
                updateRegistration(6, vmMessage);

                // 0x1dd140 is the set of bits for message, fileMsg, vm, msgId, message process,
                // totalSize, file process, fileSize and full invalidate. msgData is not in it, so
                // a msgData-only change leaves the progress bar alone.
                if ((dirtyFlags & 0x1dd140L) != 0) {
                    // read android.text.TextUtils.isEmpty(vm.message.msgId)
                    vmMessageMsgIdIsEmpty = TextUtils.isEmpty((vmMessage != null) ? vmMessage.getMsgId() : null);
                    if ((dirtyFlags & 0x1dd140L) != 0) {
                        // The bits choose the progress source. An empty or null msgId sets
                        // 0x100000000 and 0x1000000000, which select fileMsg's size and progress;
                        // otherwise 0x80000000 and 0x800000000 select the message's totalSize and
                        // process.
                        if (vmMessageMsgIdIsEmpty) {
                            dirtyFlags |= 0x100000000L;
                            dirtyFlags |= 0x1000000000L;
                        } else {
                            dirtyFlags |= 0x80000000L;
                            dirtyFlags |= 0x800000000L;
                        }
                    }
                }

                // 0x123140 covers message, vm, fileMsg, msgData, fileName and full invalidate. Any
                // null link in message, msgData, fileMsg leaves the name null, which
                // TextUtils.isEmpty treats as empty.
                if ((dirtyFlags & 0x123140L) != 0) {
                    // read vm.message.msgData
                    BaseDefine.MsgData vmMessageMsgData = (vmMessage != null) ? vmMessage.getMsgData() : null;
                    // read vm.message.msgData.fileMsg
                    BaseDefine.FileMsg vmMessageMsgDataFileMsg = (vmMessageMsgData != null) ? vmMessageMsgData.getFileMsg() : null;
                    // read vm.message.msgData.fileMsg.name
                    vmMessageFileName = (vmMessageMsgDataFileMsg != null) ? vmMessageMsgDataFileMsg.getName() : null;
                    // read android.text.TextUtils.isEmpty(vm.message.msgData.fileMsg.name)
                    vmMessageFileNameIsEmpty = TextUtils.isEmpty(vmMessageFileName);
                    if ((dirtyFlags & 0x123140L) != 0) {
                        // 0x4000000000 marks that the name must fall back to vm.fileMsg.fileName.
                        if (vmMessageFileNameIsEmpty) {
                            dirtyFlags |= 0x4000000000L;
                        } else {
                            dirtyFlags |= 0x2000000000L;
                        }
                    }
                }
            }

            if ((dirtyFlags & 0x101080L) != 0) {
                // read vm.titleName
                ObservableField<String> titleName = (vm != null) ? vm.titleName : null;
                // Slot 7 is watched so that a new title string reaches the toolbar include through
                // setTitle below.
                updateRegistration(7, titleName);
                // read vm.titleName.get()
                titleNameValue = (titleName != null) ? titleName.get() : null;
            }

            if ((dirtyFlags & 0x101200L) != 0) {
                // read vm.fileStatusContent
                ObservableField<String> fileStatusContent = (vm != null) ? vm.fileStatusContent : null;
                updateRegistration(9, fileStatusContent);
                // read vm.fileStatusContent.get()
                fileStatusContentValue = (fileStatusContent != null) ? fileStatusContent.get() : null;
                // read android.text.TextUtils.isEmpty(vm.fileStatusContent.get())
                boolean fileStatusContentIsEmpty = TextUtils.isEmpty(fileStatusContentValue);
                // read android.text.TextUtils.isEmpty(vm.fileStatusContent.get()) ? View.GONE : View.VISIBLE
                fileStatusContentViewGONEViewVISIBLE = fileStatusContentIsEmpty ? View.GONE : View.VISIBLE;
                if ((dirtyFlags & 0x101200L) != 0) {
                    if (fileStatusContentIsEmpty) {
                        dirtyFlags |= 0x400000L;
                    } else {
                        dirtyFlags |= 0x200000L;
                    }
                }
            }

            if ((dirtyFlags & 0x101400L) != 0) {
                // read vm.fileIconSrc
                ObservableField<Integer> fileIconSrc = (vm != null) ? vm.fileIconSrc : null;
                updateRegistration(10, fileIconSrc);
                // read vm.fileIconSrc.get()
                vmFileIconSrcValue = ViewDataBinding.safeUnbox((fileIconSrc != null) ? fileIconSrc.get() : null);
            }

            if ((dirtyFlags & 0x101800L) != 0) {
                // read vm.showUpload
                ObservableField<Boolean> vmShowUpload = (vm != null) ? vm.showUpload : null;
                updateRegistration(11, vmShowUpload);
                // read vm.showUpload.get()
                boolean vmShowUploadValue = ViewDataBinding.safeUnbox((vmShowUpload != null) ? vmShowUpload.get() : null);
                if ((dirtyFlags & 0x101800L) != 0) {
                    if (vmShowUploadValue) {
                        dirtyFlags |= 0x40000000L;
                    } else {
                        dirtyFlags |= 0x20000000L;
                    }
                }
                // showUpload drives two views in opposite ways: true shows uploadBtn and hides
                // uploadProcesLl, false does the reverse.
                boolean vmShowUploadNot = !vmShowUploadValue;
                if ((dirtyFlags & 0x101800L) != 0) {
                    if (vmShowUploadNot) {
                        dirtyFlags |= 0x1000000L;
                    } else {
                        dirtyFlags |= 0x800000L;
                    }
                }
                // read vm.showUpload.get() ? View.VISIBLE : View.GONE
                vmShowUploadViewVISIBLEViewGONE = vmShowUploadValue ? View.VISIBLE : View.GONE;
                // read vm.showUpload.get() ? View.GONE : View.VISIBLE
                vmShowUploadViewGONEViewVISIBLE = vmShowUploadNot ? View.VISIBLE : View.GONE;
            }
        }

        // read vm.message.totalSize
        long vmMessageTotalSize = ((dirtyFlags & 0x80000000L) != 0 && vmMessage != null) ? vmMessage.getTotalSize() : 0L;
        // read vm.message.process
        long vmMessageProcess = ((dirtyFlags & 0x800000000L) != 0 && vmMessage != null) ? vmMessage.getProcess() : 0L;

        String vmFileMsgFileName = null;
        Long vmFileMsgFileSize = null;
        long vmFileMsgProcess = 0L;
        // 0x5100000000 is the union of the three fallback bits. vm.fileMsg is read and
        // re-registered in slot 8 only when the file name, progress or size falls back to it, and
        // each getter is called only under its own bit.
        if ((dirtyFlags & 0x5100000000L) != 0) {
            // read vm.fileMsg
            File vmFileMsg = (vm != null) ? vm.fileMsg : null;
            updateRegistration(8, vmFileMsg);
            // read vm.fileMsg.fileSize
            vmFileMsgFileSize = ((dirtyFlags & 0x100000000L) != 0 && vmFileMsg != null) ? vmFileMsg.getFileSize() : null;
            // read vm.fileMsg.process
            vmFileMsgProcess = ((dirtyFlags & 0x1000000000L) != 0 && vmFileMsg != null) ? vmFileMsg.getProcess() : 0L;
            // read vm.fileMsg.fileName
            vmFileMsgFileName = ((dirtyFlags & 0x4000000000L) != 0 && vmFileMsg != null) ? vmFileMsg.getFileName() : null;
        }

        long pbMax = 0L;
        long pbProgress = 0L;
        if ((dirtyFlags & 0x1dd140L) != 0) {
            // without a message id, size and progress are taken from vm.fileMsg
            Long pbMaxValue = vmMessageMsgIdIsEmpty ? vmFileMsgFileSize : Long.valueOf(vmMessageTotalSize);
            // For example, msgId "" with fileMsg fileSize 2048 and process 512 gives max 2048 and
            // progress 512. A non-empty msgId instead uses the message's totalSize and process,
            // which read as 0 when the message is null.
            pbProgress = vmMessageMsgIdIsEmpty ? vmFileMsgProcess : vmMessageProcess;
            // A null fileSize, from a missing fileMsg or an unset value, unboxes to 0 for the
            // bar's maximum.
            pbMax = ViewDataBinding.safeUnbox(pbMaxValue);
        }

        // read android.text.TextUtils.isEmpty(vm.message.msgData.fileMsg.name) ? vm.fileMsg.fileName : vm.message.msgData.fileMsg.name
        String fileNameValue = ((dirtyFlags & 0x123140L) != 0) ? (vmMessageFileNameIsEmpty ? vmFileMsgFileName : vmMessageFileName) : null;

        // batch finished
        if ((dirtyFlags & 0x101004L) != 0) {
            // The download row and the operate button always take opposite visibilities, both
            // derived from the same showDownload value.
            this.downloadProcesLl.setVisibility(vmShowDownloadNotViewVISIBLEViewGONE);
            this.opreateBtn.setVisibility(vmShowDownloadViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x101400L) != 0) {
            ImageViewAdapter.setImageUri(this.fileIconImgv, vmFileIconSrcValue);
        }
        // The file name prefers the message's file-message name and falls back to
        // vm.fileMsg.fileName only when that name is empty or unreachable.
        if ((dirtyFlags & 0x123140L) != 0) {
            TextViewBindingAdapter.setText(this.fileNameTv, fileNameValue);
        }
        if ((dirtyFlags & 0x101200L) != 0) {
            // Visibility and text both come from the same fileStatusContent read, so the view is
            // hidden exactly when its text would be empty.
            this.fileSizeTv.setVisibility(fileStatusContentViewGONEViewVISIBLE);
            TextViewBindingAdapter.setText(this.fileSizeTv, fileStatusContentValue);
        }
        if ((dirtyFlags & 0x101010L) != 0) {
            // mboundView8, the FrameLayout at slot 8, is shown or hidden by uploadShow, separately
            // from the upload button and upload row.
            this.mboundView8.setVisibility(vmUploadShowViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x101020L) != 0) {
            TextViewBindingAdapter.setText(this.opreateBtn, vmBtnShowContentValue);
        }
        if ((dirtyFlags & 0x101000L) != 0) {
            // The commands are bound again whenever vm changes or all bindings are invalidated, so
            // a new view model's handlers replace the old ones. With vm null, null commands are
            // passed.
            ViewAdapter.onClickCommand(this.opreateBtn, vmBtnClickDownloadFile, false);
            ViewAdapter.onClickCommand(this.pauseDonwloadIcon, vmBtnClickPauseDonloadFile, false);
            ViewAdapter.onClickCommand(this.pauseUploadIcon, vmBtnClickPauseUploadFile, false);
            this.titleInclude.setBackCommand(vmBtnbackClick);
            ViewAdapter.onClickCommand(this.uploadBtn, vmBtnClickUploadFile, false);
        }
        if ((dirtyFlags & 0x1dd140L) != 0) {
            // The three-argument form gets the progress and maximum chosen above; the upload bar
            // further down uses the two-argument form with a single progress value.
            ProgressBarFileAdapter.onEmojiTextbind(this.pb, pbProgress, pbMax);
        }
        if ((dirtyFlags & 0x101080L) != 0) {
            this.titleInclude.setTitle(titleNameValue);
        }
        // This runs only on a full invalidate (bit 0x100000), which is why invalidateAll must keep
        // setting that bit.
        if ((dirtyFlags & 0x100000L) != 0) {
            this.titleInclude.setShowBack(true);
        }
        if ((dirtyFlags & 0x101800L) != 0) {
            // The two visibilities come from showUpload and its negation computed in the same
            // block, so exactly one of the upload button and the upload row is visible.
            this.uploadBtn.setVisibility(vmShowUploadViewVISIBLEViewGONE);
            this.uploadProcesLl.setVisibility(vmShowUploadViewGONEViewVISIBLE);
        }
        if ((dirtyFlags & 0x101002L) != 0) {
            TextViewBindingAdapter.setText(this.uploadBtn, vmBtnShowUploadContentValue);
        }
        if ((dirtyFlags & 0x101008L) != 0) {
            // uploadProgress unboxes to 0 when the field or its value is null.
            ProgressBarFileAdapter.onEmojiTextbind(this.uploadpb, vmUploadProgressValue);
        }
        // Runs after setTitle, setBackCommand and setShowBack, so the include applies the values
        // set in this same pass.
        executeBindingsOn(titleInclude);
    }

}

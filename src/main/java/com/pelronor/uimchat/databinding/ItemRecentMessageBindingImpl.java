/*
 * Keeps one recent-session list row in step with two bound variables: a RecentMessageItemViewModel
 * that supplies click commands, a checked state, the top-button text and the showReSend switch,
 * and an observable Session that supplies title, time, content, unread count, pin, shield and
 * mention data. Setters and property-change callbacks only set bits in mDirtyFlags and ask for a
 * rebind. executeBindings later takes those bits in one step, reads just the inputs behind them
 * and pushes the results into the views. Each observable field is registered under a fixed local
 * id from 0 to 3, so its change notices come back through onFieldChange and mark the right bits.
 * Some outputs, such as the row background, mix both variables, so their masks hold bits from
 * each.
 */
package com.pelronor.uimchat.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;

import com.pelronor.uimchat.BR;
import com.pelronor.uimchat.R;

/**
 * Rows are bound with setVm and setSession, or through setVariable with BR.vm and BR.session.
 * Either order works, because each setter only marks bits and executeBindings reads both fields
 * when it runs.
 */
public class ItemRecentMessageBindingImpl extends ItemRecentMessageBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Both tables are null, so mapBindings is given no included layouts and no extra id-only
        // views to map.
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView7;
    @NonNull
    private final android.widget.RelativeLayout mboundView8;
    @NonNull
    private final android.view.View mboundView12;
    @NonNull
    private final com.zhy.autolayout.AutoLinearLayout mboundView2;

    public ItemRecentMessageBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 16 is the size of the bindings array, one slot per mapped view; the private constructor
        // below reads indices 0 to 15.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
    }
    private ItemRecentMessageBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 4 is the number of local observable ids handled in onFieldChange: 0 vm.isChecked, 1
        // session, 2 vm.btnTopTv and 3 vm.showReSend. The other arguments are views cast from
        // their slots in the order the superclass constructor takes them.
        super(bindingComponent, root, 4
            , (android.widget.Button) bindings[15]
            , (android.widget.Button) bindings[14]
            , (com.pelronor.uimchat.widget.SwipeMenuLayout) bindings[0]
            , (android.widget.ImageView) bindings[11]
            , (com.pelronor.uimchat.widget.SmoothCheckBox) bindings[1]
            , (com.zhy.autolayout.AutoLinearLayout) bindings[3]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[6]
            , (android.view.View) bindings[13]
            );
        // Tags are cleared on every mapped view, both those held by the superclass and the four
        // held here, before the root is tagged with this binding.
        this.btnRemove.setTag(null);
        this.btnTop.setTag(null);
        this.flRoot.setTag(null);
        this.imageSheild.setTag(null);
        // Slots 12, 2, 7 and 8 are kept as private fields. executeBindings drives their visibility
        // and, for slot 2, also the row background and the item click.
        this.mboundView12 = (android.view.View) bindings[12];
        this.mboundView12.setTag(null);
        this.mboundView2 = (com.zhy.autolayout.AutoLinearLayout) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView7 = (android.widget.RelativeLayout) bindings[7];
        this.mboundView7.setTag(null);
        this.mboundView8 = (android.widget.RelativeLayout) bindings[8];
        this.mboundView8.setTag(null);
        this.recentMsgCheckbox.setTag(null);
        this.rlHeader.setTag(null);
        this.tvAitContent.setTag(null);
        this.tvContent.setTag(null);
        this.tvCount.setTag(null);
        this.tvDisplayName.setTag(null);
        this.tvTime.setTag(null);
        this.vLine.setTag(null);
        setRootTag(root);
        // invalidateAll sets only the invalidate-all bit 0x4000, which every mask in
        // executeBindings contains, so the first pass writes every view even before any variable
        // is set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning rather than OR-ing is enough here, because 0x4000 alone already passes
                // every test in executeBindings.
                mDirtyFlags = 0x4000L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts as pending work, including one left by a change notice that
            // arrived after the last pass took its snapshot.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns false for an id this layout does not use and leaves both variables untouched; a
        // null value for a known id is still stored.
        boolean variableSet = true;
        if (BR.vm == variableId) {
            setVm((com.pelronor.uimchat.ui.main.session.RecentMessageItemViewModel) variable);
        }
        else if (BR.session == variableId) {
            setSession((com.pelronor.uimchat.service.model.Session) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setVm(@Nullable com.pelronor.uimchat.ui.main.session.RecentMessageItemViewModel Vm) {
        // The view model is not observed itself, so only bit 0x10 is set. Its observable fields
        // are registered later, when executeBindings re-reads them under local ids 0, 2 and 3.
        this.mVm = Vm;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(BR.vm);
        // requestRebind schedules a pass instead of binding here, so several setter calls in a row
        // can share one executeBindings run.
        super.requestRebind();
    }
    public void setSession(@Nullable com.pelronor.uimchat.service.model.Session Session) {
        // The Session is watched under local id 1, so its property notices reach onChangeSession,
        // and a later setSession moves the registration to the new object.
        updateRegistration(1, Session);
        this.mSession = Session;
        synchronized(this) {
            // Bit 0x2 is part of every Session mask in executeBindings, so a new Session refreshes
            // every Session-driven view at once.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.session);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The local id tells which observable changed, using the same ids as the
        // updateRegistration calls; any other id is ignored with false.
        switch (localFieldId) {
            case 0 :
                return onChangeVmIsChecked((android.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
            case 1 :
                return onChangeSession((com.pelronor.uimchat.service.model.Session) object, fieldId);
            case 2 :
                return onChangeVmBtnTopTv((android.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 3 :
                return onChangeVmShowReSend((android.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeVmIsChecked(android.databinding.ObservableField<java.lang.Boolean> VmIsChecked, int fieldId) {
        // An ObservableField reports its change as BR._all, so only that id marks bit 0x1;
        // returning true tells the caller a rebind is needed.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeSession(com.pelronor.uimchat.service.model.Session Session, int fieldId) {
        // BR._all means the whole Session changed and maps to the same bit as setSession. Each
        // named property below maps to its own bit. For example, an unreadCnt change sets 0x200,
        // and the next pass redoes only the 0x431a work, ending in the tvCount update.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        else if (fieldId == BR.stick) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        else if (fieldId == BR.sessionId) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        else if (fieldId == BR.sessionType) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        else if (fieldId == BR.shieldStatus) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        else if (fieldId == BR.unreadCnt) {
            synchronized(this) {
                    mDirtyFlags |= 0x200L;
            }
            return true;
        }
        else if (fieldId == BR.title) {
            synchronized(this) {
                    mDirtyFlags |= 0x400L;
            }
            return true;
        }
        else if (fieldId == BR.time) {
            synchronized(this) {
                    mDirtyFlags |= 0x800L;
            }
            return true;
        }
        else if (fieldId == BR.latestAtMsgId) {
            synchronized(this) {
                    mDirtyFlags |= 0x1000L;
            }
            return true;
        }
        else if (fieldId == BR.content) {
            synchronized(this) {
                    mDirtyFlags |= 0x2000L;
            }
            return true;
        }
        // Any other property id returns false and leaves the flags alone.
        return false;
    }
    private boolean onChangeVmBtnTopTv(android.databinding.ObservableField<java.lang.String> VmBtnTopTv, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmShowReSend(android.databinding.ObservableField<java.lang.Boolean> VmShowReSend, int fieldId) {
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
        // The pending bits are copied and cleared under the lock. A notice that arrives while
        // views are being written then sets a new bit and is handled in the next pass instead of
        // being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Every value starts at a default (false, 0 or null), so a view whose source is null
        // receives that default when its setter runs. For example, a null Session gives unread
        // count 0 and shield status 0.
        boolean vmIsCheckedGet = false;
        android.databinding.ObservableField<java.lang.Boolean> vmIsChecked = null;
        boolean vmShowReSendBooleanTrue = false;
        boolean vmShowReSendGet = false;
        com.pelronor.uimchat.ui.main.session.RecentMessageItemViewModel vm = mVm;
        java.lang.String vmBtnTopTvGet = null;
        android.databinding.ObservableField<java.lang.String> vmBtnTopTv = null;
        com.pelronor.uimcore.binding.command.BindingCommand vmBtnTopClick = null;
        java.lang.Boolean vmShowReSendGetBoolean = null;
        int vmShowReSendViewVISIBLEViewGONE = 0;
        com.pelronor.uimcore.binding.command.BindingCommand vmCheckBoxClick = null;
        android.graphics.drawable.Drawable StickTrueVmShowReSendBooleanTrueFalseLayoutIdAndroidDrawableSelectorCommonGrayItemLayoutIdAndroidDrawableSelectorCommonItem = null;
        com.pelronor.uimcore.binding.command.BindingCommand vmBtnItemOnClick = null;
        com.pelronor.uimcore.binding.command.BindingCommand vmBtnRemoveClick = null;
        android.databinding.ObservableField<java.lang.Boolean> vmShowReSend = null;
        int vmShowReSendViewGONEViewVISIBLE = 0;
        com.pelronor.uimchat.service.model.Session Session = mSession;
        java.lang.String SessionContent = null;
        int SessionSessionType = 0;
        java.lang.String SessionSessionId = null;
        int SessionShieldStatusViewVISIBLEViewGONE = 0;
        int SessionUnreadCnt = 0;
        android.text.Spanned SessionContentGetJavaLangObjectNull = null;
        boolean SessionStick = false;
        boolean SessionStickVmShowReSendBooleanTrueBooleanFalse = false;
        java.lang.String SessionGetTimeGetJavaLangObjectNull = null;
        int SessionLatestAtMsgIdViewGONEViewVISIBLE = 0;
        java.lang.String SessionGetTitleEmptyTextAndroidStringUnknownSessionGetTitle = null;
        java.lang.String SessionLatestAtMsgId = null;
        boolean SessionGetTitleIsEmpty = false;
        java.lang.String SessionTitle = null;
        int SessionShieldStatus = 0;

        // 0x4011 means invalidate-all, vm or vm.isChecked. The isChecked field is re-read and
        // re-registered under id 0; a null vm or a null field leaves the checked state false.
        if ((dirtyFlags & 0x4011L) != 0) {
                if (vm != null) {
                    // read vm.isChecked
                    vmIsChecked = vm.isChecked;
                }
                updateRegistration(0, vmIsChecked);


                if (vmIsChecked != null) {
                    // read vm.isChecked.get()
                    vmIsCheckedGet = ViewDataBinding.safeUnbox(vmIsChecked.get());
                }
        }
        // 0x4010 covers only invalidate-all and a new vm. The four click commands are plain
        // fields, not observables, so they are re-read only when the vm object itself is replaced.
        if ((dirtyFlags & 0x4010L) != 0) {



                if (vm != null) {
                    // read vm.btnTopClick
                    vmBtnTopClick = vm.btnTopClick;
                    // read vm.checkBoxClick
                    vmCheckBoxClick = vm.checkBoxClick;
                    // read vm.btnOnItemOnClick
                    vmBtnItemOnClick = vm.btnOnItemOnClick;
                    // read vm.btnRemoveClick
                    vmBtnRemoveClick = vm.btnRemoveClick;
                }
        }
        // 0x4014 adds vm.btnTopTv. The field is re-registered under id 2, and its current text,
        // which may be null, becomes the top button label.
        if ((dirtyFlags & 0x4014L) != 0) {

                if (vm != null) {
                    // read vm.btnTopTv
                    vmBtnTopTv = vm.btnTopTv;
                }
                updateRegistration(2, vmBtnTopTv);


                if (vmBtnTopTv != null) {
                    // read vm.btnTopTv.get()
                    vmBtnTopTvGet = vmBtnTopTv.get();
                }
        }
        // 0x431a means invalidate-all, vm, vm.showReSend, session, session.shieldStatus or
        // session.unreadCnt. showReSend is read whenever any input of the tvCount call changes,
        // because that call takes it as its last argument.
        if ((dirtyFlags & 0x431aL) != 0) {

                if (vm != null) {
                    // read vm.showReSend
                    vmShowReSend = vm.showReSend;
                }
                updateRegistration(3, vmShowReSend);


                if (vmShowReSend != null) {
                    // read vm.showReSend.get()
                    vmShowReSendGetBoolean = vmShowReSend.get();
                }
                // safeUnbox turns a null Boolean into false, so an unset showReSend behaves as
                // false.
                vmShowReSendGet = ViewDataBinding.safeUnbox(vmShowReSendGetBoolean);


                // The bits set here go only into the local dirtyFlags and never into mDirtyFlags;
                // they record which side of the showReSend test was taken in this pass.
                if((dirtyFlags & 0x4018L) != 0) {
                    if(vmShowReSendGet) {
                            dirtyFlags |= 0x1000000L;
                            dirtyFlags |= 0x4000000L;
                            dirtyFlags |= 0x40000000L;
                    }
                    else {
                            dirtyFlags |= 0x800000L;
                            dirtyFlags |= 0x2000000L;
                            dirtyFlags |= 0x20000000L;
                    }
                }
                // This inverse is what setSwipeEnable receives, so swiping is on only while
                // showReSend is false.
                if ((dirtyFlags & 0x4018L) != 0) {
                    // read !vm.showReSend.get()
                    vmShowReSendBooleanTrue = !vmShowReSendGet;
                }
            // These are two opposite visibilities. With showReSend true, the checkbox, slot 7 and
            // vLine show, while slots 8 and 12, tvCount and tvTime are gone. With showReSend false
            // it is the reverse.
            vmShowReSendViewVISIBLEViewGONE = ((vmShowReSendGet) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            vmShowReSendViewGONEViewVISIBLE = ((vmShowReSendGet) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
        }

        // 0x7ffa covers every Session bit plus vm and showReSend, and each inner test narrows to
        // the inputs of one output. For example, a session.time change (0x800) passes only the
        // 0x4802 test.
        if ((dirtyFlags & 0x7ffaL) != 0) {
                // Session id and type are read together because the head-image adapter takes both.
                // A null Session passes a null id and type 0.
                if ((dirtyFlags & 0x40c2L) != 0) {
                    if (Session != null) {
                        // read Session.sessionId
                        SessionSessionId = Session.getSessionId();
                        // read Session.sessionType
                        SessionSessionType = Session.getSessionType();
                    }
                }
                // A null Session formats time 0L instead of skipping the call, so tvTime still
                // gets whatever getMsgFormatTime returns for that value.
                if ((dirtyFlags & 0x4802L) != 0) {


                    // read MsgTimeUtils.getMsgFormatTime(Session.getTime())
                    SessionGetTimeGetJavaLangObjectNull = com.pelronor.uimchat.utils.MsgTimeUtils.getMsgFormatTime((Session != null) ? Session.getTime() : 0L);
                }
                // Shield status 1 is the only value that shows imageSheild. Any other value,
                // including 0 from a null Session, hides it.
                if ((dirtyFlags & 0x431aL) != 0) {


                    if (Session != null) {
                        // read Session.unreadCnt
                        SessionUnreadCnt = Session.getUnreadCnt();
                        // read Session.shieldStatus
                        SessionShieldStatus = Session.getShieldStatus();
                    }


                    // read Session.shieldStatus == 1
                    boolean SessionShieldStatusEq1 = (SessionShieldStatus) == (1);
                    if((dirtyFlags& 0x4102L) != 0) {
                        if(SessionShieldStatusEq1) {
                                dirtyFlags |= 0x40000L;
                        }
                        else {
                                dirtyFlags |= 0x20000L;
                        }
                    }
                    // val Session.shieldStatus == 1
                    SessionShieldStatusViewVISIBLEViewGONE = ((SessionShieldStatusEq1) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                }
                // TextUtils.isEmpty is true for a null or zero-length title, and that case later
                // shows R.string.unknown instead of the title.
                if ((dirtyFlags & 0x4402L) != 0) {


                        if (Session != null) {
                            // read Session.title
                            SessionTitle = Session.getTitle();
                        }


                        // read TextUtils.isEmpty(Session.title)
                        SessionGetTitleIsEmpty = android.text.TextUtils.isEmpty(SessionTitle);
                    if((dirtyFlags& 0x4402L) != 0) {
                        if(SessionGetTitleIsEmpty) {
                                dirtyFlags |= 0x400000L;
                        }
                        else {
                                dirtyFlags |= 0x200000L;
                        }
                    }
                }
                // tvAitContent is shown only when latestAtMsgId is non-empty; a null id and a
                // zero-length id both hide it.
                if ((dirtyFlags & 0x5002L) != 0) {


                        if (Session != null) {
                            // read Session.latestAtMsgId
                            SessionLatestAtMsgId = Session.getLatestAtMsgId();
                        }


                        // read TextUtils.isEmpty(Session.latestAtMsgId)
                        boolean SessionLatestAtMsgIdIsEmpty = android.text.TextUtils.isEmpty(SessionLatestAtMsgId);
                    if((dirtyFlags& 0x5002L) != 0) {
                        if(SessionLatestAtMsgIdIsEmpty) {
                                dirtyFlags |= 0x10000L;
                        }
                        else {
                                dirtyFlags |= 0x8000L;
                        }
                    }
                    // val TextUtils.isEmpty(Session.latestAtMsgId)
                    SessionLatestAtMsgIdViewGONEViewVISIBLE = ((SessionLatestAtMsgIdIsEmpty) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
                }
                // Content is parsed as HTML into a Spanned, so markup in Session.content appears
                // as styled text in tvContent.
                if ((dirtyFlags & 0x6002L) != 0) {


                    if (Session != null) {
                        // read Session.content
                        SessionContent = Session.getContent();
                    }
                    // read android.text.Html.fromHtml(Session.content)
                    SessionContentGetJavaLangObjectNull = android.text.Html.fromHtml(SessionContent);
                }
                // 0x403a means invalidate-all, vm, vm.showReSend, session or session.stick, which
                // are all the inputs of the row background, so that background depends on both
                // variables.
                if ((dirtyFlags & 0x403aL) != 0) {


                    if (Session != null) {
                        // read Session.stick
                        SessionStick = Session.isStick();
                    }

                    // Of these bits, only the stick-true bit 0x100000 is tested later; it triggers
                    // the extra showReSend read just below.
                    if((dirtyFlags& 0x403aL) != 0) {
                        if(SessionStick) {
                                dirtyFlags |= 0x100000L;
                        }
                        else {
                                dirtyFlags |= 0x80000L;
                        }
                    }
                }
        }
        // a pinned session re-reads vm.showReSend to pick its background
        if ((dirtyFlags & 0x100000L) != 0) {
            // This repeats the showReSend read of the 0x431a branch, because that branch may not
            // have run in this pass, for example when only session.stick changed. The field is
            // registered again under id 3.
            if (vm != null) {
                // read vm.showReSend
                vmShowReSend = vm.showReSend;
            }
            updateRegistration(3, vmShowReSend);
            if (vmShowReSend != null) {
                // read vm.showReSend.get()
                vmShowReSendGetBoolean = vmShowReSend.get();
            }
            vmShowReSendGet = ViewDataBinding.safeUnbox(vmShowReSendGetBoolean);



                if((dirtyFlags & 0x4018L) != 0) {
                    if(vmShowReSendGet) {
                            dirtyFlags |= 0x1000000L;
                            dirtyFlags |= 0x4000000L;
                            dirtyFlags |= 0x40000000L;
                    }
                    else {
                            dirtyFlags |= 0x800000L;
                            dirtyFlags |= 0x2000000L;
                            dirtyFlags |= 0x20000000L;
                    }
                }
                // read !vm.showReSend.get()
                SessionStickVmShowReSendBooleanTrueBooleanFalse = !vmShowReSendGet;
        }
        // When the title is empty, the fallback text is loaded through tvDisplayName's Resources.
        if ((dirtyFlags & 0x4402L) != 0) {



                // read TextUtils.isEmpty(Session.title) ? @string/unknown : Session.title
                if(SessionGetTitleIsEmpty) {
                        SessionGetTitleEmptyTextAndroidStringUnknownSessionGetTitle = this.tvDisplayName.getResources().getString(R.string.unknown);
                }
                else {
                        SessionGetTitleEmptyTextAndroidStringUnknownSessionGetTitle = SessionTitle;
                }
        }
        // The gray selector is used only for a pinned session while showReSend is false. Stick
        // true with showReSend false gives !false = true and the gray selector. Stick false forces
        // false and the common selector whatever showReSend is.
        if ((dirtyFlags & 0x403aL) != 0) {



                if(!SessionStick) {
                    SessionStickVmShowReSendBooleanTrueBooleanFalse = false;
                }
                if(SessionStickVmShowReSendBooleanTrueBooleanFalse) {
                        dirtyFlags |= 0x10000000L;
                }
                else {
                        dirtyFlags |= 0x8000000L;
                }
                // The drawable is resolved against mboundView2, the same view it is applied to
                // under the same 0x403a mask.
                StickTrueVmShowReSendBooleanTrueFalseLayoutIdAndroidDrawableSelectorCommonGrayItemLayoutIdAndroidDrawableSelectorCommonItem = getDrawableFromResource(mboundView2, SessionStickVmShowReSendBooleanTrueBooleanFalse ? R.drawable.selector_common_gray_item : R.drawable.selector_common_item);
        }
        // These four click bindings change only when the vm is replaced or everything is
        // invalidated, never on a Session change.
        if ((dirtyFlags & 0x4010L) != 0) {

            com.pelronor.uimcore.binding.viewadapter.view.ViewAdapter.onClickCommand(this.btnRemove, vmBtnRemoveClick, false);
            com.pelronor.uimcore.binding.viewadapter.view.ViewAdapter.onClickCommand(this.btnTop, vmBtnTopClick, false);
            com.pelronor.uimcore.binding.viewadapter.view.ViewAdapter.onClickCommand(this.mboundView2, vmBtnItemOnClick, false);
            com.pelronor.uimcore.binding.viewadapter.view.ViewAdapter.onClickCommand(this.recentMsgCheckbox, vmCheckBoxClick, false);
        }
        if ((dirtyFlags & 0x4014L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.btnTop, vmBtnTopTvGet);
        }
        // These eight updates share mask 0x4018, so they switch together whenever showReSend or
        // the vm changes.
        if ((dirtyFlags & 0x4018L) != 0) {

            this.flRoot.setSwipeEnable(vmShowReSendBooleanTrue);
            this.mboundView12.setVisibility(vmShowReSendViewGONEViewVISIBLE);
            this.mboundView7.setVisibility(vmShowReSendViewVISIBLEViewGONE);
            this.mboundView8.setVisibility(vmShowReSendViewGONEViewVISIBLE);
            this.recentMsgCheckbox.setVisibility(vmShowReSendViewVISIBLEViewGONE);
            this.tvCount.setVisibility(vmShowReSendViewGONEViewVISIBLE);
            this.tvTime.setVisibility(vmShowReSendViewGONEViewVISIBLE);
            this.vLine.setVisibility(vmShowReSendViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x4102L) != 0) {

            this.imageSheild.setVisibility(SessionShieldStatusViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x403aL) != 0) {

            android.databinding.adapters.ViewBindingAdapter.setBackground(this.mboundView2, StickTrueVmShowReSendBooleanTrueFalseLayoutIdAndroidDrawableSelectorCommonGrayItemLayoutIdAndroidDrawableSelectorCommonItem);
        }
        if ((dirtyFlags & 0x4011L) != 0) {

            com.pelronor.uimchat.widget.SmoothCheckBox.initChecked(this.recentMsgCheckbox, vmIsCheckedGet, (com.pelronor.uimchat.widget.SmoothCheckBox.OnCheckedChangeListener)null);
        }
        // The head image reloads only when the session id, the session type or the Session object
        // changes, not on title or content updates.
        if ((dirtyFlags & 0x40c2L) != 0) {

            com.pelronor.uimchat.binding.adapter.HeadImageViewAdapter.onLoadHeadImage(this.rlHeader, SessionSessionId, SessionSessionType);
        }
        if ((dirtyFlags & 0x5002L) != 0) {

            this.tvAitContent.setVisibility(SessionLatestAtMsgIdViewGONEViewVISIBLE);
        }
        if ((dirtyFlags & 0x6002L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvContent, SessionContentGetJavaLangObjectNull);
        }
        // tvCount takes shield status, unread count and showReSend together, so a change to any of
        // the six inputs in 0x431a reruns this call.
        if ((dirtyFlags & 0x431aL) != 0) {

            com.pelronor.uimchat.binding.adapter.TextViewAdapter.onAudioLengthBind(this.tvCount, SessionShieldStatus, SessionUnreadCnt, vmShowReSendGet);
        }
        if ((dirtyFlags & 0x4402L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvDisplayName, SessionGetTitleEmptyTextAndroidStringUnknownSessionGetTitle);
        }
        if ((dirtyFlags & 0x4802L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvTime, SessionGetTimeGetJavaLangObjectNull);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): vm.isChecked
        flag 1 (0x2L): session
        flag 2 (0x4L): vm.btnTopTv
        flag 3 (0x8L): vm.showReSend
        flag 4 (0x10L): vm
        flag 5 (0x20L): session.stick
        flag 6 (0x40L): session.sessionId
        flag 7 (0x80L): session.sessionType
        flag 8 (0x100L): session.shieldStatus
        flag 9 (0x200L): session.unreadCnt
        flag 10 (0x400L): session.title
        flag 11 (0x800L): session.time
        flag 12 (0x1000L): session.latestAtMsgId
        flag 13 (0x2000L): session.content
        flag 14 (0x4000L): invalidate all
        flags 15 to 30 (0x8000L to 0x40000000L): branch results set inside executeBindings
    flag mapping end*/
}

/*
 * Binds an OOGE session row. Setters and observable callbacks record what changed as bits in
 * mDirtyFlags and request a rebind; executeBindings later takes and clears those bits under the
 * object lock and refreshes only the views whose inputs changed. Three observed sources use local
 * field ids: vm.isShowTime (0), vm.showTime (1) and the message (2). They are registered through
 * updateRegistration, so a replaced object stops being listened to. The message's OOGE payload
 * supplies the title, the HTML content, a check label and the first four operation buttons, while
 * the view model supplies the time row and the click commands.
 */
package com.pelronor.uimchat.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ObservableField;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.Html;
import android.text.Spanned;
import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lqr.optionitemview.OptionItemView;
import com.pelronor.uimchat.BR;
import com.pelronor.uimchat.R;
import com.pelronor.uimchat.binding.adapter.OptionItemViewAdapter;
import com.pelronor.uimchat.service.model.Message;
import com.pelronor.uimchat.service.protobuf.BaseDefine;
import com.pelronor.uimchat.ui.session.message.OOGEItemViewModel;
import com.pelronor.uimcore.binding.command.BindingCommand;
import com.pelronor.uimcore.binding.viewadapter.view.ViewAdapter;

public class ItemSessionOogeLayoutBindingImpl extends ItemSessionOogeLayoutBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    // Both are null because the layout has no included bindings and no views known only by id, so
    // mapBindings finds every view by its binding tag index.
    sIncludes = null;
    sViewsWithIds = null;
  }

  /**
   * Views used only by expressions; each suffix is the view's index in the bindings array built by
   * mapBindings.
   */
  @NonNull
  private final LinearLayout mboundView0;

  @NonNull
  private final TextView mboundView10;

  @NonNull
  private final View mboundView11;

  @NonNull
  private final TextView mboundView12;

  @NonNull
  private final View mboundView4;

  @NonNull
  private final LinearLayout mboundView5;

  @NonNull
  private final TextView mboundView6;

  @NonNull
  private final View mboundView7;

  @NonNull
  private final TextView mboundView8;

  @NonNull
  private final View mboundView9;

  // 0x1 vm.isShowTime, 0x2 vm.showTime, 0x4 message, 0x8 vm, 0x10 message.msgData, 0x20 all;
  // higher bits are set while binding to select which operation hint texts are read
  private long mDirtyFlags = -1;

  /**
   * mapBindings walks the root and fills a 13-slot array indexed by each view's binding tag; the
   * private constructor takes its views from that array.
   */
  public ItemSessionOogeLayoutBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
  }
  private ItemSessionOogeLayoutBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // 3 is the number of observable local fields, ids 0 to 2, handled in onFieldChange. Slots 2, 3
    // and 1 become the public oivPersonMsg, oogeContentText and tvTime.
    super(bindingComponent, root, 3
        , (OptionItemView) bindings[2]
        , (TextView) bindings[3]
        , (TextView) bindings[1]
        );
    this.mboundView0 = (LinearLayout) bindings[0];
    // Each captured view's binding tag is cleared once the view is stored in a field.
    this.mboundView0.setTag(null);
    this.mboundView10 = (TextView) bindings[10];
    this.mboundView10.setTag(null);
    this.mboundView11 = (View) bindings[11];
    this.mboundView11.setTag(null);
    this.mboundView12 = (TextView) bindings[12];
    this.mboundView12.setTag(null);
    this.mboundView4 = (View) bindings[4];
    this.mboundView4.setTag(null);
    this.mboundView5 = (LinearLayout) bindings[5];
    this.mboundView5.setTag(null);
    this.mboundView6 = (TextView) bindings[6];
    this.mboundView6.setTag(null);
    this.mboundView7 = (View) bindings[7];
    this.mboundView7.setTag(null);
    this.mboundView8 = (TextView) bindings[8];
    this.mboundView8.setTag(null);
    this.mboundView9 = (View) bindings[9];
    this.mboundView9.setTag(null);
    this.oivPersonMsg.setTag(null);
    this.oogeContentText.setTag(null);
    this.tvTime.setTag(null);
    // Records this binding on the root, so a later bind or lookup on the same view returns this
    // instance.
    setRootTag(root);
    // Schedules the first full pass, so a freshly built row shows content even before any variable
    // is set.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Assigning instead of OR-ing replaces the -1 start value. Every mask in executeBindings
        // (0x2b, 0x28, 0x29, 0x2a, 0x34) contains 0x20, so the next pass rewrites every view.
        mDirtyFlags = 0x20L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        // Any nonzero bit means executeBindings still has work. No child bindings are consulted
        // because the layout includes none.
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    // Routes by BR id and returns false for any other id, so a caller can tell the value was
    // ignored. A value of the wrong type fails at the cast.
    boolean variableSet = true;
    if (BR.vm == variableId) {
      setVm((OOGEItemViewModel) variable);
    }
    else if (BR.message == variableId) {
      setMessage((Message) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setVm(@Nullable OOGEItemViewModel Vm) {
    // Unlike the message, the vm itself is not registered as an observable. Bit 0x8 makes the next
    // pass re-read its commands and re-register its two observable fields.
    this.mVm = Vm;
    synchronized(this) {
      mDirtyFlags |= 0x8L;
    }
    notifyPropertyChanged(BR.vm);
    super.requestRebind();
  }
  @Override
  public void setMessage(@Nullable Message Message) {
    // Slot 2 moves the property listener from the previous message to this one, or drops it for
    // null, so later msgData changes reach onChangeMessage.
    updateRegistration(2, Message);
    this.mMessage = Message;
    synchronized(this) {
      mDirtyFlags |= 0x4L;
    }
    notifyPropertyChanged(BR.message);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Called when a registered observable fires. Returning true marks the change as relevant, so a
    // rebind follows; an unknown slot returns false.
    switch (localFieldId) {
      case 0 :
        return onChangeVmIsShowTime((ObservableField<Integer>) object, fieldId);
      case 1 :
        return onChangeVmShowTime((ObservableField<String>) object, fieldId);
      case 2 :
        return onChangeMessage((Message) object, fieldId);
    }
    return false;
  }
  private boolean onChangeVmIsShowTime(ObservableField<Integer> VmIsShowTime, int fieldId) {
    // ObservableField reports a set as a change of BR._all, so only that id counts as a new value.
    if (fieldId == BR._all) {
      synchronized(this) {
        mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeVmShowTime(ObservableField<String> VmShowTime, int fieldId) {
    if (fieldId == BR._all) {
      synchronized(this) {
        mDirtyFlags |= 0x2L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeMessage(Message Message, int fieldId) {
    // A whole-object change sets the message bit and a msgData change sets 0x10; both are in the
    // 0x34 mask that rebuilds the OOGE content.
    if (fieldId == BR._all) {
      synchronized(this) {
        mDirtyFlags |= 0x4L;
      }
      return true;
    }
    else if (fieldId == BR.msgData) {
      synchronized(this) {
        mDirtyFlags |= 0x10L;
      }
      return true;
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    // Reading and clearing happen in one locked step, so a change arriving during this pass sets
    // fresh bits for the next pass instead of being lost.
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    OOGEItemViewModel vm = mVm;
    Message message = mMessage;
    BindingCommand btnClickCallMethod3 = null;
    BindingCommand btnClickCallMethod0 = null;
    BindingCommand btnClickOOGEDetail = null;
    BindingCommand btnClickCallMethod1 = null;
    BindingCommand btnClickCallMethod2 = null;
    ObservableField<Integer> vmIsShowTime = null;
    int vmIsShowTimeGetInt = 0;
    ObservableField<String> vmShowTime = null;
    String vmShowTimeGet = null;
    BaseDefine.MsgData messageMsgData = null;
    BaseDefine.OOGEMsg oogeMsg = null;
    String oogeTitle = null;
    String oogeId = null;
    Spanned oogeContentSpanned = null;
    String oogeCheckText = null;
    boolean hasOperation0 = false;
    boolean hasOperation1 = false;
    boolean hasOperation2 = false;
    boolean hasOperation3 = false;
    int operation0Visibility = 0;
    int operation1Visibility = 0;
    int operation2Visibility = 0;
    int operation3Visibility = 0;
    String operation0HintText = null;
    String operation1HintText = null;
    String operation2HintText = null;
    String operation3HintText = null;
    String operation0Text = null;
    String operation1Text = null;
    String operation2Text = null;
    String operation3Text = null;

    // 0x2b covers isShowTime, showTime, vm and all, so a change to the message alone skips every
    // view-model read.
    if ((dirtyFlags & 0x2bL) != 0) {


        // The commands are plain fields, read only when the vm is replaced or everything is
        // invalidated. A null vm leaves all five null.
        if (((dirtyFlags & 0x28L) != 0)) {

            if (vm != null) {
                // read vm.btnClickCallMethod3
                btnClickCallMethod3 = vm.btnClickCallMethod3;
                // read vm.btnClickCallMethod0
                btnClickCallMethod0 = vm.btnClickCallMethod0;
                // read vm.btnClickOOGEDetail
                btnClickOOGEDetail = vm.btnClickOOGEDetail;
                // read vm.btnClickCallMethod1
                btnClickCallMethod1 = vm.btnClickCallMethod1;
                // read vm.btnClickCallMethod2
                btnClickCallMethod2 = vm.btnClickCallMethod2;
            }
        }
        // safeUnbox turns a missing value into 0, which as a visibility is View.VISIBLE, so with
        // no vm or an empty field tvTime is shown.
        if (((dirtyFlags & 0x29L) != 0)) {

            if (vm != null) {
                // read vm.isShowTime
                vmIsShowTime = vm.isShowTime;
            }
            // Re-registering slot 0 against the current vm's field stops an old vm's field from
            // triggering updates; null simply unregisters.
            updateRegistration(0, vmIsShowTime);

            // read vm.isShowTime.get()
            vmIsShowTimeGetInt = ViewDataBinding.safeUnbox(vmIsShowTime != null ? vmIsShowTime.get() : null);
        }
        if (((dirtyFlags & 0x2aL) != 0)) {

            if (vm != null) {
                // read vm.showTime
                vmShowTime = vm.showTime;
            }
            // Same for slot 1. vmShowTimeGet stays null when the vm or the field is missing, which
            // clears tvTime's text.
            updateRegistration(1, vmShowTime);


            if (vmShowTime != null) {
                // read vm.showTime.get()
                vmShowTimeGet = vmShowTime.get();
            }
        }
    }
    // Each step tolerates null. A null message, msgData or oogeMsg leaves the title, id and
    // content null and the count 0, so all operations are hidden with empty text and no check
    // label is shown.
    if ((dirtyFlags & 0x34L) != 0) {


        if (message != null) {
            // read message.msgData
            messageMsgData = message.getMsgData();
        }


        if (messageMsgData != null) {
            // read message.msgData.oogeMsg
            oogeMsg = messageMsgData.getOogeMsg();
        }

        String oogeDeepLink = null;
        String oogeContent = null;
        int oogeOperationCount = 0;
        // Example: with a count of 2, hasOperation0 and hasOperation1 are true and hasOperation2
        // and hasOperation3 are false. The first two operation views show and the other two are
        // GONE with empty text.
        if (oogeMsg != null) {
            // read oogeMsg.title
            oogeTitle = oogeMsg.getTitle();
            // read oogeMsg.deepLink
            oogeDeepLink = oogeMsg.getDeepLink();
            // read oogeMsg.content
            oogeContent = oogeMsg.getContent();
            // read oogeMsg.oogeOperationCount
            oogeOperationCount = oogeMsg.getOogeOperationCount();
            // read oogeMsg.oogeId
            oogeId = oogeMsg.getOogeId();
        }
        // read oogeDeepLink.empty
        boolean oogeDeepLinkEmpty = TextUtils.isEmpty(oogeDeepLink);
        // read Html.fromHtml(oogeContent)
        oogeContentSpanned = (oogeContent != null) ? Html.fromHtml(oogeContent) : null;
        // read oogeMsg.oogeOperationCount > 2
        hasOperation2 = oogeOperationCount > 2;
        // read oogeMsg.oogeOperationCount > 1
        hasOperation1 = oogeOperationCount > 1;
        // read oogeMsg.oogeOperationCount > 3
        hasOperation3 = oogeOperationCount > 3;
        // read oogeMsg.oogeOperationCount > 0
        hasOperation0 = oogeOperationCount > 0;
        // These bits are set only on the local copy, not on mDirtyFlags. Of them, 0x2000, 0x20000,
        // 0x8000 and 0x200000 gate the hint reads for operations 0, 1, 2 and 3 below.
        if((dirtyFlags & 0x34L) != 0) {
            if(oogeDeepLinkEmpty) {
                    dirtyFlags |= 0x800L;
            }
            else {
                    dirtyFlags |= 0x400L;
            }
        }
        if((dirtyFlags & 0x34L) != 0) {
            if(hasOperation2) {
                    dirtyFlags |= 0x8000L;
                    dirtyFlags |= 0x800000L;
            }
            else {
                    dirtyFlags |= 0x4000L;
                    dirtyFlags |= 0x400000L;
            }
        }
        if((dirtyFlags & 0x34L) != 0) {
            if(hasOperation1) {
                    dirtyFlags |= 0x200L;
                    dirtyFlags |= 0x20000L;
            }
            else {
                    dirtyFlags |= 0x100L;
                    dirtyFlags |= 0x10000L;
            }
        }
        if((dirtyFlags & 0x34L) != 0) {
            if(hasOperation3) {
                    dirtyFlags |= 0x80L;
                    dirtyFlags |= 0x200000L;
            }
            else {
                    dirtyFlags |= 0x40L;
                    dirtyFlags |= 0x100000L;
            }
        }
        if((dirtyFlags & 0x34L) != 0) {
            if(hasOperation0) {
                    dirtyFlags |= 0x2000L;
                    dirtyFlags |= 0x80000L;
            }
            else {
                    dirtyFlags |= 0x1000L;
                    dirtyFlags |= 0x40000L;
            }
        }

        // TextUtils.isEmpty is true for null or "", so a missing deep link gives a null label, and
        // a present one gives the oogmsg_check string.
        oogeCheckText = ((oogeDeepLinkEmpty) ? (null) : (oivPersonMsg.getResources().getString(R.string.oogmsg_check)));
        // GONE also removes the view from layout, so the remaining operations take up the freed
        // space.
        operation0Visibility = ((hasOperation0) ? (View.VISIBLE) : (View.GONE));
        operation2Visibility = ((hasOperation2) ? (View.VISIBLE) : (View.GONE));
        operation1Visibility = ((hasOperation1) ? (View.VISIBLE) : (View.GONE));
        operation3Visibility = ((hasOperation3) ? (View.VISIBLE) : (View.GONE));
    }
    // Operation n is fetched only when the count exceeds n, so getOogeOperation is never given an
    // index at or past the count. A null operation leaves its hint null.
    if ((dirtyFlags & 0x2000L) != 0) {

            if (oogeMsg != null) {
                // read oogeMsg.getOogeOperation(0)
                BaseDefine.OOGEOperation oogeOperation0 = oogeMsg.getOogeOperation(0);


                if (oogeOperation0 != null) {
                    // read oogeMsg.getOogeOperation(0).hintText
                    operation0HintText = oogeOperation0.getHintText();
                }
            }
    }
    // Gated by hasOperation2 through bit 0x8000.
    if ((dirtyFlags & 0x8000L) != 0) {

            if (oogeMsg != null) {
                // read oogeMsg.getOogeOperation(2)
                BaseDefine.OOGEOperation oogeOperation2 = oogeMsg.getOogeOperation(2);


                if (oogeOperation2 != null) {
                    // read oogeMsg.getOogeOperation(2).hintText
                    operation2HintText = oogeOperation2.getHintText();
                }
            }
    }
    // Gated by hasOperation3 through bit 0x200000.
    if ((dirtyFlags & 0x200000L) != 0) {

          if (oogeMsg != null) {
              // read oogeMsg.getOogeOperation(3)
              BaseDefine.OOGEOperation oogeOperation3 = oogeMsg.getOogeOperation(3);


              if (oogeOperation3 != null) {
                  // read oogeMsg.getOogeOperation(3).hintText
                  operation3HintText = oogeOperation3.getHintText();
              }
          }
    }
    // Gated by hasOperation1 through bit 0x20000.
    if ((dirtyFlags & 0x20000L) != 0) {

        if (oogeMsg != null) {
            // read oogeMsg.getOogeOperation(1)
            BaseDefine.OOGEOperation oogeOperation1 = oogeMsg.getOogeOperation(1);


            if (oogeOperation1 != null) {
                // read oogeMsg.getOogeOperation(1).hintText
                operation1HintText = oogeOperation1.getHintText();
            }
        }
    }
    if ((dirtyFlags & 0x34L) != 0) {

            // A hidden operation gets "" and a shown one gets its hint, which can still be null if
            // the operation was null.
            operation2Text = ((hasOperation2) ? (operation2HintText) : (""));
            operation3Text = ((hasOperation3) ? (operation3HintText) : (""));
            operation1Text = ((!hasOperation1) ? ("") : (operation1HintText));
            operation0Text = ((hasOperation0) ? (operation0HintText) : (""));
    }
    if ((dirtyFlags & 0x34L) != 0) {

        // Each operation's text view and the plain View indexed just before it share that
        // operation's visibility. mboundView5 also follows operation 0, so with no operations that
        // layout is hidden too.
        TextViewBindingAdapter.setText(this.mboundView10, operation2Text);
        this.mboundView10.setVisibility(operation2Visibility);
        this.mboundView11.setVisibility(operation3Visibility);
        // oivPersonMsg receives three values from the OOGE payload: the id through
        // onSwichClickableBindLeftImg, the title through onSwichLiftableBind, and the check label
        // through onSwichClickableBind.
        OptionItemViewAdapter.onSwichClickableBindLeftImg(this.oivPersonMsg, oogeId);
        TextViewBindingAdapter.setText(this.mboundView12, operation3Text);
        this.mboundView12.setVisibility(operation3Visibility);
        this.mboundView4.setVisibility(operation0Visibility);
        this.mboundView5.setVisibility(operation0Visibility);
        OptionItemViewAdapter.onSwichLiftableBind(this.oivPersonMsg, oogeTitle);
        TextViewBindingAdapter.setText(this.mboundView6, operation0Text);
        this.mboundView6.setVisibility(operation0Visibility);
        this.mboundView7.setVisibility(operation1Visibility);
        TextViewBindingAdapter.setText(this.mboundView8, operation1Text);
        this.mboundView8.setVisibility(operation1Visibility);
        this.mboundView9.setVisibility(operation2Visibility);
        OptionItemViewAdapter.onSwichClickableBind(this.oivPersonMsg, oogeCheckText);
        // The Spanned from Html.fromHtml keeps the content's markup as styling; null content
        // clears the text.
        TextViewBindingAdapter.setText(this.oogeContentText, oogeContentSpanned);
    }
    // Click commands change only with the vm. Operations 0 to 3 go to mboundView6, 8, 10 and 12 in
    // turn, and the option item opens the detail command.
    if ((dirtyFlags & 0x28L) != 0) {

        ViewAdapter.onClickCommand(this.mboundView10, btnClickCallMethod2
            , false);
        ViewAdapter.onClickCommand(this.mboundView12, btnClickCallMethod3
            , false);
        ViewAdapter.onClickCommand(this.mboundView6, btnClickCallMethod0
            , false);
        ViewAdapter.onClickCommand(this.mboundView8, btnClickCallMethod1
            , false);
        ViewAdapter.onClickCommand(this.oivPersonMsg, btnClickOOGEDetail
            , false);
    }
    // tvTime's text and visibility are refreshed separately, so a change to one ObservableField
    // leaves the other untouched.
    if ((dirtyFlags & 0x2aL) != 0) {

        TextViewBindingAdapter.setText(this.tvTime, vmShowTimeGet);
    }
    if ((dirtyFlags & 0x29L) != 0) {

        this.tvTime.setVisibility(vmIsShowTimeGetInt);
    }
  }
}

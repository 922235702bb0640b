/*
 * Concrete binding for activity_show_big_image that pushes a ShowHeadViewModel into the PhotoView
 * and the included toolbar. Setters and observable-change callbacks only set bits in mDirtyFlags
 * and request a rebind. executeBindings later snapshots and clears those bits and refreshes only
 * the targets whose inputs changed. The toolbar binding is driven through its own setters and then
 * executed from executeBindings, and invalidation, pending-binding checks and the lifecycle owner
 * are forwarded to it as well.
 */
package com.pelronor.uimchat.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;

import com.pelronor.uimchat.BR;
import com.pelronor.uimchat.R;

public class ActivityShowBigImageBindingImpl extends ActivityShowBigImageBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    // Four binding slots: 0 is the root layout, 1 the PhotoView, 2 the included toolbar (listed
    // here with its layout) and 3 the progress bar, found by its id through sViewsWithIds.
    sIncludes = new ViewDataBinding.IncludedLayouts(4);
    sIncludes.setIncludes(0, 
        new String[] {"include_toolbar"},
        new int[] {2},
        new int[] {R.layout.include_toolbar});
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.pb, 3);
  }
  // views
  @NonNull
  private final com.zhy.autolayout.AutoLinearLayout mboundView0;

  public ActivityShowBigImageBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
  }
  private ActivityShowBigImageBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Two observable local fields: id 0 for the toolbar binding and id 1 for showVM.title,
    // matching the cases in onFieldChange.
    super(bindingComponent, root, 2
        , (android.widget.ProgressBar) bindings[3]
        , (com.bm.library.PhotoView) bindings[1]
        , (com.pelronor.uimchat.databinding.IncludeToolbarBinding) bindings[2]
        );
    this.mboundView0 = (com.zhy.autolayout.AutoLinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.pv.setTag(null);
    setRootTag(root);
    // Replaces the all-ones initial value of mDirtyFlags with the single full-refresh flag before
    // the first pass.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Flag 0x8 falls inside both the 0xe and 0xc masks and is the only trigger for
        // setShowBack(true), so a full invalidation rebinds every target.
        mDirtyFlags = 0x8L;
    }
    titleInclude.invalidateAll();
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    // Pending work in the toolbar binding also counts as pending for this binding.
    if (titleInclude.hasPendingBindings()) {
        return true;
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    if (BR.showVM == variableId) {
      setShowVM((com.pelronor.uimchat.ui.component.showbigimage.showhead.ShowHeadViewModel) variable);
    }
    else {
      // Any id other than BR.showVM returns false, so the caller can tell the variable has no slot
      // here.
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setShowVM(@Nullable com.pelronor.uimchat.ui.component.showbigimage.showhead.ShowHeadViewModel ShowVM) {
    this.mShowVM = ShowVM;
    synchronized(this) {
      // Flag 0x4 makes the next executeBindings reread clickBigImage, backClick and title from the
      // new model, including the case where the model is cleared to null.
      mDirtyFlags |= 0x4L;
    }
    notifyPropertyChanged(BR.showVM);
    super.requestRebind();
  }

  @Override
  public void setLifecycleOwner(@Nullable android.arch.lifecycle.LifecycleOwner lifecycleOwner) {
    super.setLifecycleOwner(lifecycleOwner);
    // Forwarded so the included toolbar binding uses the same lifecycle owner.
    titleInclude.setLifecycleOwner(lifecycleOwner);
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0 :
        return onChangeTitleInclude((com.pelronor.uimchat.databinding.IncludeToolbarBinding) object, fieldId);
      case 1 :
        return onChangeShowVMTitle((android.databinding.ObservableField<java.lang.String>) object, fieldId);
    }
    return false;
  }
  private boolean onChangeTitleInclude(com.pelronor.uimchat.databinding.IncludeToolbarBinding TitleInclude, int fieldId) {
    // Only a change reported as BR._all marks the toolbar dirty; any narrower field id returns
    // false and is ignored.
    if (fieldId == BR._all) {
      synchronized(this) {
          mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeShowVMTitle(android.databinding.ObservableField<java.lang.String> ShowVMTitle, int fieldId) {
    if (fieldId == BR._all) {
      synchronized(this) {
          // Example: when the title field changes, flag 0x2 passes the 0xe mask but not 0xc, so
          // the next pass calls only titleInclude.setTitle and leaves the click commands
          // untouched.
          mDirtyFlags |= 0x2L;
      }
      return true;
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      // Copying and clearing under the lock means a change that arrives while bindings run sets
      // fresh bits and schedules another pass instead of being lost.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    java.lang.String showVMTitleGet = null;
    com.pelronor.uimcore.binding.command.BindingCommand showVMClickBigImage = null;
    com.pelronor.uimcore.binding.command.BindingCommand showVMBackClick = null;
    com.pelronor.uimchat.ui.component.showbigimage.showhead.ShowHeadViewModel showVM = mShowVM;
    android.databinding.ObservableField<java.lang.String> showVMTitle = null;

    if ((dirtyFlags & 0xeL) != 0) {


        if ((dirtyFlags & 0xcL) != 0) {

            if (showVM != null) {
                // read showVM.clickBigImage
                showVMClickBigImage = showVM.clickBigImage;
                // read showVM.backClick
                showVMBackClick = showVM.backClick;
            }
        }

            if (showVM != null) {
                // read showVM.title
                showVMTitle = showVM.title;
            }
            // Moves the observer from any previous title field to the current one, or drops it
            // when the field is null, so title changes reach onFieldChange as local field 1.
            updateRegistration(1, showVMTitle);


            if (showVMTitle != null) {
                // read showVM.title.get()
                showVMTitleGet = showVMTitle.get();
            }
    }
    if ((dirtyFlags & 0xcL) != 0) {

        // With a null model both commands stay null and are passed on as null.
        com.pelronor.uimcore.binding.viewadapter.view.ViewAdapter.onClickCommand(this.pv, showVMClickBigImage, false);
        this.titleInclude.setBackCommand(showVMBackClick);
    }
    if ((dirtyFlags & 0x8L) != 0) {

        this.titleInclude.setShowBack(true);
    }
    if ((dirtyFlags & 0xeL) != 0) {

        this.titleInclude.setTitle(showVMTitleGet);
    }
    // Runs the toolbar binding after the setters above, so its views reflect the values set in
    // this pass.
    executeBindingsOn(titleInclude);
  }
  private  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): titleInclude
      flag 1 (0x2L): showVM.title
      flag 2 (0x4L): showVM
      flag 3 (0x8L): null
    flag mapping end*/
}

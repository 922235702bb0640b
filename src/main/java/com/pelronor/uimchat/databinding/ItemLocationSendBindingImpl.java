/*
 * Concrete binding for item_location_send that turns one Message into three properties of a single
 * status label: its text, text colour and visibility. Setters and property-change callbacks only
 * set bits in mDirtyFlags and request a rebind; executeBindings later takes and clears those bits
 * under a lock, reads only the Message getters the set bits call for, and writes only the label
 * properties that depend on them. The other views are located through sViewsWithIds and passed to
 * the parent unchanged; nothing in this class writes to them.
 */
package com.pelronor.uimchat.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.pelronor.uimchat.BR;
import com.pelronor.uimchat.R;
import com.pelronor.uimchat.service.model.Message;

import de.hdodenhof.circleimageview.CircleImageView;

public class ItemLocationSendBindingImpl extends ItemLocationSendBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // Maps each view that has an id to its slot in the array mapBindings fills; slots 0 and 1,
        // the root layout and the status label, have no entry and are located through their layout
        // tags instead.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tvTime, 2);
        sViewsWithIds.put(R.id.llError, 3);
        sViewsWithIds.put(R.id.tvRetry, 4);
        sViewsWithIds.put(R.id.ivError, 5);
        sViewsWithIds.put(R.id.pbSending, 6);
        sViewsWithIds.put(R.id.tvName, 7);
        sViewsWithIds.put(R.id.tvTitle, 8);
        sViewsWithIds.put(R.id.ivLocation, 9);
        sViewsWithIds.put(R.id.ivAvatar, 10);
    }
    // views
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    private final TextView mboundView1;

    public ItemLocationSendBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 11 is the array size, covering slots 0 through 10 read in the private constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private ItemLocationSendBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // localFieldCount 1 gives a single observable slot, id 0, which setMessage registers and
        // onFieldChange dispatches on; the casts follow the slot numbers in sViewsWithIds.
        super(bindingComponent, root, 1
            , (CircleImageView) bindings[10]
            , (CircleImageView) bindings[5]
            , (ImageView) bindings[9]
            , (LinearLayout) bindings[3]
            , (ProgressBar) bindings[6]
            , (TextView) bindings[7]
            , (TextView) bindings[4]
            , (TextView) bindings[2]
            , (TextView) bindings[8]
            );
        this.mboundView0 = (LinearLayout) bindings[0];
        // Once a view is located, its layout tag is no longer needed and is cleared; setRootTag
        // then tags the root with this binding so it can be found again from the view.
        this.mboundView0.setTag(null);
        this.mboundView1 = (TextView) bindings[1];
        this.mboundView1.setTag(null);
        setRootTag(root);
        // Forces the first full bind: the all-ones initial flags are overwritten with 0x8, and
        // every mask executeBindings tests includes that bit.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, dropping earlier bits; 0x8 alone still matches masks
                // 0xf, 0xb and 0x9, so text, colour and visibility are all rewritten.
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts; executeBindings zeroes the field, so this is false right after a
            // bind until a setter or callback marks something again.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only BR.message is accepted; any other id returns false and leaves the binding
        // untouched, while a value of the wrong type fails at the cast with ClassCastException.
        if (BR.message == variableId) {
            setMessage((Message) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setMessage(@Nullable Message Message) {
        // Registers the new Message as observable slot 0 so its property-change events reach
        // onFieldChange.
        updateRegistration(0, Message);
        this.mMessage = Message;
        synchronized(this) {
            // Bit 0x1 is in every mask executeBindings tests, so replacing the Message refreshes
            // all three label properties.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.message);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeMessage((Message) object, fieldId);
        }
        return false;
    }
    private boolean onChangeMessage(Message Message, int fieldId) {
        // _all means any property may have changed, so it marks the same bit as replacing the
        // Message; an unrecognised field id returns false and marks nothing.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == BR.unReadStatus) {
            synchronized(this) {
                    // Sets 0x2, which masks 0xf and 0xb match but 0x9 does not: label text and
                    // colour are recomputed, visibility is left alone.
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        else if (fieldId == BR.status) {
            synchronized(this) {
                    // Sets 0x4, matched only by 0xf, so just the text is redone; for example
                    // status going from 0 to 1 while unReadStatus is 1 switches the label to the
                    // first text.
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Taking and clearing the flags together under the lock means changes that arrive
            // while the views are being written set fresh bits for the next pass instead of being
            // lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // message
        Message message = mMessage;
        // message.unReadStatus
        int messageUnReadStatus = 0;
        // message.unReadStatus == 1
        boolean messageUnReadStatus1 = false;
        // message.status
        int messageStatus = 0;
        // message.status == 1
        boolean messageStatus1 = false;
        // message.unReadStatus == 1 ? message.status == 1 : false
        boolean messageUnReadStatus1MessageStatus1 = false;
        // message.unReadStatus == 1 ? @color/icon_hover_gray_color : @color/icon_hover_bule_color
        int messageUnReadStatus1Color = 0;
        // message.sessionType
        int messageSessionType = 0;
        // read state label shown in mboundView1
        java.lang.String messageStatus1MboundView1Androi = null;
        // message.sessionType == 1
        boolean messageSessionType1 = false;

        if ((dirtyFlags & 0xfL) != 0) {



                // With a null Message every read stays 0, so the label ends up with the second
                // text, the second colour and GONE.
                if (message != null) {
                    // read message.unReadStatus
                    messageUnReadStatus = message.getUnReadStatus();
                }


                // read message.unReadStatus == 1
                messageUnReadStatus1 = (messageUnReadStatus) == (1);
            if((dirtyFlags & 0xfL) != 0) {
                if(messageUnReadStatus1) {
                        // Bits 0x10 through 0x800 are only ever added to this local copy, never to
                        // mDirtyFlags; they record which branch was taken and gate later reads, as
                        // 0x80 does below.
                        dirtyFlags |= 0x80L;
                }
                else {
                        dirtyFlags |= 0x40L;
                }
            }
            if((dirtyFlags & 0xbL) != 0) {
                if(messageUnReadStatus1) {
                        dirtyFlags |= 0x200L;
                }
                else {
                        dirtyFlags |= 0x100L;
                }
            }
        }
        if ((dirtyFlags & 0xbL) != 0) {

                // read message.unReadStatus == 1 ? @color/icon_hover_gray_color : @color/icon_hover_bule_color
                messageUnReadStatus1Color = ((messageUnReadStatus1) ? (getColorFromResource(mboundView1, R.color.icon_hover_gray_color)) : (getColorFromResource(mboundView1, R.color.icon_hover_bule_color)));
        }
        if ((dirtyFlags & 0x9L) != 0) {



                if (message != null) {
                    // read message.sessionType
                    messageSessionType = message.getSessionType();
                }


                // read message.sessionType == 1
                messageSessionType1 = (messageSessionType) == (1);
            if((dirtyFlags & 0x9L) != 0) {
                if(messageSessionType1) {
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x10L;
                }
            }
        }
        // status is read only when unReadStatus is 1 (bit 0x80); otherwise messageStatus1 stays
        // false, which the following ternary discards anyway.
        if ((dirtyFlags & 0x80L) != 0) {

                if (message != null) {
                    // read message.status
                    messageStatus = message.getStatus();
                }


                // read message.status == 1
                messageStatus1 = (messageStatus) == (1);
        }
        if ((dirtyFlags & 0xfL) != 0) {

                // read message.unReadStatus == 1 ? message.status == 1 : false
                messageUnReadStatus1MessageStatus1 = ((messageUnReadStatus1) ? (messageStatus1) : (false));
            if((dirtyFlags & 0xfL) != 0) {
                if(messageUnReadStatus1MessageStatus1) {
                        dirtyFlags |= 0x800L;
                }
                else {
                        dirtyFlags |= 0x400L;
                }
            }
                if (messageUnReadStatus1MessageStatus1) {
                    messageStatus1MboundView1Androi = "\u5df2\u8bfb";
                }
                else {
                    messageStatus1MboundView1Androi = "\u672a\u8bfb";
                }
        }
        if ((dirtyFlags & 0xbL) != 0) {

            this.mboundView1.setTextColor(messageUnReadStatus1Color);
        }
        if ((dirtyFlags & 0x9L) != 0) {

            // Visible only for sessionType 1; GONE removes the label from layout, so it takes no
            // space for other session types.
            this.mboundView1.setVisibility(((messageSessionType1) ? (View.VISIBLE) : (View.GONE)));
        }
        if ((dirtyFlags & 0xfL) != 0) {

            // Runs on every pass, because setters and callbacks only ever set bits within 0xf.
            TextViewBindingAdapter.setText(this.mboundView1, messageStatus1MboundView1Androi);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): message
        flag 1 (0x2L): message.unReadStatus
        flag 2 (0x4L): message.status
        flag 3 (0x8L): null
        flag 4 (0x10L): message.sessionType == 1
        flag 5 (0x20L): message.sessionType == 1
        flag 6 (0x40L): message.unReadStatus == 1
        flag 7 (0x80L): message.unReadStatus == 1
        flag 8 (0x100L): message.unReadStatus == 1 ? @color/icon_hover_gray_color : @color/icon_hover_bule_color
        flag 9 (0x200L): message.unReadStatus == 1 ? @color/icon_hover_gray_color : @color/icon_hover_bule_color
        flag 10 (0x400L): message.unReadStatus == 1 ? message.status == 1 : false
        flag 11 (0x800L): message.unReadStatus == 1 ? message.status == 1 : false
    flag mapping end*/
}

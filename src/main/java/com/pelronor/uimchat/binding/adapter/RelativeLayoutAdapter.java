/*
 * Sizes and rearranges RelativeLayouts from bound values: the width of an audio bubble from its
 * duration, and the placement of child views by item count. The count adapters rely on fixed child
 * positions, so the layout XML must keep that child order.
 */
package com.pelronor.uimchat.binding.adapter;

import android.databinding.BindingAdapter;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.lqr.recyclerview.LQRRecyclerView;
import com.pelronor.uimchat.utils.UIUtils;

public class RelativeLayoutAdapter {

    /**
     * Both bounds are in pixels and are computed once, when the class loads.
     */
    private final static int maxLength = UIUtils.dip2Px(200);

    private final static int minLength = UIUtils.dip2Px(65);

    @BindingAdapter(requireAll = false, value = "audioTime")
    public static void onAudioLengthBind(RelativeLayout mRelativeLayout, long audioTime) {
        ViewGroup.LayoutParams mDrawerLayoutParams1 = mRelativeLayout.getLayoutParams();
        if (mDrawerLayoutParams1 != null) {
            // audioTime is cast to int before doubling. For 10 the width is about 65 + 20 + 20 =
            // 105 dp, and the 200 dp cap is reached once the value passes about 57.
            int length = minLength + UIUtils.dip2Px((int) audioTime * 2) + UIUtils.dip2Px(20);
            if(length <= maxLength) {
                mDrawerLayoutParams1.width = length;
            }else {
                mDrawerLayoutParams1.width = maxLength;
            }

            mRelativeLayout.setLayoutParams(mDrawerLayoutParams1);
        }
    }


    @BindingAdapter(requireAll = false, value = "below")
    public static void onRelativeLayoutBelowBind(RelativeLayout mRelativeLayout, int size) {

        // Child 0 must be the LQRRecyclerView and child 1 a RelativeLayout, which is placed below
        // it with fresh params. A count of exactly 8 matches neither this adapter nor the itemSize
        // adapter.
        if (size < 8) {
            LQRRecyclerView mLQRRecyclerView = (LQRRecyclerView) mRelativeLayout.getChildAt(0);
            RelativeLayout mRelativeLayout1 = (RelativeLayout) mRelativeLayout.getChildAt(1);


            RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            lp.addRule(RelativeLayout.BELOW, mLQRRecyclerView.getId());
            mRelativeLayout1.setLayoutParams(lp);
        }

    }

@BindingAdapter(requireAll = false, value = "itemSize")
    public static void onRelativeLayoutBind(RelativeLayout mRelativeLayout, int size) {
        if(size > 8) {
            // Keeps only child 0, which must be a LinearLayout, and re-adds it pinned to the
            // bottom; every other child is removed.
            LinearLayout mDrawerLayout = (LinearLayout) mRelativeLayout.getChildAt(0);
            mRelativeLayout.removeAllViews();

            RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            if(lp != null) {
                lp.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                mRelativeLayout.addView(mDrawerLayout, lp);
            }

        }
    }
}

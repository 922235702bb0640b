/*
 * For more than 8 items, replaces the list's layout params with full-width, wrap-content
 * RelativeLayout params carrying a 130dp bottom margin, so any rules from the previous params are
 * lost; 8 or fewer items change nothing.
 */
package com.pelronor.uimchat.binding.adapter;

import android.databinding.BindingAdapter;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.lcodecore.tkrefreshlayout.utils.DensityUtil;
import com.lqr.recyclerview.LQRRecyclerView;

public class RecycleViewAdapter {

   @BindingAdapter(requireAll = false, value = "itemSize")
    public static void onLQRRecyclerViewbind(LQRRecyclerView mLQRRecyclerView, int size) {

       if(size > 8){
           RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
           lp.bottomMargin = DensityUtil.dp2px(mLQRRecyclerView.getContext(),130);
           mLQRRecyclerView.setLayoutParams(lp);
       }

    }
}

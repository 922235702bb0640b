/*
 * Runs a full-screen search over a dimmed background. As soon as the search view attaches to the
 * window, it is opened through a posted message. Its open animation fades the background to 75%
 * opacity over the same duration. Closing hides the result list, fades the background back to 0,
 * and finishes the activity when the close animation ends. Back presses and taps on the background
 * close the search first. Submitted queries go to the view model, and each text change reveals the
 * results list.
 */
package com.pelronor.uimchat.ui.component.search;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;

import com.pelronor.uimchat.BR;
import com.pelronor.uimchat.R;
import com.pelronor.uimchat.base.IUIMActivity;
import com.pelronor.uimchat.databinding.ActivitySearchBinding;
import com.pelronor.uimchat.utils.ActivityUtils;
import com.pelronor.uimchat.widget.SearchView;
import com.pelronor.uimcore.base.BaseActivity;
import com.pelronor.uimcore.base.IBaseView;

/**
 * 搜索结果页面
 */
public class SearchActivity extends BaseActivity<ActivitySearchBinding, SearchViewModel>
        implements SearchView.OnQueryTextListener, SearchView.OnVisibilityListener, IBaseView, IUIMActivity {


    /**
     * Created during construction, so it posts to the looper of the thread that built the
     * activity; it is used to defer opening the search view.
     */
    Handler mHandler = new Handler();

    /**
     * Static entry point, so callers don't build the intent themselves.
     */
    public static void goSearch(Context context) {
        ActivityUtils.startActivity(context, SearchActivity.class);
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.activity_search;
    }

    @Override
    public int initVariableId() {
        return BR.vm;
    }

    @Override
    public void initData() {

    }

    @Override
    public void initView() {

    }

    @Override
    public void initListener() {
        binding.bgView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Hides only while visible, so a tap during or after closing does not restart the
                // close.
                if (null != binding.searchHolder && binding.searchHolder.isVisible()) {
                    binding.searchHolder.hideSearch();
                }
            }
        });


        binding.searchHolder.addQueryTextListener(this);

        binding.searchHolder.setOnVisibilityListener(this);

        binding.searchHolder.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
                // Posting defers showSearch until after this attach callback returns, rather than
                // opening the view while it is still being attached.
                mHandler.post(() -> {
                    if (null != binding.searchHolder) {
                        binding.searchHolder.showSearch();
                    }
                });
            }

            @Override
            public void onViewDetachedFromWindow(View v) {

            }
        });

        binding.searchHolder.setOpenAnimatorListenerAdapter(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                super.onAnimationStart(animation);
                // Runs from 0 to 0.75 with the open animation's duration, so the background
                // reaches 75% opacity exactly as the search view finishes opening.
                ValueAnimator valueAnimator = ValueAnimator.ofFloat(0, 0.75f);
                valueAnimator.setDuration(animation.getDuration());
                valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                    @Override
                    public void onAnimationUpdate(ValueAnimator animation) {
                        if (null != binding.bgView) {
                            binding.bgView.setAlpha((Float) animation.getAnimatedValue());
                        }
                    }
                });
                valueAnimator.start();
            }
        });


        binding.searchHolder.setCloseAnimatorListenerAdapter(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {

                // If either view is already gone, it returns early: the list is not hidden and no
                // fade runs.
                if (null == binding.rvMember || null == binding.bgView) {
                    return;
                }

                // The result list is hidden at once, so only the background fades during the
                // close.
                binding.rvMember.setVisibility(View.GONE);

                super.onAnimationStart(animation);
                ValueAnimator valueAnimator = ValueAnimator.ofFloat(0.75f, 0);
                valueAnimator.setDuration(animation.getDuration());
                valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                    @Override
                    public void onAnimationUpdate(ValueAnimator animation) {
                        // A NullPointerException during the fade is handled by routing through the
                        // back logic instead of crashing.
                        try {
                            if (null != binding.bgView) {
                                binding.bgView.setAlpha((Float) animation.getAnimatedValue());
                            }
                        } catch (NullPointerException e) {
                            onBackPressedSupport();
                        }


                    }
                });
                valueAnimator.start();

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                // Ending the close animation ends the activity, so closing the search view and
                // leaving the screen are the same action.
                finish();
            }
        });

    }


    @Override
    public void onBackPressedSupport() {
        try {
            // Back first closes an open search view, and only a second back press reaches the
            // default handling. A NullPointerException here is swallowed, so back does nothing in
            // that case.
            if (binding.searchHolder.isVisible()) {
                binding.searchHolder.hideSearch();
            } else {
                super.onBackPressedSupport();
            }
        } catch (NullPointerException e) {

        }
    }


    @Override
    public boolean onQueryTextSubmit(String query) {
        // Returning true marks the submission as handled here.
        viewModel.searchData(query);
        return true;
    }

    @Override
    public boolean onQueryTextChange(String newText) {
        // Every text change, including clearing the text, shows the result list.
        binding.searchHolder.showRecycler();
        return true;
    }

    @Override
    public boolean onOpen() {
        return false;
    }

    @Override
    public boolean onClose() {
        // A second finishing path besides the close animator's onAnimationEnd.
        ActivityUtils.finishActivity(this, false);
        return false;
    }
}

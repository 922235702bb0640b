package me.yokeyword.fragmentation;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentTransaction;

import me.yokeyword.fragmentation.anim.FragmentAnimator;

/**
 * Stand-in for the Fragmentation library (no registry serves it): starts fragments on top of a
 * fragment in its container and reports when the fragment becomes visible.
 */
public class SupportFragmentDelegate {

    private final ISupportFragment support;
    private final Fragment fragment;

    public SupportFragmentDelegate(ISupportFragment support) {
        this.support = support;
        this.fragment = (Fragment) support;
    }

    /**
     * Nothing to set up: transactions go straight to the fragment's FragmentManager.
     */
    public void onAttach(Activity activity) {
    }

    public void onCreate(Bundle savedInstanceState) {
    }

    /**
     * Adds toFragment over this one in the same container and hides this one; a pop of the back
     * stack shows it again. Animations come from the host's onCreateFragmentAnimator.
     */
    public void start(ISupportFragment toFragment) {
        FragmentTransaction ft = fragment.getFragmentManager().beginTransaction();
        FragmentActivity activity = fragment.getActivity();
        if (activity instanceof ISupportActivity) {
            FragmentAnimator animator = ((ISupportActivity) activity).onCreateFragmentAnimator();
            ft.setCustomAnimations(animator.getEnter(), animator.getExit(), animator.getPopEnter(), animator.getPopExit());
        }
        String tag = toFragment.getClass().getName();
        ft.add(fragment.getId(), (Fragment) toFragment, tag)
                .hide(fragment)
                .addToBackStack(tag)
                .commit();
    }

    public void onResume() {
        if (!fragment.isHidden()) {
            support.onSupportVisible();
        }
    }

    public void onHiddenChanged(boolean hidden) {
        if (!hidden && fragment.isResumed()) {
            support.onSupportVisible();
        }
    }
}

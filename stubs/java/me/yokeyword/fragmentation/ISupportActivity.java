package me.yokeyword.fragmentation;

import me.yokeyword.fragmentation.anim.FragmentAnimator;

/**
 * Stand-in for the Fragmentation library (no registry serves it): an activity that hosts
 * ISupportFragments and handles back for them.
 */
public interface ISupportActivity {
    FragmentAnimator onCreateFragmentAnimator();

    void onBackPressedSupport();
}

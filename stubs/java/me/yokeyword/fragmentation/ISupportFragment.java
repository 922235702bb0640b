package me.yokeyword.fragmentation;

/**
 * Stand-in for the Fragmentation library (no registry serves it): a fragment that gets back
 * presses first and hears when it becomes visible.
 */
public interface ISupportFragment {
    /**
     * True when the fragment consumed the back press.
     */
    boolean onBackPressedSupport();

    void onSupportVisible();
}

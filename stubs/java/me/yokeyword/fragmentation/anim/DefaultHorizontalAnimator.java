package me.yokeyword.fragmentation.anim;

import me.yokeyword.fragmentation.R;

/**
 * Stand-in for the Fragmentation library (no registry serves it): the new page slides in from the
 * right over the old one, and slides back out to the right on pop.
 */
public class DefaultHorizontalAnimator extends FragmentAnimator {

    public DefaultHorizontalAnimator() {
        super(R.anim.fragmentation_h_enter, R.anim.fragmentation_h_exit,
                R.anim.fragmentation_h_pop_enter, R.anim.fragmentation_h_pop_exit);
    }
}

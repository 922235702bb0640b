package com.pelronor.hybird.md.engine.window;

import android.support.v4.app.Fragment;

/**
 * Base of the fragments a window shows.
 */
public class BaseFragment extends Fragment {
}

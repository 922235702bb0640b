/*
 * A ListView in single-choice mode whose selection method both checks a floor row and scrolls to
 * it.
 */
package com.quarovia.ipsmap.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

/**
 * Floor list with one checked floor.
 */
public class FloorPicker extends ListView {

    public FloorPicker(Context context, AttributeSet attrs) {
        super(context, attrs);
        setChoiceMode(CHOICE_MODE_SINGLE);
    }

    public void setSelectedItemPosition(int position) {
        // In single-choice mode, checking this row unchecks the one checked before.
        setItemChecked(position, true);
        setSelection(position);
    }
}

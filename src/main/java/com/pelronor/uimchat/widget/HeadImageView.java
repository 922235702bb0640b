/*
 * Builds one RoundAngleImageView child per list entry and gives each to the adapter to fill. It
 * then sizes and places the children itself: onMeasure fixes a square side and a cell size from
 * the column count, and onLayout centres the block of rows vertically and centres each row
 * horizontally, so a short last row sits in the middle. Set the adapter before setImagesData,
 * because children created while it is null stay blank.
 */
package com.pelronor.uimchat.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.ImageView;

import java.util.List;

/**
 * Square group avatar: the first nine members' pictures in a grid (one alone, up to four in two
 * columns, else three), each drawn by the adapter.
 */
public class HeadImageView extends ViewGroup {

    /**
     * Called once per new child, with the list item at the same index.
     */
    public abstract static class HeadImageViewAdapter<T> {
        protected abstract void onDisplayImage(Context context, ImageView imageView, T t);
    }

    private HeadImageViewAdapter mAdapter;
    /**
     * Cell spacing in pixels, 2 dp scaled by density, e.g. 6 px at density 3.
     */
    private final int gap;

    public HeadImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        gap = (int) (2 * context.getResources().getDisplayMetrics().density);
    }

    public HeadImageViewAdapter getmAdapter() {
        return mAdapter;
    }

    public void setAdapter(HeadImageViewAdapter adapter) {
        mAdapter = adapter;
    }

    @SuppressWarnings("unchecked")
    public <T> void setImagesData(List<T> list) {
        removeAllViews();
        // Null counts as empty, and only the first nine entries are used.
        int count = list == null ? 0 : Math.min(list.size(), 9);
        for (int i = 0; i < count; i++) {
            ImageView imageView = new RoundAngleImageView(getContext());
            addView(imageView);
            if (mAdapter != null) {
                mAdapter.onDisplayImage(getContext(), imageView, list.get(i));
            }
        }
        // The child count decides the column count, so size and positions must be recomputed.
        requestLayout();
    }

    private int columns() {
        int count = getChildCount();
        // 1 child gives 1 column, 2 to 4 give 2, and 5 to 9 give 3. Zero children also gives 1, so
        // the cell divisions never divide by zero.
        return count <= 1 ? 1 : count <= 4 ? 2 : 3;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Only the width spec is read, and the height copies it. Without an exact width the view
        // asks for 40 dp, capped by the spec.
        int size = MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.EXACTLY ? MeasureSpec.getSize(widthMeasureSpec)
                : resolveSize((int) (40 * getResources().getDisplayMetrics().density), widthMeasureSpec);
        // Example: side 120, gap 6, 3 columns gives (120 - 12) / 3 = 36 px cells.
        int cell = (size - gap * (columns() - 1)) / columns();
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).measure(MeasureSpec.makeMeasureSpec(cell, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(cell, MeasureSpec.EXACTLY));
        }
        setMeasuredDimension(size, size);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int columns = columns();
        int count = getChildCount();
        // Ceiling division, so 5 children in 3 columns make 2 rows.
        int rows = (count + columns - 1) / columns;
        int cell = (getWidth() - gap * (columns - 1)) / columns;
        // Example: 2 rows of 36 in a height of 120 gives a top offset of (120 - 72 - 6) / 2 = 21.
        int top = (getHeight() - rows * cell - (rows - 1) * gap) / 2;
        for (int i = 0; i < count; i++) {
            int row = i / columns;
            // Only the last row can hold fewer than columns children.
            int inRow = Math.min(columns, count - row * columns);
            int left = (getWidth() - inRow * cell - (inRow - 1) * gap) / 2 + (i % columns) * (cell + gap);
            int y = top + row * (cell + gap);
            getChildAt(i).layout(left, y, left + cell, y + cell);
        }
    }
}

// Stand-in for BGARefreshLayout (cn.bingoogolapple.refreshlayout): a vertical layout whose content, pulled
// down from its top past the header's height, refreshes (the header shows until endRefreshing).
package cn.bingoogolapple.refreshlayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.LinearLayout;

public class BGARefreshLayout extends LinearLayout {

    private BGANormalRefreshViewHolder holder;
    private BGARefreshLayoutDelegate delegate;
    private boolean refreshing;
    private float downY;
    private final int touchSlop;

    public BGARefreshLayout(Context context) {
        this(context, null);
    }

    public BGARefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setDelegate(BGARefreshLayoutDelegate delegate) {
        this.delegate = delegate;
    }

    public void setRefreshViewHolder(BGANormalRefreshViewHolder holder) {
        this.holder = holder;
        holder.getHeader().setVisibility(GONE);
        addView(holder.getHeader(), 0, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    public void beginRefreshing() {
        if (refreshing) {
            return;
        }
        refreshing = true;
        if (holder != null) {
            holder.getHeader().setVisibility(VISIBLE);
            holder.changeTo(false, true);
        }
        if (delegate != null) {
            delegate.onBGARefreshLayoutBeginRefreshing(this);
        }
    }

    public void endRefreshing() {
        refreshing = false;
        if (holder != null) {
            holder.getHeader().setVisibility(GONE);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            downY = event.getY();
        }
        View content = getChildAt(getChildCount() - 1);
        return holder != null && !refreshing && event.getAction() == MotionEvent.ACTION_MOVE
                && event.getY() - downY > touchSlop && content != null && !content.canScrollVertically(-1);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (holder == null || refreshing) {
            return super.onTouchEvent(event);
        }
        View header = holder.getHeader();
        boolean release = event.getY() - downY > Math.max(header.getHeight(), touchSlop * 4);
        if (event.getAction() == MotionEvent.ACTION_MOVE) {
            header.setVisibility(VISIBLE);
            holder.changeTo(release, false);
        } else if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
            if (release && event.getAction() == MotionEvent.ACTION_UP) {
                beginRefreshing();
            } else {
                header.setVisibility(GONE);
            }
        }
        return true;
    }

    public interface BGARefreshLayoutDelegate {

        void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout);

        /**
         * This stub never calls this method, because it has no load-more at the bottom. The
         * library calls it when the content scrolls to its end and loading more is enabled.
         */
        boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout);
    }
}

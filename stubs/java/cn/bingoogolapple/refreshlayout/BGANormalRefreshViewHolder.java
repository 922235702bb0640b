// Stand-in for BGARefreshLayout (cn.bingoogolapple.refreshlayout): the pull-down header, a spinner and a
// text for each state.
package cn.bingoogolapple.refreshlayout;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

public class BGANormalRefreshViewHolder {

    private final LinearLayout header;
    private final ProgressBar progress;
    private final TextView text;
    private String pullDownText = "下拉刷新";
    private String releaseText = "释放更新";
    private String refreshingText = "加载中...";

    /** No loading more at the bottom: the layout only refreshes from the top. */
    public BGANormalRefreshViewHolder(Context context, boolean isLoadingMoreEnabled) {
        header = new LinearLayout(context);
        header.setGravity(Gravity.CENTER);
        int pad = (int) (12 * context.getResources().getDisplayMetrics().density);
        header.setPadding(pad, pad, pad, pad);
        progress = new ProgressBar(context, null, android.R.attr.progressBarStyleSmall);
        text = new TextView(context);
        header.addView(progress);
        header.addView(text);
    }

    public void setPullDownRefreshText(String text) {
        pullDownText = text;
    }

    public void setReleaseRefreshText(String text) {
        releaseText = text;
    }

    public void setRefreshingText(String text) {
        refreshingText = text;
    }

    View getHeader() {
        return header;
    }

    void changeTo(boolean release, boolean refreshing) {
        progress.setVisibility(refreshing ? View.VISIBLE : View.GONE);
        text.setText(refreshing ? refreshingText : release ? releaseText : pullDownText);
    }
}

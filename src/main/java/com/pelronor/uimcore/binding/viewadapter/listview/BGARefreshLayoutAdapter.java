/*
 * Each time the binding runs, a new delegate is set on the layout. The delegate calls whichever of
 * the two commands was bound, and either one may be absent because requireAll is false.
 */
package com.pelronor.uimcore.binding.viewadapter.listview;

import android.databinding.BindingAdapter;

import com.pelronor.uimcore.binding.command.BindingCommand;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

/**
 * Binding adapter that runs the commands of a pull-to-refresh layout.
 */
public class BGARefreshLayoutAdapter {

    /**
     * Pulling down runs onRefresh; loading more runs onLoadMore and reports whether it ran.
     */
    @BindingAdapter(value = {"onRefreshCommand", "onLoadMoreCommand"}, requireAll = false)
    public static void onRefreshAndLoadMoreCommand(BGARefreshLayout layout, final BindingCommand onRefresh, final BindingCommand onLoadMore) {
        // A fresh delegate holds the commands from the latest binding run, so rebinding with other
        // commands takes effect.
        layout.setDelegate(new BGARefreshLayout.BGARefreshLayoutDelegate() {
            @Override
            public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {
                if (onRefresh != null) {
                    onRefresh.execute();
                }
            }

            @Override
            public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {
                if (onLoadMore != null) {
                    onLoadMore.execute();
                }
                // Tells the layout whether a load-more was started. With no command bound, this is
                // false.
                return onLoadMore != null;
            }
        });
    }
}

package com.pelronor.uimcore.binding.viewadapter.listview;

import android.databinding.BindingAdapter;

import com.pelronor.uimcore.binding.command.BindingCommand;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

/**
 * Binding adapter that runs commands when a BGARefreshLayout is pulled to refresh or to load more.
 */
public class BGARefreshLayoutAdapter {

    @BindingAdapter(value = {"onRefreshCommand", "onLoadMoreCommand"}, requireAll = false)
    public static void onRefreshAndLoadMoreCommand(BGARefreshLayout refreshLayout, final BindingCommand onRefreshCommand, final BindingCommand onLoadMoreCommand) {
        refreshLayout.setDelegate(new BGARefreshLayout.BGARefreshLayoutDelegate() {
            @Override
            public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout layout) {
                if (onRefreshCommand != null) {
                    onRefreshCommand.execute();
                }
            }

            @Override
            public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout layout) {
                if (onLoadMoreCommand != null) {
                    onLoadMoreCommand.execute();
                    return true;
                }
                return false;
            }
        });
    }
}

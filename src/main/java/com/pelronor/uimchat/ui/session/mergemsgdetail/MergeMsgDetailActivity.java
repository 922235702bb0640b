/*
 * Screen showing the contents of a merged message. initData reads the "msgId" extra and passes it
 * to MergeMsgViewModel, which loads the message and fills the title, the date range and the inner
 * message list. It implements IContactsView so the view model can hold it as its view, and it
 * returns itself as the Context. The other callbacks of that interface do nothing here.
 */
package com.pelronor.uimchat.ui.session.mergemsgdetail;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.gyf.barlibrary.ImmersionBar;
import com.pelronor.uimchat.BR;
import com.pelronor.uimchat.R;
import com.pelronor.uimchat.base.IUIMActivity;
import com.pelronor.uimchat.databinding.ActivityMergeMessageBinding;
import com.pelronor.uimchat.ui.main.contact.data.IDataSource;
import com.pelronor.uimchat.ui.main.contact.ivew.IContactsView;
import com.pelronor.uimchat.ui.main.contact.opreate.IDataOpreate;
import com.pelronor.uimchat.ui.main.contact.view.sortlist.TreeItem;
import com.pelronor.uimcore.base.BaseActivitySwipe;

import java.util.List;

public class MergeMsgDetailActivity extends BaseActivitySwipe<ActivityMergeMessageBinding, MergeMsgViewModel> implements IContactsView, IUIMActivity {

    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.activity_merge_message;
    }

    @Override
    public int initVariableId() {
        return BR.vm;
    }

    @Override
    public void initView() {
        ImmersionBar.with(this).fitsSystemWindows(true);
    }

    @Override
    public void initData() {
        Intent intent = getIntent();
        // A missing extra still reaches setMsgId as null, and setMsgId then loads nothing.
        if (null != intent){
            viewModel.setMsgId(intent.getStringExtra("msgId"));
        }
    }

    @Override
    public void initListener() {

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * Gives callers that use this as an IContactsView the activity itself as their Context.
     */
    @Override
    public Context getContext() {
        return this;
    }

    @Override
    public void onbackClick() {

    }

    @Override
    public void goDetail(String id, String fId) {

    }

    @Override
    public void initIndexBar(List<TreeItem> lstTree, IDataSource iDataSource, IDataOpreate iDataOpreate) {

    }

    @Override
    public void scrollBottom(int dis) {

    }

    @Override
    public void goChildNodePage(int offlineType, String sourceId, boolean isAll, String dwname) {

    }
}

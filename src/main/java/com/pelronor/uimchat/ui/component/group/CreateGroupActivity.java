/*
 * Activity hosting the group-member picker. initData reads the data source and operation keys from
 * the launching Intent, resolves them through ContactHandler, hands both to GroupViewModel and
 * loads the contact-list fragment into group_container. The activity also acts as the
 * IContactsView and IDataOpreateView that the view models cast iView to. scrollBottom keeps the
 * selected-member list at its last entry as the list grows.
 */
package com.pelronor.uimchat.ui.component.group;

import android.content.Context;
import android.os.Bundle;

import com.pelronor.uimchat.BR;
import com.pelronor.uimchat.R;
import com.pelronor.uimchat.base.IUIMActivity;
import com.pelronor.uimchat.databinding.ActivityGroupBinding;
import com.pelronor.uimchat.ui.main.contact.ContactHandler;
import com.pelronor.uimchat.ui.main.contact.data.IDataSource;
import com.pelronor.uimchat.ui.main.contact.ivew.IContactsView;
import com.pelronor.uimchat.ui.main.contact.opreate.IDataOpreate;
import com.pelronor.uimchat.ui.main.contact.opreate.inter.IDataOpreateView;
import com.pelronor.uimchat.ui.main.contact.view.sortlist.TreeItem;
import com.pelronor.uimcore.base.BaseActivitySwipe;

import java.util.List;

import me.yokeyword.fragmentation.anim.DefaultHorizontalAnimator;
import me.yokeyword.fragmentation.anim.FragmentAnimator;

public class CreateGroupActivity extends BaseActivitySwipe<ActivityGroupBinding, GroupViewModel> implements
        IContactsView , IUIMActivity,IDataOpreateView {

    private String nameId = null;

    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.activity_group;
    }

    @Override
    public int initVariableId() {
        return BR.groupViewModel;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void initData() {
        // Both extras are keys looked up in ContactHandler; the same two strings go to the root
        // fragment, and the operation's getTitle(null) supplies its title.
        String dataSource = getIntent().getStringExtra("data_source_what");
        String dataOpreate = getIntent().getStringExtra("data_opreate_what");
        IDataSource mIDataSource = ContactHandler.getInstance().getIDataSource(dataSource);
        IDataOpreate mIDataOpreate = ContactHandler.getInstance().getIDataOpreate(dataOpreate);
        // init registers the selection listener and loads the operation's current selection into
        // dataList.
        if (null != viewModel){
            viewModel.init(mIDataSource,mIDataOpreate);
        }
        loadRootFragment(R.id.group_container,ContactHandler.getInstance().getShowFrament(0,dataOpreate, mIDataOpreate.getTitle(null), true, "0", dataSource, dataOpreate));
        getIntent();
    }

    @Override
    public FragmentAnimator onCreateFragmentAnimator() {
        return new DefaultHorizontalAnimator();
    }

    @Override
    public void initView() {

    }

    @Override
    public void onbackClick() {

    }

    @Override
    public void initListener() {

    }

    @Override
    public void goDetail(String url, String title) {

    }

    @Override
    public void goChildNodePage(int position, String title, boolean withAnim, String dataOpreate) {

    }

    @Override
    public void scrollBottom(int i) {
        // Called by GroupViewModel with the new list size. Sizes below 7 leave the list where it
        // is; a size of 8 moves to position itemCount-1.
        if (i < 7){
            return;
        }
        // Skips a missing or empty adapter, where itemCount-1 would be -1.
        if (null != binding.userContacts.getAdapter() && binding.userContacts.getAdapter().getItemCount() > 0){
            binding.userContacts.moveToPosition(binding.userContacts.getAdapter().getItemCount()-1);
        }
    }

    @Override
    public Context getContext() {
        return this;
    }

    @Override
    public void initIndexBar(List<TreeItem> data, IDataSource mIDataSource, IDataOpreate mIDataOpreate) {

    }
}

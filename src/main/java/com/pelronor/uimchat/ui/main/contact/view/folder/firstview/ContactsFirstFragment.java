/*
 * Shows one level of the contact tree as a swipe-back fragment bound to ContactViewModel.
 * newInstance packs a PageParams and data-source and operator type names into the arguments.
 * initData reads them back, falling back to a level-0 page and department types, and hands them to
 * the view model. A tap on a node with children comes back through goChildNodePage, which starts
 * another instance with the same type names, and back handling pops these pages.
 */
package com.pelronor.uimchat.ui.main.contact.view.folder.firstview;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.pelronor.uimchat.BR;
import com.pelronor.uimchat.R;
import com.pelronor.uimchat.UIMClient;
import com.pelronor.uimchat.databinding.FragmentContactsBinding;
import com.pelronor.uimchat.ui.component.group.CreateGroupActivity;
import com.pelronor.uimchat.ui.main.contact.data.IDataSource;
import com.pelronor.uimchat.ui.main.contact.ivew.IContactsView;
import com.pelronor.uimchat.ui.main.contact.opreate.IDataOpreate;
import com.pelronor.uimchat.ui.main.contact.view.folder.vo.PageParams;
import com.pelronor.uimchat.ui.main.contact.view.sortlist.TreeItem;
import com.pelronor.uimcore.base.BaseFragmentSwipe;

import java.util.List;

/**
 * 首次创建界面
 */
public class ContactsFirstFragment extends BaseFragmentSwipe<FragmentContactsBinding, ContactViewModel> implements IContactsView {
    public static final String pageParamsWhat = "pageParamsWhat";
    private int mNumber = 0;
    /**
     * Resolved in initData and passed unchanged to every child page started from this one.
     */
    String dataSourceType;
    String dataOpreateType;

    @Override
    public int initContentView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return R.layout.fragment_contacts;
    }

    /**
     * number becomes the page level, where 0 makes the view model load the first-level list.
     */
    public static ContactsFirstFragment newInstance(int number, String title,boolean showBack, String currentNodeId, String dataSourceType, String dataOpreateType) {
        PageParams pageParams = new PageParams();
        pageParams.setLevel(number);
        pageParams.setTitle(title);
        pageParams.setShowBack(showBack);
        pageParams.setCurrentNodeId(currentNodeId);
        Bundle args = new Bundle();
        ContactsFirstFragment fragment = new ContactsFirstFragment();
        args.putSerializable(pageParamsWhat, pageParams);
        args.putString("data_source_what", dataSourceType);
        args.putString("data_opreate_what", dataOpreateType);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void initView() {
        super.initView();
    }

    @Override
    public void initData() {
        // Arguments carrying a PageParams use it; no arguments, or arguments without the key, give
        // a level-0 page titled 通讯录 with no back button; a key holding another type leaves
        // pageParams null.
        PageParams pageParams;
        if (getArguments() != null) {
            if (getArguments().containsKey(pageParamsWhat)) {
                Object obj = getArguments().get(pageParamsWhat);
                if (obj instanceof PageParams)
                    pageParams = (PageParams) getArguments().get(pageParamsWhat);
                else
                    pageParams = null;
            } else {
                pageParams = new PageParams();
                pageParams.setLevel(0);
                pageParams.setTitle("通讯录");
                pageParams.setShowBack(false);
            }
        } else {
            pageParams = new PageParams();
            pageParams.setLevel(0);
            pageParams.setTitle("通讯录");
            pageParams.setShowBack(false);
        }
        if (getArguments() != null) {
            // getString with a default also replaces a stored null, so missing or null type names
            // fall back to the department types.
            dataSourceType = getArguments().getString("data_source_what", "dataSourceDepartment");
            dataOpreateType = getArguments().getString("data_opreate_what", "dataOpreateDepartment");
        } else {
            dataSourceType = "dataSourceDepartment";
            dataOpreateType = "dataOpreateDepartment";
        }
        viewModel.initData(pageParams, dataSourceType, dataOpreateType);
        // Swipe-back follows showBack, so the root page, built without a back button, cannot be
        // swiped away.
        setSwipeBackEnable(pageParams.isShowBack());
        if (pageParams.getTitle().length() > 8) {
            String title = pageParams.getTitle().substring(0, 7) + "...";
        }
    }

    @Override
    public void onbackClick() {
        onBackPressedSupport();
    }

    @Override
    public boolean onBackPressedSupport() {
        // With fewer than two fragments the base class handles back; with exactly two inside
        // CreateGroupActivity the activity finishes and the top page is also popped; with more,
        // only the top page is popped.
        if (getFragmentManager().getFragments().size() < 2) {
            return super.onBackPressedSupport();
        } else {
            if (getActivity() instanceof CreateGroupActivity && getFragmentManager().getFragments().size() == 2) {
                getActivity().finish();
            }
            return getFragmentManager().popBackStackImmediate();
        }
    }

    @Override
    public int initVariableId() {
        return BR.ContactViewModel;
    }

    @Override
    public void initIndexBar(List<TreeItem> list, IDataSource dataSource, IDataOpreate dataOpreate) {
    }

    @Override
    public void goChildNodePage(int level, String title,boolean showBack, String nodeId) {
        // Reuses this page's type names, so the child resolves the same kind of source and
        // operator.
        ContactsFirstFragment firstFragment = ContactsFirstFragment.newInstance(level, title, showBack,nodeId, dataSourceType, dataOpreateType);
        start(firstFragment);
    }

    @Override
    public void goDetail(String objectId,String uimWorkType) {
        // onClickItem passes the node title as the second argument.
        start(UIMClient.getContactDetail(objectId, uimWorkType));
    }

    @Override
    public void scrollBottom(int position){
    }

    @Override
    public void finish() {
    }
}

/*
 * Hosts ContactTreeModel and answers its IContactsView callbacks for one contacts page.
 * newInstance packs PageParams and the two type strings into arguments. initData reads them back,
 * filling in defaults when they are absent, and passes them to the view model. The view model
 * later calls initIndexBar with sorted letter items, and the fragment then builds the letter list
 * and the side index that scrolls to a letter group. Back handling pops the fragment stack and
 * finishes CreateGroupActivity when only two fragments remain. For a single-choice
 * TransferMsgOpreate it also clears that operator's selection.
 */
package com.pelronor.uimchat.ui.main.contact.view.tree;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.RelativeLayout;

import com.gyf.barlibrary.ImmersionBar;
import com.pelronor.uimchat.BR;
import com.pelronor.uimchat.R;
import com.pelronor.uimchat.UIMClient;
import com.pelronor.uimchat.databinding.FragmentContactsTreeBinding;
import com.pelronor.uimchat.store.ContactStore;
import com.pelronor.uimchat.ui.component.group.CreateGroupActivity;
import com.pelronor.uimchat.ui.main.contact.data.IDataSource;
import com.pelronor.uimchat.ui.main.contact.ivew.IContactsView;
import com.pelronor.uimchat.ui.main.contact.opreate.IDataOpreate;
import com.pelronor.uimchat.ui.main.contact.opreate.impl.TransferMsgOpreate;
import com.pelronor.uimchat.ui.main.contact.view.folder.vo.PageParams;
import com.pelronor.uimchat.ui.main.contact.view.sortlist.IndexBar;
import com.pelronor.uimchat.ui.main.contact.view.sortlist.LetterContactAdapter;
import com.pelronor.uimchat.ui.main.contact.view.sortlist.TreeItem;
import com.pelronor.uimcore.base.BaseFragmentSwipe;
import com.pelronor.uimcore.utils.KLog;
import com.pelronor.uimcore.utils.RxUtils;

import java.util.ArrayList;
import java.util.List;

public class ContactsTreeFragment extends BaseFragmentSwipe<FragmentContactsTreeBinding, ContactTreeModel> implements IContactsView {

    /**
     * Argument key for the serialized PageParams; initData reads it back.
     */
    public static final String pageParamsWhat = "pageParamsWhat";


    String dataSourceType;
    String dataOpreateType;

    @Override
    public int initContentView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return R.layout.fragment_contacts_tree;
    }

    /**
     * 创建带页面参数、数据源类型和操作类型的fragment
     */
    public static ContactsTreeFragment newInstance(int level, String title, boolean isShowBack, String currentId, String source, String opreate) {
        PageParams pageParams = new PageParams();
        pageParams.setLevel(level);
        pageParams.setTitle(title);
        pageParams.setShowBack(isShowBack);
        pageParams.setCurrentNodeId(currentId);
        Bundle bundle = new Bundle();
        ContactsTreeFragment fragment = new ContactsTreeFragment();
        bundle.putSerializable(pageParamsWhat, pageParams);
        bundle.putString("data_source_what", source);
        bundle.putString("data_opreate_what", opreate);
        fragment.setArguments(bundle);

        return fragment;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Drops the last entry of parentDepartNameList, but only while more than one entry
        // remains: size 3 becomes 2, size 1 stays.
        if (ContactStore.ins().parentDepartNameList.size() > 1) {
            ContactStore.ins().parentDepartNameList.remove(ContactStore.ins().parentDepartNameList.size() - 1);
        }
    }

    @Override
    public void initImmersionBar() {
        // A failure while styling the status bar is logged rather than allowed to stop the page
        // from opening.
        try {
            ImmersionBar.with(this)
                    .statusBarColor(R.color.colorPrimary)
                    .keyboardEnable(true)
                    .keyboardMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING)
                    .statusBarDarkFont(true)
                    .init();
        } catch (Exception e) {
            KLog.e(e);
        }
    }

    @Override
    public void initView() {
        super.initView();
        initImmersionBar();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void initListener() {
        super.initListener();

    }


    @Override
    public void initIndexBar(List<TreeItem> sizes, IDataSource mIDataSource, IDataOpreate mIDataOpreate) {

        final LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());

// 将LayoutManager设置给RecyclerView
        binding.rvSortContact.setLayoutManager(layoutManager);

// 直接设置RecyclerView适配器

        final LetterContactAdapter adapter = new LetterContactAdapter(getContext(), this, mIDataSource, mIDataOpreate);
        adapter.addAll(sizes);
        binding.rvSortContact.setAdapter(adapter);
        List<String> letters = new ArrayList<>();
        // Collects the letter of each group start in sorted order, skipping repeats: flagged items
        // A, B, # give the index ["A", "B", "#"].
        for (TreeItem size : sizes) {
            if (size.getFirst()) {
                if (!letters.contains(size.getFirstLetter())) {
                    letters.add(size.getFirstLetter());
                }
            }
        }
        String[] ss = new String[letters.size()];
        for (int i = 0; i < letters.size(); i++) {
            ss[i] = letters.get(i);
        }

        binding.indexBar.setIndexes(ss);//字母索引数据
        binding.indexBar.setOnIndexChangedListener(new IndexBar.OnIndexChangeListener() {
            @Override
            public void onIndexChanged(String index, int pos, boolean show, int ppp) {
                if (TextUtils.isEmpty(index) || sizes.size() <= 0) {
                    return;

                }
                // The list is sorted and grouped, so the first match is the start of that letter's
                // group.
                for (int i = 0; i < sizes.size(); i++) {
                    if (index.equals(sizes.get(i).getFirstLetter())) {
                        layoutManager.scrollToPositionWithOffset(i, 0);

                        break;
                    }
                }
                viewModel.showSortTips.set(show ? View.VISIBLE : View.GONE);
                viewModel.sortTips.set(index);
                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) binding.tvIndicator.getLayoutParams();
                layoutParams.topMargin = ppp;
                binding.tvIndicator.setLayoutParams(layoutParams);
            }
        });
        binding.indexBar.init();//布局控件初始化完成后再调用

    }


    @Override
    public void initData() {

        PageParams pageParams = null;

        // Without the PageParams key, a default top-level page titled "通讯录" without a back button
        // is used.
        if (getArguments() != null && getArguments().containsKey(pageParamsWhat)) {
            if (getArguments().get(pageParamsWhat) instanceof PageParams) {
                pageParams = (PageParams) getArguments().get(pageParamsWhat);
            }
        } else {
            pageParams = new PageParams();
            pageParams.setLevel(0);
            pageParams.setTitle("通讯录");
            pageParams.setShowBack(false);
        }

        // Missing type strings fall back to the department data source and operator.
        dataSourceType = getArguments().getString("data_source_what", "dataSourceDepartment");
        dataOpreateType = getArguments().getString("data_opreate_what", "dataOpreateDepartment");
        viewModel.initData(pageParams, dataSourceType, dataOpreateType);
        setSwipeBackEnable(pageParams.isShowBack());
        String text = null;
        int maxLsize = 8;
        // A title longer than 8 characters is cut to its first 7 plus "...": a 10-character title
        // becomes 7 characters and "...".
        if (pageParams.getTitle().length() > maxLsize) {
            text = pageParams.getTitle().substring(0, maxLsize - 1) + "...";
        }
    }

    @Override
    public int initVariableId() {
        return BR.ContactViewModel;
    }

    @Override
    public void onbackClick() {
        onBackPressedSupport();
    }

    /**
     * The host activity must be a CreateGroupActivity, because the cast throws otherwise.
     */
    @Override
    public void scrollBottom(int postion) {
        ((CreateGroupActivity) getActivity()).scrollBottom(postion);
    }

    @Override
    public void finish() {
    }

    @Override
    public void goDetail(String id, String dataOpreateType) {
        start(UIMClient.getContactDetail(id, dataOpreateType));
    }

    @Override
    public void goChildNodePage(int level, String id, boolean isShowBack, String title) {

    }

    @Override
    public boolean onBackPressedSupport() {
        // With fewer than two fragments there is nothing to pop here, so the base class handles
        // back.
        int size = getFragmentManager().getFragments().size();
        if (size < 2) {
            return super.onBackPressedSupport();
        }
        // With exactly two fragments in CreateGroupActivity, the activity is finished before the
        // pop below.
        if (getActivity() instanceof CreateGroupActivity && size == 2) {
            getActivity().finish();
        }
        // For a single-choice transfer, the current selection and its children are removed before
        // leaving the page; the result is not observed.
        if (viewModel.mIDataOpreate != null
                && viewModel.mIDataOpreate instanceof TransferMsgOpreate
                && !((TransferMsgOpreate) viewModel.mIDataOpreate).isMutilCheck()) {
            viewModel.mIDataOpreate.removeAndChildSelectData(
                    viewModel.mIDataOpreate.getSelectResult().result)
                    .compose(RxUtils.schedulersTransformer()).subscribe();
        }
        return getFragmentManager().popBackStackImmediate();
    }

}

/*
 * Runs the contact lookup and the session lookup together, joins their hits into one mixed list
 * with a title row before each non-empty group, and replaces searchList with it. The adapter
 * chooses each row's layout and item view model from the element's class, so title rows and result
 * rows share the one list.
 */
package com.pelronor.uimchat.ui.component.search;

import android.annotation.SuppressLint;
import android.app.Application;
import android.databinding.ObservableArrayList;
import android.support.annotation.NonNull;

import com.pelronor.uimchat.BR;
import com.pelronor.uimchat.R;
import com.pelronor.uimchat.base.BaseBindingRecyclerViewAdapter;
import com.pelronor.uimchat.base.UIMBaseViewModel;
import com.pelronor.uimchat.databinding.ItemTitleBinding;
import com.pelronor.uimchat.service.IMDataControl;
import com.pelronor.uimcore.base.BaseItemViewModel;
import com.pelronor.uimcore.base.IBaseView;
import com.pelronor.uimcore.bindingcollection.recyclerview.BindingRecyclerViewAdapter;
import com.pelronor.uimcore.utils.KLog;
import com.pelronor.uimcore.utils.RxUtils;
import com.pelronor.uimcore.utils.ToastUtils;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.List;

/**
 * Search page: contacts and sessions whose names match the submitted text, each group under a
 * title row.
 */
public class SearchViewModel extends UIMBaseViewModel<IBaseView> {

    /**
     * Heading row above a group of results.
     */
    public static class Title {
        private final String text;

        public Title(String text) {
            this.text = text;
        }

        public String getText() {
            return text;
        }
    }

    /**
     * View model of a heading row.
     */
    public static class TitleItemViewModel extends BaseItemViewModel<IBaseView, ItemTitleBinding, Title> {

        public TitleItemViewModel(@NonNull Application application) {
            super(application);
        }

        /**
         * There is nothing to bind by hand, because the title reaches the layout through the
         * BR.title variable.
         */
        @Override
        public void onBind(List<Title> items, int position, Title item) {
        }

        @Override
        public int getItemDataVariableId() {
            return BR.title;
        }

        @Override
        public int getItemViewModelVariableId() {
            return BR.itemModel;
        }
    }

    /**
     * A mixed list of Title rows and search results. Every search clears it and fills it again.
     */
    public ObservableArrayList<Object> searchList = new ObservableArrayList<>();

    public BindingRecyclerViewAdapter<Object> adapter = new BaseBindingRecyclerViewAdapter<Object>() {
        @Override
        protected int getItemTypeLayoutId(int position, Object item) {
            // Title elements get the heading layout; any other element is treated as a search
            // result row.
            return item instanceof Title ? R.layout.item_title : R.layout.item_search_info;
        }

        @Override
        protected Class injectDataBing(int layoutId) {
            // Maps the layout chosen above back to its item view model class, so these two methods
            // must stay in step.
            return layoutId == R.layout.item_title ? TitleItemViewModel.class : SearchItemViewModel.class;
        }

        @Override
        protected Object getIView() {
            return iView;
        }
    };

    public SearchViewModel(@NonNull Application application) {
        super(application);
    }

    @SuppressLint("CheckResult")
    public void searchData(String key) {
        // zip waits for one emission from each lookup before combining them. If either lookup
        // fails, the error is logged and the list keeps its earlier content.
        Observable.zip(IMDataControl.getInstance().findUser(key), IMDataControl.getInstance().findSession(key),
                (users, sessions) -> {
                    List<Object> result = new ArrayList<>();
                    // Example: two users and no sessions give [Title, user, user]. A group with no
                    // hits adds no title.
                    if (!users.isEmpty()) {
                        result.add(new Title("联系人"));
                        result.addAll(users);
                    }
                    if (!sessions.isEmpty()) {
                        result.add(new Title("会话"));
                        result.addAll(sessions);
                    }
                    return result;
                })
                .compose(RxUtils.<List<Object>>schedulersTransformer())
                .subscribe(result -> {
                    // Cleared first so no rows from an earlier search remain. An empty result
                    // leaves the list empty and shows a toast.
                    searchList.clear();
                    searchList.addAll(result);
                    if (result.isEmpty()) {
                        ToastUtils.showShort("没有找到相关结果");
                    }
                }, KLog::e);
    }
}

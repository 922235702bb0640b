/*
 * Declares what a contacts screen provides to its presenter: scrolling, back handling, opening a
 * department's detail or a child node page, and building the index bar from TreeItem nodes, the
 * current data source and selection strategy.
 */
package com.pelronor.uimchat.ui.main.contact.ivew;

import android.content.Context;

import com.pelronor.uimchat.ui.main.contact.data.IDataSource;
import com.pelronor.uimchat.ui.main.contact.opreate.IDataOpreate;
import com.pelronor.uimchat.ui.main.contact.view.sortlist.TreeItem;
import com.pelronor.uimcore.base.IBaseView;

import java.util.List;

public interface IContactsView extends IBaseView {
    void scrollBottom(int y);

    void onbackClick();

    void goDetail(String deptid,String clickName);

    void goChildNodePage(int tempCurrent, String id, boolean isSelect, String name);

    void initIndexBar(List<TreeItem> notAddGroup, IDataSource currentResource, IDataOpreate selectOpreate);

    Context getContext();
}

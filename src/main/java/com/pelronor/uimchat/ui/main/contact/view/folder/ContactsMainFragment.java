/*
 * Hosts the contacts page of the main window. Its layout holds a container, and the first contacts
 * page is added into it as a child fragment, backed by the department data source and the
 * department operation.
 */
package com.pelronor.uimchat.ui.main.contact.view.folder;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.pelronor.uimchat.BR;
import com.pelronor.uimchat.R;
import com.pelronor.uimchat.databinding.FragmentContactsMainBinding;
import com.pelronor.uimchat.ui.main.contact.ContactHandler;
import com.pelronor.uimchat.ui.main.contact.view.folder.firstview.ContactsFirstFragment;
import com.pelronor.uimcore.base.BaseFragment;
import com.pelronor.uimcore.base.BaseViewModel;

/**
 * The contacts page of the main window: the folder browser of the organisation, its child pages
 * and contact cards open inside it.
 */
public class ContactsMainFragment extends BaseFragment<FragmentContactsMainBinding, BaseViewModel> {

    public static ContactsMainFragment newInstance() {
        return new ContactsMainFragment();
    }

    @Override
    public int initContentView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return R.layout.fragment_contacts_main;
    }

    @Override
    public int initVariableId() {
        // BR._all is the data binding id for all variables, so no single view model variable is
        // named here.
        return BR._all;
    }

    @Override
    public void initData() {
        // The child is added only when the container is empty. After this fragment is recreated,
        // the child fragment manager restores the earlier page, and a second add would stack a
        // copy over it.
        if (getChildFragmentManager().findFragmentById(R.id.rvContacts) == null) {
            getChildFragmentManager().beginTransaction()
                    .add(R.id.rvContacts, ContactsFirstFragment.newInstance(0, "通讯录", false, "0",
                            ContactHandler.DATA_SOURCE_DEPARTMENT, ContactHandler.DATA_OPREATE_DEPARTMENT))
                    .commit();
        }
    }
}

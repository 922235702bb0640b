/*
 * Hosts the contact detail screen on ContactViewDetailsModel and serves as its IContactDetailView.
 * newInstance stores the uid, and optionally a department name, in the fragment arguments.
 * initData reads the uid back, hands it to the view model, and wires the toolbar back button. The
 * view model's back command calls finshView, which goes through the same back handling as the
 * system back key.
 */
package com.pelronor.uimchat.ui.main.contact.view.folder.detailsview;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentManager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.pelronor.uimchat.BR;
import com.pelronor.uimchat.R;
import com.pelronor.uimchat.databinding.FragmentContactsDetailsBinding;
import com.pelronor.uimchat.ui.session.SessionActivity;
import com.pelronor.uimcore.base.BaseFragment;
import com.pelronor.uimcore.base.BaseFragmentSwipe;
import com.pelronor.uimcore.bus.RxBus;

import java.util.Map;

public class ContactsDetailsFragment extends BaseFragmentSwipe<FragmentContactsDetailsBinding, ContactViewDetailsModel>
        implements IContactDetailView {


    private Context mContext;

    private String departNameNow;
    private String departNameOld;

    private RxBus rxBus;
    private FragmentManager fragmentManager;
    private int mNumber;
    private Map<Integer, BaseFragment> fragmentMap;
    /**
     * Static, so every instance shares it; it is only read here and pushed into the view model's
     * showTitle on each initData.
     */
    private static boolean showTitle = true;

    @Override
    public int initContentView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return R.layout.fragment_contacts_details;
    }

    @Override
    public boolean onBackPressedSupport() {

        boolean result = getFragmentManager().popBackStackImmediate(); //弹出栈顶，表示退回上一个fragment
        // Short-circuit order matters: the activity is finished only when neither the pop nor the
        // base swipe handling consumed the event. Because finish always returns true, back is
        // always reported as handled.
        return result || super.onBackPressedSupport() || finish();
    }

    /**
     * The two overloads differ only in the extra "departName" argument; both need the "uid"
     * argument for initData to load a contact.
     */
    public static ContactsDetailsFragment newInstance(String id, String departNameNow) {
        Bundle bundle = new Bundle();
        ContactsDetailsFragment contactsDetailsFragment = new ContactsDetailsFragment();
        bundle.putString("uid", id);
        bundle.putString("departName", departNameNow);
        contactsDetailsFragment.setArguments(bundle);
        return contactsDetailsFragment;
    }

    public static ContactsDetailsFragment newInstance(String id) {
        Bundle bundle = new Bundle();
        ContactsDetailsFragment contactsDetailsFragment = new ContactsDetailsFragment();
        bundle.putString("uid", id);
        contactsDetailsFragment.setArguments(bundle);
        return contactsDetailsFragment;
    }

    @Override
    public void initData() {
        setSwipeBackEnable(true);
        viewModel.showTitle.set(showTitle);
        mContext = getContext();
        fragmentManager = this.getActivity().getSupportFragmentManager();
        // With no or empty arguments the view model's initData never runs, so its contact stays
        // null and its contact-based commands cannot be used.
        if (getArguments() != null && getArguments().size() > 0) {

            String uid = getArguments().getString("uid");
            viewModel.initData(uid);

            binding.includeToolbar.tvToolbarTitle.setText(departNameNow);
        }
        binding.includeToolbar.ivToolbarNavigation.setVisibility(View.VISIBLE);
        binding.includeToolbar.backTool.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Unlike onBackPressedSupport, this button only pops the stack and does not finish
                // the activity when the stack is empty.
                getFragmentManager().popBackStackImmediate();
            }

        });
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
    public int initVariableId() {
        return com.pelronor.uimchat.BR.vm;
    }

    @Override
    public void goChat(String uid) {
        Log.i("goChat", "ContactsDetailsFragment----" + uid);
        SessionActivity.goChat(getContext(), uid, 1);
    }

    public boolean finish() {
        getActivity().finish();
        return true;
    }

    @Override
    public void finshView() {
        onBackPressedSupport();
    }

}

/*
 * Shows one contact's details. showContactInfo puts the uid into the intent extras and launches
 * the activity, and onCreate passes that uid to a new ContactsDetailsFragment placed in the
 * flContactInfo container.
 */
package com.pelronor.uimchat.ui.session.contact;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.pelronor.uimchat.R;
import com.pelronor.uimchat.base.IUIMActivity;
import com.pelronor.uimchat.ui.main.contact.view.folder.detailsview.ContactsDetailsFragment;
import com.pelronor.uimchat.utils.ActivityUtils;

/**
 * A contact's card on its own screen; back or sending a message closes it.
 */
public class ContactInfoActivity extends AppCompatActivity implements IUIMActivity {

    public static void showContactInfo(Context context, String uid) {
        Bundle extras = new Bundle();
        extras.putString("uid", uid);
        ActivityUtils.startActivity(context, extras, ContactInfoActivity.class);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_contact_info);
        // On a restore the system recreates the fragment it already held, so adding it again would
        // stack a second copy.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.flContactInfo, ContactsDetailsFragment.newInstance(getIntent().getStringExtra("uid")))
                    .commit();
        }
    }
}

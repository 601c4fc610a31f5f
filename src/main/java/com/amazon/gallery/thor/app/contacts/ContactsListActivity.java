/*
 * Hosts the contacts list screen, with a toolbar whose up button acts as back. Each time it
 * resumes without READ_CONTACTS permission, it requests the permission. If granted, the fragment
 * in R.id.contacts_view starts its loader; if denied, the activity finishes. Contact choices from
 * the fragment arrive through onContactSelected.
 */
package com.amazon.gallery.thor.app.contacts;

import android.Manifest;
import android.os.Bundle;
import android.view.MenuItem;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;

import com.amazon.bueller.photos.R;
import com.amazon.gallery.thor.app.permissions.PermissionCallback;
import com.amazon.gallery.thor.app.permissions.PermissionsActivity;
import com.amazon.gallery.thor.di.NativeActivityBeans;

public class ContactsListActivity extends PermissionsActivity
        implements ContactsListFragment.OnContactsInteractionListener {

    public final static String TAG = ContactsListActivity.class.getName();

    public ContactsListActivity() {
        super(new NativeActivityBeans());
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.contacts_activity);

        Toolbar myToolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(myToolbar);
        ActionBar actionBar = getSupportActionBar();

        if (actionBar != null) {
            actionBar.setTitle(R.string.invite_toolbar_title);
            actionBar.setDisplayHomeAsUpEnabled(true);
        }
    }

    @Override
    public void onResume() {
        super.onResume();


        // Checked on every resume, so a permission revoked while the screen was in the background
        // is requested again; when already granted, initLoader is not called here.
        if (!getPermissionsManager().hasPermission(Manifest.permission.READ_CONTACTS)) {
            getPermissionsManager().requestPermission(Manifest.permission.READ_CONTACTS, new PermissionCallback() {
                @Override
                public void onPermissionGranted(boolean permissionChecked) {
                    // Looked up through the framework fragment manager by the layout id.
                    ContactsListFragment contactsFragment = (ContactsListFragment) getFragmentManager()
                            .findFragmentById(R.id.contacts_view);
                    contactsFragment.initLoader();
                }

                @Override
                public void onPermissionDenied(boolean isPermissionDenied) {
                    // Denial closes the screen, returning to the previous one.
                    finish();
                }
            });
        }

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        switch (item.getItemId()) {
            case android.R.id.home:
                // Up is handled the same as the back button.
                onBackPressed();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onContactSelected(String email) {
        String whom = "Email is " + email;
    }

}

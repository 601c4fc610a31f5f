package com.amazon.gallery.thor.app.contacts;

import android.Manifest;
import android.app.Activity;
import android.app.ListFragment;
import android.app.LoaderManager;
import android.content.CursorLoader;
import android.content.Loader;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.view.View;
import android.widget.ListView;

import com.amazon.gallery.framework.PhotosApplication;
import com.amazon.gallery.framework.network.bff.operations.base.BffClient;

import javax.inject.Inject;

/**
 * List of the device's contacts that have an email address, sorted by name; clicking a contact
 * selects it (one at most) and hands its email address to the hosting activity.
 */
public class ContactsListFragment extends ListFragment implements LoaderManager.LoaderCallbacks<Cursor> {

    public static final String TAG = ContactsListFragment.class.getName();
    private static final int CONTACTS_LOADER_ID = 1;

    /**
     * Column order read by {@link ContactsAdapter}: 0 id, 1 lookup key, 2 display name, 3 photo
     * thumbnail uri, 4 email, 5 sort key.
     */
    private static final String[] PROJECTION = {
            ContactsContract.CommonDataKinds.Email._ID,
            ContactsContract.CommonDataKinds.Email.LOOKUP_KEY,
            ContactsContract.CommonDataKinds.Email.DISPLAY_NAME_PRIMARY,
            ContactsContract.CommonDataKinds.Email.PHOTO_THUMBNAIL_URI,
            ContactsContract.CommonDataKinds.Email.ADDRESS,
            ContactsContract.CommonDataKinds.Email.SORT_KEY_PRIMARY
    };

    @Inject
    BffClient bffClient;

    public ContactsAdapter adapter;
    public OnContactsInteractionListener onContactSelectedListener;

    /**
     * Told of the contact the user picks.
     */
    public interface OnContactsInteractionListener {
        void onContactSelected(String email);
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        PhotosApplication.getAppComponent().inject(this);
        if (activity instanceof OnContactsInteractionListener) {
            onContactSelectedListener = (OnContactsInteractionListener) activity;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        adapter = new ContactsAdapter(getActivity(), new ImageLoader());
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        setListAdapter(adapter);
        getListView().setChoiceMode(ListView.CHOICE_MODE_SINGLE);
        getListView().setFastScrollEnabled(true);
        // Without the permission the activity asks for it and calls initLoader once granted.
        if (getActivity().checkSelfPermission(Manifest.permission.READ_CONTACTS) == PackageManager.PERMISSION_GRANTED) {
            initLoader();
        }
    }

    /**
     * Starts (or restarts) loading the contacts; called once the contacts permission is granted.
     */
    public void initLoader() {
        getLoaderManager().restartLoader(CONTACTS_LOADER_ID, null, this);
    }

    @Override
    public void onListItemClick(ListView listView, View view, int position, long id) {
        final Cursor cursor = adapter.getCursor();
        if (cursor == null || !cursor.moveToPosition(position)) {
            return;
        }
        final String email = cursor.getString(4);
        adapter.setItemClicked(cursor.getString(0), cursor.getString(2), email,
                ContactsContract.CommonDataKinds.Email.CONTENT_ITEM_TYPE);
        adapter.notifyDataSetChanged();
        if (onContactSelectedListener != null) {
            onContactSelectedListener.onContactSelected(email);
        }
    }

    @Override
    public Loader<Cursor> onCreateLoader(int id, Bundle args) {
        return new CursorLoader(getActivity(), ContactsContract.CommonDataKinds.Email.CONTENT_URI, PROJECTION,
                null, null, ContactsContract.CommonDataKinds.Email.SORT_KEY_PRIMARY);
    }

    @Override
    public void onLoadFinished(Loader<Cursor> loader, Cursor data) {
        adapter.swapCursor(data);
    }

    @Override
    public void onLoaderReset(Loader<Cursor> loader) {
        adapter.swapCursor(null);
    }
}

/*
 * Tells a listener, once, that the first sync has finished, by reacting to changes on two content
 * URIs. Each change is handled on a background task. A change to the account-state URI queries the
 * provider for the newest state, and a state of "READY" sets the "coldBootStatusV2" flag in
 * preferences. A change to the events URI only counts after that flag has been set. An atomic flag
 * lets the listener be called only once per registration, and onAccountDeregister re-arms it.
 */
package com.amazon.bueller.photos.cds;

import android.content.ContentProviderClient;
import android.content.Context;
import android.content.SharedPreferences;
import android.database.ContentObserver;
import android.database.Cursor;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Handler;
import android.os.RemoteException;

import com.amazon.gallery.foundation.utils.log.GLogger;

import java.util.concurrent.atomic.AtomicBoolean;

public class SyncNotificationObserver extends ContentObserver {

    private static final String TAG = SyncNotificationObserver.class.getName();
    /**
     * Shared by all background tasks. getAndSet checks and marks in one step, so two changes
     * handled at the same time cannot both call the listener.
     */
    private final AtomicBoolean firstSyncCompleted = new AtomicBoolean();

    private final Uri eventsUri;
    private final Uri accountStateUri;
    private final FirstSyncListener firstSyncListener;
    private final Context context;
    private final SharedPreferences sharedPreferences;

    public SyncNotificationObserver(final Context context, final Handler handler,
                                    final FirstSyncListener firstSyncListener, Uri accountStateUri, Uri eventsUri) {
        super(handler);
        this.context = context;
        this.firstSyncListener = firstSyncListener;
        this.accountStateUri = accountStateUri;
        this.eventsUri = eventsUri;
        // The persisted flag outlives this object, so after a restart an events change can notify
        // without querying the account state again.
        sharedPreferences = context.getSharedPreferences("galleryKindleSharedPrefs",
                Context.MODE_PRIVATE);
        // Check the account state once right away
        onChange(false, accountStateUri);
    }

    @Override
    public void onChange(boolean selfChange, final Uri uri) {
        // The work runs on a background thread, including the first call made from the
        // constructor, so the provider query and preference reads never run on the caller's
        // thread.
        AsyncTask.execute(new Runnable() {
            @Override
            public void run() {
                // Before a READY state has been persisted, an events change falls through to the
                // else-if, does not match the account-state URI, and is ignored.
                if (eventsUri.equals(uri) &&
                        sharedPreferences.getBoolean("coldBootStatusV2", false)) {
                    // Notify the listener only once until the account is deregistered
                    if (!firstSyncCompleted.getAndSet(true)) {
                        firstSyncListener.onFirstSyncCompleted();
                    }
                } else if (accountStateUri.equals(uri)) {
                    // The client is acquired for each change and released in finally, even when
                    // the query throws.
                    ContentProviderClient elizaContentProvider = null;
                    final String currentState;
                    try {
                        elizaContentProvider = context.getContentResolver().
                                acquireContentProviderClient(accountStateUri);
                        currentState = getAccountState(elizaContentProvider, accountStateUri);
                    } finally {
                        if (elizaContentProvider != null) {
                            elizaContentProvider.release();
                        }
                    }
                    // Null means no rows came back or the provider threw RemoteException; then
                    // neither the flag nor the listener changes.
                    if (currentState != null) {

                        GLogger.i(TAG, "Running coldBoot. Current state: %s", currentState);
                        // Any other state is only logged. A flag set earlier stays true.
                        if ("READY".equals(currentState)) {
                            GLogger.i(TAG, "Sync is complete");
                            sharedPreferences.edit()
                                    .putBoolean("coldBootStatusV2", true)
                                    .apply();

                            // Notify the listener only once until the account is deregistered
                            if (!firstSyncCompleted.getAndSet(true)) {
                                firstSyncListener.onFirstSyncCompleted();
                            }
                        }
                    }
                }
            }
        });
    }

    /**
     * This only resets the in-memory guard, not the persisted flag, so the next READY state or
     * events change can notify again.
     */
    public final void onAccountDeregister() {
        firstSyncCompleted.set(false);
    }

    private static String getAccountState(final ContentProviderClient elizaContentProvider, final Uri uri) {
        Cursor cursor = null;
        try {
            // Sorting by "_id DESC" puts the newest row first, so moveToFirst reads the latest
            // state.
            cursor = elizaContentProvider.query(uri, null, null, null,
                    "_id DESC");

            if (cursor.moveToFirst()) {
                final String otaAccountState = cursor.getString(cursor.getColumnIndex("state"));
                return otaAccountState;
            }
            return null;
        } catch (RemoteException e) {
            // A failed cross-process call is treated the same as an empty result.
            GLogger.ex(TAG, "Could get not account state", e);
            return null;
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
    }

}

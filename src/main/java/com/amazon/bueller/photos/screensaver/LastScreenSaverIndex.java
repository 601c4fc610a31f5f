package com.amazon.bueller.photos.screensaver;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.preference.PreferenceManager;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * This class provides a generalized mechanism for saving
 * the last screen saver index as will be needed when
 * paging from one screen saver to the next
 */
@Singleton
public final class LastScreenSaverIndex {

    /** Application context. */
    final Context context;

    /**
     * @param context used to access the shared preference
     */
    @Inject
    public LastScreenSaverIndex(final Context context) {
        this.context = context;
    }

    /**
     * Save the start index.
     * @param saveIndex the last screen saver index
     */
    public final void save(final int saveIndex) {
        // The write is done off the calling thread. apply() also stores asynchronously, so a read
        // right after save may still see the old index.
        AsyncTask.execute(new Runnable() {
            @Override
            public void run() {
                final int lastIndex = saveIndex;
                final SharedPreferences sharedPref = PreferenceManager.getDefaultSharedPreferences(context);
                final SharedPreferences.Editor prefEditor = sharedPref.edit();
                // The same key is shared by every caller of this singleton. Each save overwrites
                // the last one.
                prefEditor.putInt("com.amazon.bueller.photos.screensaver.LAST_INDEX", lastIndex);
                prefEditor.apply();
            }
        });
    }
}

/*
 * Settings screen that lists the screen-saver albums as single-choice options, leaving out the
 * all-photos album, and shows the selected album's cover in the details pane. Albums are loaded
 * off the UI thread through ScreenSaverAlbumProvider. A throttled album-change observer calls send
 * to rebuild the list when the album collection changes. Selection metrics depend on the album's
 * type.
 */
package com.amazon.bueller.photos.preference;

import android.os.Bundle;
import android.preference.Preference;

import com.amazon.bueller.photos.R;
import com.amazon.bueller.photos.screensaver.LastScreenSaverIndex;
import com.amazon.bueller.photos.screensaver.album.ScreenSaverAlbum;
import com.amazon.bueller.photos.screensaver.album.ScreenSaverAlbumProvider;
import com.amazon.bueller.photos.sync.NotificationThrottler;
import com.amazon.bueller.photos.sync.ThrottledAlbumCollectionChangeObserver;
import com.amazon.gallery.foundation.utils.log.GLogger;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class BuellerScreenSaversAlbumSettings extends DoublePaneSettingsOptionListActivity implements Preference.OnPreferenceChangeListener, NotificationThrottler.Notification {
    private static final String TAG = BuellerScreenSaversAlbumSettings.class.getName();

    @Inject
    private ScreenSaverAlbumProvider screenSaverAlbumProvider;
    
    @Inject
    private LastScreenSaverIndex lastScreenSaverIndex;

    /**
     * Key of the all-photos album, which both album callbacks skip.
     */
    private String allAlbumKey;

    private ThrottledAlbumCollectionChangeObserver throttledAlbumCollectionChangeObserver;

    private enum MetricEvent {
        SelectScreenSaverContent,
        SelectScreenSaverAmazonCollection,
        SelectScreenSaverRecent,
        SelectScreenSaverAlbum
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The key is read before super.onCreate because the base onCreate already calls
        // initPreferences, whose callback compares album keys against it.
        allAlbumKey = getString(R.string.amazon_album_all_photos_key);
        super.onCreate(savedInstanceState);

        // The observer is given the provider and this activity as its notification target, so
        // throttled album changes end in send.
        throttledAlbumCollectionChangeObserver = new ThrottledAlbumCollectionChangeObserver(screenSaverAlbumProvider, this);

        // mBuellerPreference is only assigned in the base onCreate, so this must come after
        // super.onCreate.
        mBuellerPreference.setOnPreferenceClickListener(this);
    }

    @Override
    protected final int getTitleTextId() {
        return R.string.pref_album;
    }

    @Override
    protected final void initPreferences() {
        // Each loaded album except all-photos becomes a checkbox option titled with the album name
        // and summarised with its item count.
        final ScreenSaverAlbumProvider.AlbumLoadCallback albumLoadCallback = new ScreenSaverAlbumProvider.AlbumLoadCallback() {
            @Override
            public void onAlbumLoad(ScreenSaverAlbum album) {
                if (!album.getKey().equals(allAlbumKey)) {
                    addPreference(album.getName(), Integer.toString(album.getCount()), album.getKey());
                }
            }
        };

        // string has been initialized, so safe to use it
        runInBackgroundThread(new Runnable() {
            @Override
            public void run() {
                screenSaverAlbumProvider.getAlbums(albumLoadCallback);
                // The selection is applied again after loading, because addPreference only marks
                // the saved album as selected once its option exists, which the base onCreate call
                // to setSelection may run too early to see.
                setSelection();
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops album-change notifications and shuts down the throttler, pairing with the observer
        // created in onCreate.
        throttledAlbumCollectionChangeObserver.screenSaverAlbumProvider
                .unregisterOnAlbumChangeListener(throttledAlbumCollectionChangeObserver);
        throttledAlbumCollectionChangeObserver.notificationThrottler.onDestroy();
    }

    @Override
    protected final int getPrefResourceId() {
        return R.xml.bueller_screensaver_preference_album;
    }

    @Override
    protected final String getBuellerPreferenceKey() {
        return getString(R.string.bueller_preference_key_album);
    }

    @Override
    protected final Enum<?> getEntranceEvent() {
        return MetricEvent.SelectScreenSaverContent;
    }

    @Override
    protected final Enum<?> getSelectionEvent(String selectionKey) {
        // Stays null when the key has no album or its type is not one of the three listed; the
        // base finish then tracks nothing.
        Enum<?> event = null;
        ScreenSaverAlbum album = screenSaverAlbumProvider.getAlbum(selectionKey);
        if (album != null) {
            switch (album.getType()) {
                case AmazonCollection:
                    event = MetricEvent.SelectScreenSaverAmazonCollection;
                    break;
                case MostRecent:
                    event = MetricEvent.SelectScreenSaverRecent;
                    break;
                case CustomerCollection:
                    event = MetricEvent.SelectScreenSaverAlbum;
                    break;
                default:
                    break;
            }
        }
        return event;
    }

    @Override
    public boolean onPreferenceChange(Preference preference, Object newValue) {
        // Any change resets the stored screen-saver index to 0; returning true accepts the new
        // value.
        lastScreenSaverIndex.save(0);
        return true;
    }

    @Override
    protected final void refreshDetailsPane() {
        // The item selected in the list decides which cover is shown; it is read on the UI thread
        // before the background lookup starts.
        final BuellerPreferenceCheck preference = (BuellerPreferenceCheck)getListView().getSelectedItem();

        runInBackgroundThread(new Runnable() {
            @Override
            public void run() {
                // Unless an album is found, the spinner runnable is posted instead of a cover.
                Runnable update = coverImageSpinnerShower;
                if (preference != null) {
                    // The lookup uses getAlbumNoDefault, so an unknown key yields null and the
                    // spinner rather than a substitute album.
                    final ScreenSaverAlbum album = screenSaverAlbumProvider.getAlbumNoDefault(preference.getKey());
                    if (album != null) {
                        update = new Runnable() {
                            @Override
                            public void run() {
                                setCoverPhoto(album);
                            }
                        };
                    } else {
                        update = coverImageSpinnerShower;
                    }
                } else {
                    GLogger.w(TAG, "There is no preference yet to show the cover photo.");
                }

                // Only the chosen UI update is posted back to the UI thread; the album lookup
                // itself stays on the background thread.
                runOnUiThread(update);
            }
        });
    }

    @Override
    public final void send() {
        // Albums are collected first and the screen is cleared only after loading ends, so the old
        // options stay visible while the new list is gathered.
        final List<ScreenSaverAlbum> newAlbums = new ArrayList<ScreenSaverAlbum>();
        ScreenSaverAlbumProvider.AlbumLoadCallback albumLoadCallback = new ScreenSaverAlbumProvider.AlbumLoadCallback() {
            @Override
            public void onAlbumLoad(ScreenSaverAlbum album) {
                if (!album.getKey().equals(allAlbumKey)) {
                    newAlbums.add(album);
                }
            }
        };

        // string has been initialized, so safe to use it
        screenSaverAlbumProvider.getAlbums(albumLoadCallback);

        if (preferenceScreen != null) {
            preferenceScreen.removeAll();
        }

        for (ScreenSaverAlbum album : newAlbums) {
            addPreference(album.getName(), Integer.toString(album.getCount()), album.getKey());
        }
    }
}

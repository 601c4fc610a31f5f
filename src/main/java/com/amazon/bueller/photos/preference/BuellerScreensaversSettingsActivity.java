/*
 * Drives the screensaver settings screen. It fills the album, slide style, slide speed and start
 * time summaries from ScreenSaverPreferences, and fills the detail pane with a help string or the
 * stored album's cover photo, depending on which row is selected. refreshDetailsPane runs on every
 * resume and whenever the album provider reports a collection change. It resolves the album on a
 * background thread and posts view updates back to the UI thread. For that reason album is
 * volatile and showCoverPhoto is atomic: both threads share them. A fresh creation and each
 * shuffle toggle are reported through a ComponentProfiler.
 */
package com.amazon.bueller.photos.preference;

import android.os.Bundle;
import android.preference.Preference;

import com.amazon.bueller.photos.GalleryApplication;
import com.amazon.bueller.photos.R;
import com.amazon.bueller.photos.screensaver.ScreenSaverPreferences;
import com.amazon.bueller.photos.screensaver.album.ScreenSaverAlbum;
import com.amazon.bueller.photos.screensaver.album.ScreenSaverAlbumProvider;
import com.amazon.gallery.foundation.metrics.ComponentProfiler;
import com.amazon.gallery.foundation.metrics.Profiler;

import java.util.concurrent.atomic.AtomicBoolean;

import javax.inject.Inject;

public class BuellerScreensaversSettingsActivity extends PhotosDoublePaneSettingsActivity {
    /**
     * Events passed to componentProfiler.trackEvent.
     */
    enum MetricEvent {
        SelectScreenSaverSetting,
        SetScreenSaverShuffleOn,
        SetScreenSaverShuffleOff
    }

    static final String TAG = BuellerScreensaversSettingsActivity.class.getName();

    ComponentProfiler componentProfiler;

    @Inject
    ScreenSaverAlbumProvider screenSaverAlbumProvider;

    ScreenSaverPreferences preferences;
    private Preference albumPreference;
    private Preference slideStylePreference;
    private Preference slideSpeedPreference;
    private Preference startTimePreference;
    /**
     * Set to true when the cover-photo row is selected and cleared by setDetailText. The
     * background album lookup checks it so that it draws the cover only if that row is still
     * selected.
     */
    final AtomicBoolean showCoverPhoto = new AtomicBoolean(false);
    /**
     * Written by the background lookup in refreshDetailsPane and read on the UI thread. It stays
     * null until the first lookup finishes, and while it is null the cover row shows the empty
     * cover view.
     */
    volatile ScreenSaverAlbum album = null;

    @Inject
    private Profiler profiler;


    /**
     * Posts the refresh to the UI thread, because refreshDetailsPane changes views.
     */
    private final ScreenSaverAlbumProvider.OnAlbumCollectionChangeListener albumsChangeListener = new ScreenSaverAlbumProvider.OnAlbumCollectionChangeListener() {
        @Override
        public final void onAlbumCollectionChange() {
            runOnUiThread(new Runnable() {
                @Override
                public final void run() {
                    refreshDetailsPane();
                }
            });
        }
    };
    /**
     * Reads the album field when it runs, so it shows the most recently resolved album, with the
     * name shortened by PreferenceStringLimiter.
     */
    final Runnable albumNameUpdater = new Runnable() {
        @Override
        public final void run() {
            albumPreference.setSummary(PreferenceStringLimiter.limitLength(album.getName()));
        }
    };

    @Override
    public void onCreate(Bundle savedInstance) {
        ((GalleryApplication)getApplication()).inject(this);
        super.onCreate(savedInstance);
        componentProfiler = new ComponentProfiler(profiler, BuellerScreensaversSettingsActivity.class);
        // Tracked only on a fresh start, not when the activity is recreated from saved state.
        if (savedInstance == null) {
            componentProfiler.trackEvent(MetricEvent.SelectScreenSaverSetting);
        }
        // findPreference can return null for these keys, and refreshDetailsPane checks for null
        // before using them.
        albumPreference = findPreference("album_preference_overview");
        slideStylePreference = findPreference("slide_style_preference_overview");
        slideSpeedPreference = findPreference("slide_speed_preference_overview");
        startTimePreference = findPreference("start_time_preference_overview");

        final Preference shuffleEnabled = findPreference(getString(R.string.bueller_preference_key_shuffle));
        if (shuffleEnabled != null) {
            shuffleEnabled.setOnPreferenceChangeListener(new Preference.OnPreferenceChangeListener() {
                @Override
                public final boolean onPreferenceChange(final Preference preference, final Object newValue) {
                    // Records a metric only for Boolean values, and always returns true so the new
                    // value is stored.
                    if (newValue instanceof Boolean) {
                        if ((Boolean)newValue) {
                            componentProfiler.trackEvent(BuellerScreensaversSettingsActivity.MetricEvent.SetScreenSaverShuffleOn);
                        } else {
                            componentProfiler.trackEvent(BuellerScreensaversSettingsActivity.MetricEvent.SetScreenSaverShuffleOff);
                        }
                    }
                    return true;
                }
            });
        }

        // Created last, so a refresh that runs before this point skips the summaries because
        // preferences is still null.
        preferences = new ScreenSaverSharedPreferences(this);
        // Paired with the unregister call in onDestroy, so the listener lives exactly as long as
        // the activity.
        screenSaverAlbumProvider.registerOnAlbumsChangeListener(albumsChangeListener);
    }

    @Override
    protected void onDestroy() {
        screenSaverAlbumProvider.unregisterOnAlbumChangeListener(albumsChangeListener);
        super.onDestroy();
    }

    @Override
    protected final int getPrefResourceId() {
        return R.xml.bueller_screensaver_preference_screen;
    }

    @Override
    protected final int getTitleTextId() {
        return R.string.SCREENSAVERS;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Re-reads stored values on every resume, so the summaries reflect changes made while this
        // screen was hidden.
        refreshDetailsPane();
    }

    @Override
    protected final void refreshDetailsPane() {
        if (preferences != null && slideSpeedPreference != null && slideStylePreference != null && startTimePreference != null) {
            // Reloads the stored values before any getter below is read.
            preferences.readValue();

            if (albumPreference != null) {
                // The id is read on the UI thread and captured for the background task.
                final String albumId = preferences.getAlbumId();
                runInBackgroundThread(new Runnable() {
                    @Override
                    public final void run() {
                        // If the provider had not loaded before this call, nothing is posted here,
                        // and a later refresh from the change listener or onResume updates the
                        // views.
                        boolean alreadyHadAlbums = screenSaverAlbumProvider.hasLoaded();
                        album = screenSaverAlbumProvider.getAlbum(albumId);
                        if (alreadyHadAlbums) {
                            // When the stored id is no longer in the collection, this stores the
                            // key of the album that getAlbum returned instead.
                            if (!screenSaverAlbumProvider.containsKey(albumId)) {
                                preferences.setAlbumId(album.getKey());
                            }
                            runOnUiThread(albumNameUpdater);
                            runOnUiThread(new Runnable() {
                                @Override
                                public final void run() {
                                    // The flag is checked when the post runs, not when it is
                                    // queued, so moving to a text row in the meantime suppresses
                                    // the cover.
                                    if (showCoverPhoto.get()) {
                                        setCoverPhoto(album);
                                    }
                                }
                            });
                        }
                    }
                });
            }

            // These summaries are set at once, while the album name arrives later from the
            // background task.
            slideStylePreference.setSummary(preferences.getStyle().titleResourceId);
            slideSpeedPreference.setSummary(preferences.getSpeed().titleResourceId);
            startTimePreference.setSummary(preferences.getTimeDelay().getTitle(this));
        }

        // Positions follow the rows of the preference XML: 0 preview, 1 album cover, 2 shuffle, 3
        // style, 4 speed, 5 start time. Any other position leaves the detail pane as it is.
        switch (getSelectedItemPosition()) {
            case 0:
                setDetailText(R.string.bueller_screensaver_preference_home_detail_preview);
                break;
            case 1:
                // The flag is set before setCoverPhoto, so a background lookup that finishes later
                // also draws the cover.
                showCoverPhoto.set(true);
                if (album != null) {
                    setCoverPhoto(album);
                } else {
                    showCoverImageSpinner();
                }
                break;
            case 2:
                setDetailText(R.string.bueller_screensaver_preference_home_detail_shuffle);
                break;
            case 3:
                setDetailText(R.string.bueller_screensaver_preference_home_detail_style);
                break;
            case 4:
                setDetailText(R.string.bueller_screensaver_preference_home_detail_speed);
                break;
            case 5:
                setDetailText(R.string.bueller_screensaver_preference_home_detail_time);
                break;
        }
    }

    @Override
    protected final void setDetailText(int detailTextId) {
        // Clearing the flag stops pending cover-photo posts from replacing the text that is about
        // to be shown.
        showCoverPhoto.set(false);
        super.setDetailText(detailTextId);
    }
}

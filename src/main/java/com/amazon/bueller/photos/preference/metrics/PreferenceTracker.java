/*
 * Declares the calls a settings screen makes to report user actions as metric events. Each method
 * names one action or chosen value, and an implementation turns it into an event for its own
 * profiler. Both implementations shown send every call through a ComponentProfiler. The slideshow
 * one throws UnsupportedOperationException for the album and start-time calls, so callers must
 * know which kind of tracker they hold.
 */
package com.amazon.bueller.photos.preference.metrics;

import com.amazon.bueller.photos.preference.SettingsMenuManager;
import com.amazon.bueller.photos.preference.SlideSpeed;
import com.amazon.bueller.photos.preference.SlideStyle;
import com.amazon.bueller.photos.preference.StartTime;
import com.amazon.bueller.photos.screensaver.album.ScreenSaverAlbum;

public interface PreferenceTracker {
    /**
     * Track Album Change. You need to map an album type to the corresponding {@link MetricsEvent}.
     * @param type The album type
     */
    void trackAlbumChange(ScreenSaverAlbum.AlbumType type);

    /**
     * Track Style Change. You need to map a style type to the corresponding {@link MetricsEvent}.
     */
    void trackStyleChange();

    /**
     * Track the Speed Change, same as {@link #trackStyleChange}
     */
    void trackSpeedChange();

    /**
     * Tracks preferred {@link com.amazon.bueller.photos.preference.SlideStyle}.
     * You need to map a slide style type to the corresponding {@link MetricsEvent}.
     * @param style The slide style
     */
    void trackPreferredStyle(SlideStyle style);

    /**
     * Tracks preferred {@link SlideSpeed}.
     * You need to map a slide speed type to the corresponding {@link MetricsEvent}.
     * @param speed the slide speed
     */
    void trackPreferredSpeed(SlideSpeed speed);

    /**
     * Reports that the album choice screen was opened; the slideshow implementation throws here.
     */
    void trackAlbumPreferenceOpened();

    void trackStartTimePreferenceOpened();

    /**
     * Reports a newly chosen start time; the screensaver implementation takes the event from the
     * StartTime value itself.
     */
    void trackChangeStartTime(StartTime startTime);

    /**
     * Reports the shuffle setting, sending one event for true and another for false.
     */
    void trackShuffle(boolean shuffle);

    /**
     * This is used for understanding which entry point a user used to get to
     * slidesetting menu
     * @param mPreferenceType The entry point menu type
     */
    void trackSettingsEntry(SettingsMenuManager.SettingsEntryType mPreferenceType);

    /**
     * This is used for understanding what is the default starting style of Photos
     * @param style The current style
     */
    void trackStartingStyle(SlideStyle style);

    /**
     * This is used to track when user exited screensaver
     */
    void trackExit();
}

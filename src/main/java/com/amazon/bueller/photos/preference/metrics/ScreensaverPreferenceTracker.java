/*
 * Turns screensaver settings actions into ScreensaverPreferenceTracker.MetricsEvent values and
 * sends each one through a ComponentProfiler built around the Profiler given to the constructor.
 * Speed, style and settings-entry values are looked up in maps filled once in the constructor and
 * never changed afterwards. Album type, starting style and starting collection are chosen by a
 * switch or by string comparison instead. Most lookups that find no event throw
 * UnsupportedOperationException, while an unknown album type sends nothing. The Context is kept
 * only to read two string resources when the starting collection is named.
 */
package com.amazon.bueller.photos.preference.metrics;

import android.content.Context;

import com.amazon.bueller.photos.R;
import com.amazon.bueller.photos.preference.SettingsMenuManager;
import com.amazon.bueller.photos.preference.SlideSpeed;
import com.amazon.bueller.photos.preference.SlideStyle;
import com.amazon.bueller.photos.preference.StartTime;
import com.amazon.bueller.photos.screensaver.album.ScreenSaverAlbum;
import com.amazon.gallery.foundation.metrics.ComponentProfiler;
import com.amazon.gallery.foundation.metrics.Profiler;

import java.util.HashMap;
import java.util.Map;

public class ScreensaverPreferenceTracker implements PreferenceTracker {
    /**
     * Filled only in the constructor; a missing key makes the matching track method throw rather
     * than send a wrong event.
     */
    private final Map<SlideSpeed, MetricsEvent> speedEvents = new HashMap<>();
    private final Map<SlideStyle, MetricsEvent> styleEvents = new HashMap<>();
    private final Map<SettingsMenuManager.SettingsEntryType, MetricsEvent> entrypoints = new HashMap<>();
    /**
     * Every event from this class goes through this profiler, which is tagged with this class when
     * it is built.
     */
    private final ComponentProfiler screensaverProfiler;
    /**
     * Used only by trackStartingCollection, to read string resources for comparison.
     */
    private final Context context;
    private static final String TAG = ScreensaverPreferenceTracker.class.getName();

    /**
     * All three maps are filled before the constructor returns, so every track method can be
     * called as soon as the object exists.
     */
    public ScreensaverPreferenceTracker(final Context context, final Profiler profiler) {
        this.context = context;
        this.screensaverProfiler = new ComponentProfiler(profiler, ScreensaverPreferenceTracker.class);

        // Slide Speed Metric Initialization
        final Map<SlideSpeed, MetricsEvent> preferredSpeedMap = speedEvents;
        preferredSpeedMap.put(SlideSpeed.SLOW, MetricsEvent.SetScreenSaverSlideSpeedSlow);
        preferredSpeedMap.put(SlideSpeed.MEDIUM, MetricsEvent.SetScreenSaverSlideSpeedMedium);
        preferredSpeedMap.put(SlideSpeed.FAST, MetricsEvent.SetScreenSaverSlideSpeedFast);

        // Slide Style Metric Initialization
        final Map<SlideStyle, MetricsEvent> preferredStyleMap = styleEvents;
        preferredStyleMap.put(SlideStyle.PANZOOM, MetricsEvent.SetScreenSaverSlideStylePanZoom);
        preferredStyleMap.put(SlideStyle.MOSAIC, MetricsEvent.SetScreenSaverSlideStyleMosaic);
        preferredStyleMap.put(SlideStyle.DISSOLVE, MetricsEvent.SetScreenSaverSlideStyleDissolve);

        // Only the three screensaver entry types are mapped; passing FROM_SLIDESHOW to
        // trackSettingsEntry finds no event and throws.
        final Map<SettingsMenuManager.SettingsEntryType, MetricsEvent> entrypointMap = entrypoints;
        entrypointMap.put(SettingsMenuManager.SettingsEntryType.FROM_RUNNING_SCREENSAVER,
                MetricsEvent.SettingsFromRunningScreensaver);
        entrypointMap.put(SettingsMenuManager.SettingsEntryType.FROM_SCREEN_SAVER_SETTINGS,
                MetricsEvent.SelectScreenSaverSetting);
        entrypointMap.put(SettingsMenuManager.SettingsEntryType.FROM_SET_AS_SCREEN_SAVER,
                MetricsEvent.SettingsFromSetAsScreensaver);
    }

    @Override
    public final void trackAlbumChange(final ScreenSaverAlbum.AlbumType type) {
        // Unlike the map lookups below, an album type not listed in the switch is dropped
        // silently: event stays null and the null check skips the send.
        MetricsEvent event = null;
        // Switching on a null type throws NullPointerException before any case is tried.
        switch (type) {
            case AmazonCollection:
                event = MetricsEvent.SelectScreenSaverAmazonCollection;
                break;
            case MostRecent:
                event = MetricsEvent.SelectScreenSaverRecent;
                break;
            case CustomerCollection:
                event = MetricsEvent.SelectScreenSaverAlbum;
                break;
            case Favourites:
                event = MetricsEvent.SelectScreenSaverFavourites;
                break;
            default:
                break;
        }

        if (event != null) {
            screensaverProfiler.trackEvent(event);
        }
    }

    @Override
    public final void trackStyleChange() {
        screensaverProfiler.trackEvent(MetricsEvent.SetScreenSaverSlideStyle);
    }

    @Override
    public final void trackSpeedChange() {
        screensaverProfiler.trackEvent(MetricsEvent.SetScreenSaverSlideSpeed);
    }

    @Override
    public final void trackPreferredStyle(final SlideStyle style) {
        // A null style also misses, since the map holds no null key. For example, DISSOLVE gives
        // SetScreenSaverSlideStyleDissolve, while an unmapped value throws before anything is
        // sent.
        final MetricsEvent event = styleEvents.get(style);
        if (event == null) {
            throw new UnsupportedOperationException("Unsupported slide style");
        }

        screensaverProfiler.trackEvent(event);
    }

    @Override
    public final void trackPreferredSpeed(final SlideSpeed speed) {
        final MetricsEvent event = speedEvents.get(speed);
        if (event == null) {
            throw new UnsupportedOperationException("Unsupported slide speed");
        }

        screensaverProfiler.trackEvent(event);
    }

    @Override
    public final void trackAlbumPreferenceOpened() {
        screensaverProfiler.trackEvent(MetricsEvent.SelectScreenSaverContent);
    }

    @Override
    public final void trackStartTimePreferenceOpened() {
        screensaverProfiler.trackEvent(MetricsEvent.SetScreenSaverIdleTime);
    }

    @Override
    public final void trackChangeStartTime(final StartTime mStartTime) {
        // The event comes from the StartTime value rather than from a map kept here. A null
        // startTime throws NullPointerException, and a value carrying no event throws
        // UnsupportedOperationException.
        final MetricsEvent metricsEvent = mStartTime.getMetricsEvent();
        if (metricsEvent == null) {
            throw new UnsupportedOperationException("Unsupported start time");
        }

        screensaverProfiler.trackEvent(metricsEvent);
    }

    @Override
    public final void trackShuffle(final boolean shuffle) {
        if (shuffle) {
            screensaverProfiler.trackEvent(MetricsEvent.SetScreenSaverShuffleOn);
        } else {
            screensaverProfiler.trackEvent(MetricsEvent.SetScreenSaverShuffleOff);
        }
    }

    @Override
    public final void trackSettingsEntry(final SettingsMenuManager.SettingsEntryType entrypoint) {
        // For example, FROM_SCREEN_SAVER_SETTINGS sends SelectScreenSaverSetting; null, or any
        // type not put into the map in the constructor, throws.
        final MetricsEvent event = entrypoints.get(entrypoint);
        if (event == null) {
            throw new UnsupportedOperationException("Unsupported entry point");
        }

        screensaverProfiler.trackEvent(event);
    }

    @Override
    public final void trackStartingStyle(final SlideStyle style) {
        // Sends the PhotoMode events rather than the SetScreenSaverSlideStyle ones that
        // trackPreferredStyle uses for the same three styles. Any other style throws, and a null
        // style throws NullPointerException at the switch.
        switch (style) {
            case MOSAIC:
                screensaverProfiler.trackEvent(MetricsEvent.ScreensaverPhotoModeMosaic);
                break;
            case DISSOLVE:
                screensaverProfiler.trackEvent(MetricsEvent.ScreensaverPhotoModeDissolve);
                break;
            case PANZOOM:
                screensaverProfiler.trackEvent(MetricsEvent.ScreensaverPhotoModePanZoom);
                break;
            default:
                throw new UnsupportedOperationException("Unsupported slide style type");

        }
    }

    public final void trackStartingCollection(final String album) {
        // The comparisons run in order, so the first match wins: the fixed collection key first,
        // then two names read from resources. Any other name, including a user album, is reported
        // as ScreensaverStartOtherAlbum. A null album throws NullPointerException at the first
        // equals call.
        if (album.equals("AMAZON_COLLECTION")) {
            screensaverProfiler.trackEvent(MetricsEvent.ScreensaverStartAmazonCollection);
        } else if (album.equals(context.getString(R.string.adrive_gallery_firetv_amazon_album_most_recent_key))) {
            screensaverProfiler.trackEvent(MetricsEvent.ScreensaverStartRecent);
        } else if (album.equals(context.getString(R.string.adrive_gallery_firetv_amazon_album_favourite_key))) {
            screensaverProfiler.trackEvent(MetricsEvent.ScreensaverStartFavourites);
        } else {
            screensaverProfiler.trackEvent(MetricsEvent.ScreensaverStartOtherAlbum);
        }
    }

    @Override
    public final void trackExit() {
        screensaverProfiler.trackEvent(MetricsEvent.ScreensaverEnd);
    }

    /**
     * Event names sent to the profiler. SlideshowPreferenceTracker has its own enum with the same
     * simple name, so the two are different types and cannot be mixed.
     */
    public enum MetricsEvent {
        SelectScreenSaverContent,
        SelectScreenSaverAmazonCollection,
        SelectScreenSaverRecent,
        SelectScreenSaverFavourites,
        SelectScreenSaverAlbum,
        SetScreenSaverSlideSpeed,
        SetScreenSaverSlideSpeedSlow,
        SetScreenSaverSlideSpeedMedium,
        SetScreenSaverSlideSpeedFast,
        SetScreenSaverSlideStyle,
        SetScreenSaverSlideStylePanZoom,
        SetScreenSaverSlideStyleMosaic,
        SetScreenSaverSlideStyleDissolve,
        SetScreenSaverIdleTime,
        SetScreenSaverIdleTime5min,
        SetScreenSaverIdleTime10min,
        SetScreenSaverIdleTime15min,
        SetScreenSaverIdleTimeNever,
        SetScreenSaverShuffleOn,
        SetScreenSaverShuffleOff,
        SelectScreenSaverSetting,
        SettingsFromRunningScreensaver,
        SettingsFromSetAsScreensaver,
        ScreensaverStartAmazonCollection,
        ScreensaverStartRecent,
        ScreensaverStartFavourites,
        ScreensaverStartOtherAlbum,
        ScreensaverEnd,
        ScreensaverPhotoModeDissolve,
        ScreensaverPhotoModeMosaic,
        ScreensaverPhotoModePanZoom
    }
}

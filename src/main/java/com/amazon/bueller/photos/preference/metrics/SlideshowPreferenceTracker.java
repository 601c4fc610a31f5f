/*
 * Turns slideshow settings actions into SlideshowPreferenceTracker.MetricsEvent values and sends
 * them through a ComponentProfiler wrapped around the given Profiler. Speed, style and entry-point
 * events are looked up in maps filled once in the constructor, and a miss throws
 * UnsupportedOperationException. The album and start-time calls from PreferenceTracker have no
 * slideshow events and always throw. Only the style, speed, shuffle, entry, starting-style and
 * exit calls may be made on this tracker.
 */
package com.amazon.bueller.photos.preference.metrics;

import com.amazon.bueller.photos.preference.SettingsMenuManager;
import com.amazon.bueller.photos.preference.SlideSpeed;
import com.amazon.bueller.photos.preference.SlideStyle;
import com.amazon.bueller.photos.preference.StartTime;
import com.amazon.bueller.photos.screensaver.album.ScreenSaverAlbum;
import com.amazon.gallery.foundation.metrics.ComponentProfiler;
import com.amazon.gallery.foundation.metrics.Profiler;

import java.util.HashMap;
import java.util.Map;

public class SlideshowPreferenceTracker implements PreferenceTracker {

    /**
     * Filled only in the constructor and only read afterwards.
     */
    private final Map<SlideSpeed, MetricsEvent> speedEvents = new HashMap<>();
    private final Map<SlideStyle, MetricsEvent> styleEvents = new HashMap<>();
    private final Map<SettingsMenuManager.SettingsEntryType, MetricsEvent> entrypoints = new HashMap<>();
    private final ComponentProfiler slideshowProfiler;
    private static final String TAG = SlideshowPreferenceTracker.class.getName();

    public SlideshowPreferenceTracker(final Profiler profiler) {
        this.slideshowProfiler = new ComponentProfiler(profiler, SlideshowPreferenceTracker.class);

        // Slide Speed Metric Initialization
        speedEvents.put(SlideSpeed.SLOW, MetricsEvent.SetSlideshowSlideSpeedSlow);
        speedEvents.put(SlideSpeed.MEDIUM, MetricsEvent.SetSlideshowSlideSpeedMedium);
        speedEvents.put(SlideSpeed.FAST, MetricsEvent.SetSlideshowSlideSpeedFast);

        // Slide Style Metric Initialization
        styleEvents.put(SlideStyle.PANZOOM, MetricsEvent.SetSlideshowSlideStylePanZoom);
        styleEvents.put(SlideStyle.MOSAIC, MetricsEvent.SetSlideshowSlideStyleMosaic);
        styleEvents.put(SlideStyle.DISSOLVE, MetricsEvent.SetSlideshowSlideStyleDissolve);

        // FROM_SLIDESHOW is the only entry point mapped, so trackSettingsEntry throws for every
        // other entry type, including the three the screensaver tracker handles.
        entrypoints.put(SettingsMenuManager.SettingsEntryType.FROM_SLIDESHOW, MetricsEvent.FromSlideshow);
    }

    @Override
    public final void trackAlbumChange(final ScreenSaverAlbum.AlbumType type) {
        // The enum below holds no album events, so this always throws, with no message.
        throw new UnsupportedOperationException();
    }

    @Override
    public final void trackStyleChange() {
        slideshowProfiler.trackEvent(MetricsEvent.SetSlideshowSlideStyle);
    }

    @Override
    public final void trackSpeedChange() {
        slideshowProfiler.trackEvent(MetricsEvent.SetSlideshowSlideSpeed);
    }

    @Override
    public final void trackPreferredStyle(final SlideStyle style) {
        // For example, MOSAIC gives SetSlideshowSlideStyleMosaic; a null or unmapped style finds
        // no event and throws before anything is sent.
        final MetricsEvent event = styleEvents.get(style);
        if (event == null) {
            throw new UnsupportedOperationException("Unsupported slide style");
        }

        slideshowProfiler.trackEvent(event);
    }

    @Override
    public final void trackPreferredSpeed(final SlideSpeed speed) {
        final MetricsEvent event = speedEvents.get(speed);
        if (event == null) {
            throw new UnsupportedOperationException("Unsupported slide speed");
        }

        slideshowProfiler.trackEvent(event);
    }

    @Override
    public final void trackAlbumPreferenceOpened() {
        // Always throws, since no matching slideshow event exists.
        throw new UnsupportedOperationException();
    }

    @Override
    public final void trackStartTimePreferenceOpened() {
        throw new UnsupportedOperationException();
    }

    @Override
    public final void trackChangeStartTime(final StartTime startTime) {
        // Always throws, so a slideshow caller must not report start-time changes here.
        throw new UnsupportedOperationException();
    }

    @Override
    public final void trackShuffle(final boolean shuffle) {
        if (shuffle) {
            slideshowProfiler.trackEvent(MetricsEvent.SetSlideshowShuffleOn);
        } else {
            slideshowProfiler.trackEvent(MetricsEvent.SetSlideshowShuffleOff);
        }
    }

    @Override
    public final void trackSettingsEntry(final SettingsMenuManager.SettingsEntryType entrypoint) {
        final MetricsEvent event = entrypoints.get(entrypoint);
        if (event == null) {
            throw new UnsupportedOperationException("Unsupported entry point");
        }

        slideshowProfiler.trackEvent(event);
    }

    @Override
    public final void trackStartingStyle(final SlideStyle style) {
        // Sends the SlideshowPhotoMode events, which are separate from the SetSlideshowSlideStyle
        // events of trackPreferredStyle. A style outside the three listed throws, and a null style
        // throws NullPointerException at the switch.
        switch (style) {
            case MOSAIC:
                slideshowProfiler.trackEvent(MetricsEvent.SlideshowPhotoModeMosaic);
                break;
            case DISSOLVE:
                slideshowProfiler.trackEvent(MetricsEvent.SlideshowPhotoModeDissolve);
                break;
            case PANZOOM:
                slideshowProfiler.trackEvent(MetricsEvent.SlideshowPhotoModePanZoom);
                break;
            default:
                throw new UnsupportedOperationException("Unsupported slide style type");

        }
    }

    @Override
    public final void trackExit() {
        // Same role as the screensaver trackExit, but records SlideshowEnd on this tracker's own
        // profiler.
        slideshowProfiler.trackEvent(MetricsEvent.SlideshowEnd);
    }

    /**
     * Holds only slideshow events. It shares its simple name with the screensaver enum, but the
     * two types are distinct.
     */
    public enum MetricsEvent {
        SetSlideshowSlideSpeed,
        SetSlideshowSlideSpeedSlow,
        SetSlideshowSlideSpeedMedium,
        SetSlideshowSlideSpeedFast,
        SetSlideshowSlideStyle,
        SetSlideshowSlideStylePanZoom,
        SetSlideshowSlideStyleMosaic,
        SetSlideshowSlideStyleDissolve,
        SetSlideshowShuffleOn,
        SetSlideshowShuffleOff,
        FromSlideshow,
        SlideshowEnd,
        SlideshowPhotoModeDissolve,
        SlideshowPhotoModePanZoom,
        SlideshowPhotoModeMosaic
    }
}

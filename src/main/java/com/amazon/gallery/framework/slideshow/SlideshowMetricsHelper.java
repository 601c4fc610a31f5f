/*
 * Turns slideshow settings and playback events into named metric events, all reported through one
 * component profiler built from the given profiler, metrics and logger. Values chosen for style,
 * speed and entry mode are looked up in maps filled in the constructor. A value with no entry
 * raises IllegalArgumentException instead of being reported. A start failure is reported both as
 * an ordinary event and as a fatal one.
 */
package com.amazon.gallery.framework.slideshow;

import com.amazon.clouddrive.android.core.interfaces.Logger;
import com.amazon.clouddrive.android.core.interfaces.Metrics;
import com.amazon.gallery.foundation.metrics.ComponentProfiler;
import com.amazon.gallery.foundation.metrics.MinervaComponentProfiler;
import com.amazon.gallery.foundation.metrics.Profiler;
import com.amazon.gallery.framework.preferences.SlideSpeed;
import com.amazon.gallery.framework.preferences.SlideStyle;

import java.util.HashMap;
import java.util.Map;

public class SlideshowMetricsHelper implements SlideshowPreferenceTracker {
    /**
     * The bare SetSlideshowSlideStyle and SetSlideshowSlideSpeed events only record that a setting
     * changed, while the suffixed names record which value was picked.
     */
    public static enum MetricsEvent {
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
        SlideshowPhotoModeMosaic,
        SlideshowFailToStart
    }

    public final ComponentProfiler slideshowProfiler;
    /**
     * Only SLOW, MEDIUM and FAST have entries, so any other speed makes trackPreferredSpeed throw.
     */
    public final Map<SlideSpeed, MetricsEvent> speedEvents;
    /**
     * EMPTY has no entry, so trackPreferredStyle throws for it.
     */
    public final Map<SlideStyle, MetricsEvent> styleEvents;
    /**
     * Only SLIDESHOW is mapped, so SCREENSAVER and both preview modes make trackSettingsEntry
     * throw.
     */
    public final Map<SlideshowMode, MetricsEvent> entrypoints;

    public SlideshowMetricsHelper(final Profiler profiler, final Metrics metrics, final Logger logger) {
        slideshowProfiler = new MinervaComponentProfiler(profiler, "SlideshowMetricsHelper", metrics, logger);
        speedEvents = new HashMap<>();
        speedEvents.put(SlideSpeed.SLOW,   MetricsEvent.SetSlideshowSlideSpeedSlow);
        speedEvents.put(SlideSpeed.MEDIUM, MetricsEvent.SetSlideshowSlideSpeedMedium);
        speedEvents.put(SlideSpeed.FAST,   MetricsEvent.SetSlideshowSlideSpeedFast);
        styleEvents = new HashMap<>();
        styleEvents.put(SlideStyle.PANZOOM,  MetricsEvent.SetSlideshowSlideStylePanZoom);
        styleEvents.put(SlideStyle.MOSAIC,   MetricsEvent.SetSlideshowSlideStyleMosaic);
        styleEvents.put(SlideStyle.DISSOLVE, MetricsEvent.SetSlideshowSlideStyleDissolve);
        entrypoints = new HashMap<>();
        entrypoints.put(SlideshowMode.SLIDESHOW, MetricsEvent.FromSlideshow);
    }

    @Override
    public void trackStyleChange() {
        slideshowProfiler.trackEvent(MetricsEvent.SetSlideshowSlideStyle);
    }

    @Override
    public void trackSpeedChange() {
        slideshowProfiler.trackEvent(MetricsEvent.SetSlideshowSlideSpeed);
    }

    @Override
    public void trackPreferredStyle(final SlideStyle style) {
        // HashMap.get(null) returns null, so a null style ends in the same
        // IllegalArgumentException as EMPTY.
        MetricsEvent event = styleEvents.get(style);
        if (event == null) {
            throw new IllegalArgumentException("Unsupported slide style");
        }
        slideshowProfiler.trackEvent(event);
    }

    @Override
    public void trackPreferredSpeed(final SlideSpeed speed) {
        MetricsEvent event = speedEvents.get(speed);
        if (event == null) {
            throw new IllegalArgumentException("Unsupported slide speed");
        }
        slideshowProfiler.trackEvent(event);
    }

    @Override
    public void trackShuffle(boolean preferred) {
        if (preferred) {
            slideshowProfiler.trackEvent(MetricsEvent.SetSlideshowShuffleOn);
        } else {
            slideshowProfiler.trackEvent(MetricsEvent.SetSlideshowShuffleOff);
        }
    }

    @Override
    public void trackSettingsEntry(SlideshowMode mode) {
        MetricsEvent event = entrypoints.get(mode);
        if (event == null) {
            throw new IllegalArgumentException("Unsupported entry point");
        }
        slideshowProfiler.trackEvent(event);
    }

    @Override
    public void trackStartingStyle(SlideStyle style) {
        switch(style) {
            case PANZOOM:
                slideshowProfiler.trackEvent(MetricsEvent.SlideshowPhotoModePanZoom);
                break;
            case MOSAIC:
                slideshowProfiler.trackEvent(MetricsEvent.SlideshowPhotoModeMosaic);
                break;
            case DISSOLVE:
                slideshowProfiler.trackEvent(MetricsEvent.SlideshowPhotoModeDissolve);
                break;
            default:
                throw new IllegalArgumentException("Unsupported slide style type");
        }
    }

    @Override
    public void trackExit() {
        slideshowProfiler.trackEvent(MetricsEvent.SlideshowEnd);
    }

    @Override
    public void trackFailToStart() {
        slideshowProfiler.trackEvent(MetricsEvent.SlideshowFailToStart);
        slideshowProfiler.trackFatalEvent(MetricsEvent.SlideshowFailToStart);
    }
}

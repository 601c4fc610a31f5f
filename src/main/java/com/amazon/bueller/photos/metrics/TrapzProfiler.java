/*
 * Marks points in a TLogger trace named PhotosEliza, with both logging and trace output on. An
 * instance turns start and stop into "<event>-start" and "<event>-end" marks. The static
 * trackEvent writes a single mark under the bare event name.
 */
package com.amazon.bueller.photos.metrics;

import com.amazon.android.trapz.TLogger;
import com.amazon.android.trapz.TLoggerFactory;
import com.amazon.gallery.foundation.metrics.Timer;

/**
 * An implementation of the Timer on top of Amazon TLogger.
 */
public final class TrapzProfiler implements Timer {

    private static final TLogger tLogger = TLoggerFactory.getLogger("PhotosEliza")
            .enableLog(true)
            .enableTrapz(true);

    public static void trackEvent(String event) {
        tLogger.l(tLogger.getTraceId(event));
    }

    private final String startEvent;
    private final String endEvent;

    public TrapzProfiler(String event) {
        this.startEvent = event + "-start";
        this.endEvent = event + "-end";
    }

    @Override
    public final void start() {
        tLogger.l(tLogger.getTraceId(startEvent));
    }

    @Override
    public final void stop() {
        tLogger.l(tLogger.getTraceId(endEvent));
    }

    @Override
    public final void remove() {
    }
}

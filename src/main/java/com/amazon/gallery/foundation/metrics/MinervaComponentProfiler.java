/*
 * Mirrors profiling calls to a Minerva metrics sink while keeping the parent ComponentProfiler
 * behaviour. Each override first calls the parent, then maps the event or timer name through
 * GalleryMetrics.toGalleryMetricsEvent; a null mapping skips the Minerva side. Plain calls use
 * recordSimpleEvent or recordSimpleDuration, while calls with extras or pivots build a
 * ClientMetric holding one counter or timer plus metadata and send it with recordCustomMetric.
 * Timers created here are MinervaProfilerTimer instances, so they mirror their durations when
 * stopped.
 */
package com.amazon.gallery.foundation.metrics;

import com.amazon.clouddrive.android.core.interfaces.ClientMetric;
import com.amazon.clouddrive.android.core.interfaces.Logger;
import com.amazon.clouddrive.android.core.interfaces.MetricName;
import com.amazon.clouddrive.android.core.interfaces.Metrics;
import com.amazon.gallery.foundation.metrics.minerva.GalleryMetrics;

import java.util.Collections;
import java.util.Map;
import java.util.Set;

/**
 * A {@link ComponentProfiler} that also logs metrics to Minerva.
 */
public class MinervaComponentProfiler extends ComponentProfiler {
    /**
     * Fixed at construction as true only when both the metrics sink and the logger are non-null;
     * every Minerva write checks it, so passing null for either turns off Minerva output while the
     * parent still records.
     */
    public final boolean metricsPresent;
    public final Metrics minervaMetrics;
    public final Logger logger;

    public MinervaComponentProfiler(final Profiler requestProfiler, final String component, final Metrics minervaMetrics, final Logger logger) {
        super(requestProfiler, component);

        this.minervaMetrics = minervaMetrics;
        this.logger = logger;
        this.metricsPresent = minervaMetrics != null && logger != null;
    }

    @Override
    public void trackEvent(final Enum<?> event) {
        super.trackEvent(event);
        if (metricsPresent) {

            // The enum constant's name() is the lookup key, so an enum is mirrored only if that
            // exact name maps to a GalleryMetrics value.
            final GalleryMetrics metricsEvent = GalleryMetrics.toGalleryMetricsEvent(event.name(), logger);
            if (metricsEvent != null) {
                minervaMetrics.recordSimpleEvent(component, metricsEvent);
            }
        }
    }

    @Override
    public void trackEvent(final String event) {
        super.trackEvent(event);
        if (metricsPresent) {
            final GalleryMetrics metricsEvent = GalleryMetrics.toGalleryMetricsEvent(event, logger);
            if (metricsEvent != null) {
                minervaMetrics.recordSimpleEvent(component, metricsEvent);
            }
        }
    }

    @Override
    public void trackEvent(final Enum<?> event, final Map<String, String> extra) {
        super.trackEvent(event, extra);
        // The name mapping runs before the metricsPresent check, which happens inside the helper;
        // a null extras map becomes an empty map because the helper iterates it without a null
        // check.
        recordMinervaCounterWithMetadata(GalleryMetrics.toGalleryMetricsEvent(event.name(), logger),
                extra == null ? Collections.<String, String>emptyMap() : extra);
    }

    @Override
    public void trackEvent(final String name, final Map<String, String> extra) {
        super.trackEvent(name, extra);
        recordMinervaCounterWithMetadata(GalleryMetrics.toGalleryMetricsEvent(name, logger),
                extra == null ? Collections.<String, String>emptyMap() : extra);
    }

    /**
     * Records a counter of exactly 1 with each extra as metadata; for example, extras {a=b, c=d}
     * give one counter of 1 and two metadata pairs. Nothing is sent when metricsPresent is false
     * or the metric is null. The extras map must be non-null.
     */
    public final void recordMinervaCounterWithMetadata(final MetricName metric, final Map<String, String> extra) {
        if (metricsPresent && metric != null) {
            final ClientMetric clientMetric = new ClientMetric();
            clientMetric.addCounter(metric, 1);
            for (Map.Entry<String, String> entry: extra.entrySet()) {
                clientMetric.addMetadata(entry.getKey(), entry.getValue());
            }
            minervaMetrics.recordCustomMetric(component, clientMetric);
        }
    }

    /**
     * Only a simple event reaches Minerva; the pivots and count go to the parent alone.
     */
    @Override
    public void trackEvent(final String event, final Set<MetricPivot> metricPivots, final long count) {
        super.trackEvent(event, metricPivots, count);
        if (metricsPresent) {
            final GalleryMetrics metricsEvent = GalleryMetrics.toGalleryMetricsEvent(event, logger);
            if (metricsEvent != null) {
                minervaMetrics.recordSimpleEvent(component, metricsEvent);
            }
        }
    }

    /**
     * The extras and value go to the parent only; Minerva gets a simple event.
     */
    @Override
    public void trackEvent(final String event, final Map<String, String> extra, final int value) {
        super.trackEvent(event, extra, value);
        if (metricsPresent) {
            final GalleryMetrics metricsEvent = GalleryMetrics.toGalleryMetricsEvent(event, logger);
            if (metricsEvent != null) {
                minervaMetrics.recordSimpleEvent(component, metricsEvent);
            }
        }
    }

    @Override
    public void trackEvent(final Enum<?> event, Map<String, String> extra, int value) {
        super.trackEvent(event, extra, value);
        // The parameter is reassigned so the loop below can iterate without a null check.
        if (extra == null) {
            extra = Collections.emptyMap();
        }
        final GalleryMetrics metricsEvent = GalleryMetrics.toGalleryMetricsEvent(event.name(), logger);
        if (metricsPresent && metricsEvent != null) {
            final ClientMetric clientMetric = new ClientMetric();
            // The counter uses the caller's value rather than 1, so value 5 records a count of 5.
            clientMetric.addCounter(metricsEvent, value);
            for (Map.Entry<String, String> entry: extra.entrySet()) {
                clientMetric.addMetadata(entry.getKey(), entry.getValue());
            }
            minervaMetrics.recordCustomMetric(component, clientMetric);
        }
    }

    @Override
    public Timer newTimer(final Enum<?> event) {
        // The timer gets the same profiler, component, sink and logger, and works out its own
        // metricsPresent flag from the last two.
        return new MinervaProfilerTimer(profiler, component, event.name(), minervaMetrics, logger);
    }

    @Override
    public void trackFatalEvent(final String message, final Map<String, String> contexts) {
        super.trackFatalEvent(message, contexts);
        if (metricsPresent) {
            // Every fatal event maps to GalleryMetrics.FATAL, whatever the message; the message
            // and contexts are not sent to Minerva.
            minervaMetrics.recordSimpleEvent(component, GalleryMetrics.FATAL);
        }
    }

    @Override
    public void trackFatalEvent(final String message, final Map<String, String> contexts, final int value) {
        super.trackFatalEvent(message, contexts, value);
        if (metricsPresent) {
            minervaMetrics.recordSimpleEvent(component, GalleryMetrics.FATAL);
        }
    }

    /**
     * @param eventName The name of the event to log.
     * @param suffixName The suffix name, recorded as a metadata key.
     * @param suffixValue The value to set for the suffix.
     */
    @Override
    public void trackEventWithSuffix(final Enum<?> eventName, final String suffixName, final String suffixValue) {
        super.trackEventWithSuffix(eventName, suffixName, suffixValue);
        // A null suffix name skips Minerva entirely. Otherwise the suffix becomes the single
        // metadata entry on a counter of 1.
        if (metricsPresent && suffixName != null) {
            recordMinervaCounterWithMetadata(GalleryMetrics.toGalleryMetricsEvent(eventName.name(), logger),
                    Collections.singletonMap(suffixName, suffixValue));
        }
    }

    @Override
    public void trackTimer(final Enum<?> name, final long latencyMS, final Map<String,String> extras) {
        super.trackTimer(name, latencyMS, extras);
        recordMinervaTimerWithMetadata(GalleryMetrics.toGalleryMetricsEvent(name.name(), logger), latencyMS, extras);
    }

    @Override
    public void trackTimer(final String timerName, final long latencyMS, final Map<String, String> extras) {
        super.trackTimer(timerName, latencyMS, extras);
        recordMinervaTimerWithMetadata(GalleryMetrics.toGalleryMetricsEvent(timerName, logger), latencyMS, extras);
    }

    /**
     * Unlike the counter helper, this one accepts a null extras map and then sends the timer with
     * no metadata.
     */
    public final void recordMinervaTimerWithMetadata(final MetricName metric, final long value, final Map<String, String> extra) {
        if (metricsPresent && metric != null) {
            final ClientMetric clientMetric = new ClientMetric();
            clientMetric.addTimer(metric, value);
            if (extra != null) {
                for (Map.Entry<String, String> entry: extra.entrySet()) {
                    clientMetric.addMetadata(entry.getKey(), entry.getValue());
                }
            }
            minervaMetrics.recordCustomMetric(component, clientMetric);
        }
    }

    @Override
    public void trackTimer(final Enum<?> timerName, final long latencyMS) {
        super.trackTimer(timerName, latencyMS);
        if (metricsPresent) {
            final GalleryMetrics metricsTimer = GalleryMetrics.toGalleryMetricsEvent(timerName.name(), logger);
            if (metricsTimer != null) {
                // The latency is passed unchanged as the duration in milliseconds.
                minervaMetrics.recordSimpleDuration(component, metricsTimer, latencyMS);
            }
        }
    }

    @Override
    public void trackTimer(final String timerName, final long latencyMS, final boolean overrideNonSynced) {
        super.trackTimer(timerName, latencyMS, overrideNonSynced);
        if (metricsPresent) {
            final GalleryMetrics metricsTimer = GalleryMetrics.toGalleryMetricsEvent(timerName, logger);
            if (metricsTimer != null) {
                minervaMetrics.recordSimpleDuration(component, metricsTimer, latencyMS);
            }
        }
    }

    @Override
    public void trackTimer(final Enum<?> timerName, final long latencyMS, final Set<MetricPivot> metricPivots) {
        super.trackTimer(timerName, latencyMS, metricPivots);
        if (metricsPresent) {
            final GalleryMetrics metricsTimer = GalleryMetrics.toGalleryMetricsEvent(timerName.name(), logger);
            if (metricsTimer != null) {
                final ClientMetric clientMetric = new ClientMetric();
                clientMetric.addTimer(metricsTimer, latencyMS);
                // Each pivot's key and value become metadata, so metricPivots must be non-null
                // whenever the name maps and metrics are present.
                for (MetricPivot pivot : metricPivots) {
                    clientMetric.addMetadata(pivot.getKey(), pivot.getValue());
                }
                minervaMetrics.recordCustomMetric(component, clientMetric);
            }
        }
    }
}

package com.amazon.tv.metrics;

import android.content.Context;

import com.amazon.client.metrics.MetricEvent;
import com.amazon.client.metrics.MetricsFactory;
import com.amazon.tv.util.NamedThreadFactory;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

/**
 * Used to log counter metrics.  Uses a single separate thread to avoid blocking the UI thread.
 *
 */
public class MetricsReporter {
  /**
   * One shared worker thread runs every metric in the order it was submitted, so recording never
   * blocks the calling thread.
   */
  public static final Executor sMetricsExecutor = Executors
          .newSingleThreadExecutor(new NamedThreadFactory(MetricsReporter.class.getSimpleName()));

  /**
   * Log metric to add one to counter.
   *
   * @param appName the applicationName for the metrics
   * @param context the context in which the metric is being invoked
   * @param metric  metric descriptor
   * @param source  metric source description
   */
  public static void logCounterMetric(String appName, Context context, String metric, String source) {
    logCounterMetric(appName, context, metric, source, 1.0);
  }

  /**
   * Log metric to add delta to counter.
   *
   * @param appName the applicationName for the metrics
   * @param context the context in which the metric is being invoked
   * @param metric  metric descriptor
   * @param source  metric source description
   * @param delta   the amount to increment the metric value by
   */
  public static void logCounterMetric(final String appName, final Context context,
                                      final String metric, final String source, final double delta) {
    // Only the application context is captured, so a queued runnable does not hold an activity
    // alive after it finishes.
    final Context appContext = context.getApplicationContext();
    final Runnable runnable = new Runnable() {
      @Override
      public void run() {
        // The factory is looked up on the worker thread each time, so a lookup that returns null
        // fails there, not in the caller.
        MetricsFactory metricsFactory = (MetricsFactory) appContext.getSystemService(MetricsFactory.SYSTEM_SERVICE_KEY);
        MetricEvent event = metricsFactory.createMetricEvent(appName, source);
        event.addCounter(MetricsUtil.cleanStringForMetricName(metric), delta);
        metricsFactory.record(event);
      }
    };
    sMetricsExecutor.execute(runnable);
  }
}

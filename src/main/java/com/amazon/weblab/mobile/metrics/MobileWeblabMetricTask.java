package com.amazon.weblab.mobile.metrics;

import com.amazon.weblab.mobile.experimental.PlatformWeblabs;
import com.amazon.weblab.mobile.experimental.PlatformWeblabsGlobalState;

import java.util.concurrent.Callable;
import java.util.concurrent.Future;

/**
 * Helpers that log weblab metrics asynchronously.
 */
public class MobileWeblabMetricTask {
    /**
     * Runs on the caller's thread, unlike the Future-returning methods. The metric is looked up
     * under metricName, but the counter name has the current DCM_INTERVAL treatment appended.
     */
    public static void incrementPeriodicMetric(final String metricName,
                                               final String weblabClientIdentifier, final double value) {
        final IMobileWeblabMetric mobileWeblabMetric = MobileWeblabMetricsUtil
                .getPeriodicMobileWeblabMetric(weblabClientIdentifier, metricName);
        final String periodicMetricName = metricName + PlatformWeblabsGlobalState
                .getWeblabTreatment(PlatformWeblabs.DCM_INTERVAL).getTreatment();
        mobileWeblabMetric.increment(periodicMetricName, value);
    }

    public static Future<Void> logMetric(final String metricName, final String clientIdentifier) {
        // Only these two names get the DCM_INTERVAL treatment appended, for example
        // "WeblabClientBaseGetWeblabSuccess_C_Client". Other names are logged unchanged.
        if ("WeblabClientBaseGetWeblabSuccess_".equals(metricName)
                || "WeblabBaseRecordTriggerOverriden_".equals(metricName)) {
            return logMetric(metricName +
                    PlatformWeblabsGlobalState.getWeblabTreatment(PlatformWeblabs.DCM_INTERVAL)
                            .getTreatment(), clientIdentifier, 1);
        } else {
            return logMetric(metricName, clientIdentifier, 1);
        }
    }

    /**
     * Logs the given metricName/weblabClientIdentifier to the metrics pipeline.
     *
     * @param metricName             name of metric
     * @param count                  number of metrics
     * @param weblabClientIdentifier The 3 - way weblab name using the following format :
     *                               "1way:2way:3way"
     */
    public static Future<Void> logMetric(final String metricName,
                                         final String weblabClientIdentifier, final int count) {
        // Null or empty identifiers, and a missing application context, throw inside the task.
        // They surface only through the returned Future's get.
        return MobileWeblabMetricExecutor.getInstance().getExecutorService()
                .submit(new Callable<Void>() {
                    @Override
                    public Void call() throws Exception {
                        final IMobileWeblabMetric
                                mobileWeblabMetric =
                                MobileWeblabMetricsUtil
                                        .createMobileWeblabMetric(weblabClientIdentifier);
                        mobileWeblabMetric.log(metricName, count);
                        MobileWeblabMetricsUtil.recordMobileWeblabMetric(mobileWeblabMetric);

                        return null;
                    }
                });
    }

    /**
     * Logs the given metricName/weblabClientIdentifier to the metrics pipeline with high priority.
     *
     * @param metricName             name of metric
     * @param count                  number of metrics
     * @param weblabClientIdentifier The 3 - way weblab name using the following format :
     *                               "1way:2way:3way"
     */
    public static Future<Void> logHighPriorityMetric(final String metricName,
                                                     final String weblabClientIdentifier,
                                                     final int count) {
        // Same as logMetric except for recording, which uses HIGH priority on the NON_ANONYMOUS
        // channel.
        return MobileWeblabMetricExecutor.getInstance().getExecutorService()
                .submit(new Callable<Void>() {
                    @Override
                    public Void call() throws Exception {
                        final IMobileWeblabMetric
                                mobileWeblabMetric =
                                MobileWeblabMetricsUtil
                                        .createMobileWeblabMetric(weblabClientIdentifier);
                        mobileWeblabMetric.log(metricName, count);
                        MobileWeblabMetricsUtil
                                .recordHighPriorityMobileWeblabMetric(mobileWeblabMetric);

                        return null;
                    }
                });
    }

    /**
     * Logs the given metricName/weblabClientIdentifier to the metrics pipeline.
     *
     * @param metricName             name of metric
     * @param errorMessage           error messnage
     * @param weblabClientIdentifier The 3 - way weblab name using the following format :
     *                               "1way:2way:3way".
     */
    public static Future<Void> logErrorMetric(final String metricName, final String errorMessage,
                                              final String weblabClientIdentifier) {
        // Uses a count of 1.
        return logErrorMetric(metricName, errorMessage, weblabClientIdentifier, 1);
    }

    /**
     * Logs the given metricName/weblabClientIdentifier to the metrics pipeline.
     *
     * @param metricName             name of metric
     * @param errorMessage           error messnage
     * @param count                  number of metrics
     * @param weblabClientIdentifier The 3 - way weblab name using the following format :
     *                               "1way:2way:3way".
     */
    public static Future<Void> logErrorMetric(final String metricName, final String errorMessage,
                                              final String weblabClientIdentifier,
                                              final int count) {
        // Each call builds and records its own event, so one error message never overwrites
        // another.
        return MobileWeblabMetricExecutor.getInstance().getExecutorService()
                .submit(new Callable<Void>() {
                    @Override
                    public Void call() throws Exception {
                        final IMobileWeblabMetric
                                mobileWeblabMetric =
                                MobileWeblabMetricsUtil
                                        .createMobileWeblabMetric(weblabClientIdentifier);
                        mobileWeblabMetric.logError(metricName, errorMessage, count);
                        MobileWeblabMetricsUtil.recordMobileWeblabMetric(mobileWeblabMetric);

                        return null;
                    }
                });
    }

    /**
     * Logs the given timerary/weblabClientIdentifier to the metrics pipeline.
     *
     * @param timeraryName           name of timerary
     * @param timerValue             timerary walue
     * @param weblabClientIdentifier The 3 - way weblab name using the following format :
     *                               "1way:2way:3way".
     */
    public static Future<Void> logTimerMetric(final String timeraryName,
                                              final double timerValue,
                                              final String weblabClientIdentifier) {
        // The timer value is passed through unchanged; its unit is up to the caller.
        return MobileWeblabMetricExecutor.getInstance().getExecutorService()
                .submit(new Callable<Void>() {
                    @Override
                    public Void call() throws Exception {
                        final IMobileWeblabMetric
                                mobileWeblabMetric =
                                MobileWeblabMetricsUtil
                                        .createMobileWeblabMetric(weblabClientIdentifier);
                        mobileWeblabMetric.logTime(timeraryName, timerValue);
                        MobileWeblabMetricsUtil.recordMobileWeblabMetric(mobileWeblabMetric);

                        return null;
                    }
                });
    }
}

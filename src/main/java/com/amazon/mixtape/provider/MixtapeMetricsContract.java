/*
 * Builds the content URIs for the raw metrics table and for the aggregated view of one provider
 * authority, and lists the SQL column expressions used to query the aggregated view. Both URIs use
 * the content scheme and one path segment, so a single authority serves both tables.
 */
package com.amazon.mixtape.provider;

import android.net.Uri;

/**
 * The contract between the metrics provider and applications. Contains
 * definitions for the supported URIs and Columns.
 */
public final class MixtapeMetricsContract {

    /**
     * Columns used in the metric aggregations table.
     */
    public static final class AggregatedMetrics {

        /**
         * max(_id) gives the highest raw id behind each aggregated row, and the recorder uses it
         * as its delete cutoff. avg and total combine durations and counts; SQLite's total returns
         * 0.0 rather than null when no counts are present. Which raw rows are grouped together is
         * decided by the provider.
         */
        public static final String[] PROJECTION = {
                "max(_id) AS _id",
                "type",
                "event_name",
                "max(start_time) AS start_time",
                "avg(duration) AS duration",
                "total(count) AS count",
                "is_error"
        };

        /**
         * Gets the {@link android.net.Uri} to access data in the aggregated metrics table for the specified Content Provider
         *
         * @param metricsAuthority The Authority representing the Metrics Content Provider.
         * @return The {@link android.net.Uri} for the metric agg content for that authority.
         */
        public static Uri getContentUri(final String metricsAuthority) {
            return new Uri.Builder().scheme("content").authority(metricsAuthority).appendPath("metrics_agg").build();
        }
    }

    /**
     * Access to the raw metrics table.
     */
    public static final class Metrics {

        /**
         * Gets the {@link android.net.Uri} to access data in the metrics table for the specified Content Provider
         *
         * @param metricsAuthority The Authority representing the Metrics Content Provider.
         * @return The {@link android.net.Uri} for the metric content for that authority.
         */
        public static Uri getContentUri(final String metricsAuthority) {
            return new Uri.Builder().scheme("content").authority(metricsAuthority).appendPath("metrics").build();
        }
    }

}

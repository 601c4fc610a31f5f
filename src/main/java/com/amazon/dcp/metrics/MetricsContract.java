/*
 * Defines the names shared by the metrics service and its clients: content provider authorities
 * and URIs, table columns, intent actions and extras, and the service permission. The nested Timer
 * and Counter classes give each table its MIME types, path root and column names, and build URIs
 * for a whole table or for a single metric. buildMetricUri and identifierFromUri are inverses. A
 * metric identifier is written as root/domain/component/name path segments with its level as a
 * query parameter, and read back with the level falling back to INFO.
 */
package com.amazon.dcp.metrics;

import android.content.ContentResolver;
import android.net.Uri;

import java.util.Arrays;
import java.util.List;

/**
 * Defines the contract between the metrics service and its clients.
 */
public final class MetricsContract {
    /**
     * Prevent instantiation of this class.
     */
    private MetricsContract() {
    }

    /**
     * Content provider authority for production metric events.
     */
    public static final String PRODUCTION_AUTHORITY = "com.amazon.dcp.metrics.metricsprovider";

    /**
     * The content URI corresponding to the production authority.
     */
    public static final Uri PRODUCTION_AUTHORITY_URI = Uri.parse("content://" + PRODUCTION_AUTHORITY);

    /**
     * Content provider authority for test metric events.
     */
    public static final String TEST_AUTHORITY = PRODUCTION_AUTHORITY + ".test";

    /**
     * The content URI corresponding to the test authority.
     */
    public static final Uri TEST_AUTHORITY_URI = Uri.parse("content://" + TEST_AUTHORITY);

    /**
     * Provides the metrics event ID name that is used across all tables in content query results.
     *
     * <p>Type: INTEGER</p>
     */
    private static final String ID_NAME = "_id";

    /**
     * Provides the metrics service package that is used across all tables in content query results.
     *
     * <p>Type: TEXT</p>
     */
    public static final String COLUMN_METRIC_PACKAGE = "package";

    /**
     * Provides the metrics event domain that is used across all tables in content query results.
     *
     * <p>Type: TEXT</p>
     */
    public static final String COLUMN_METRIC_DOMAIN = "domain";

    /**
     * Provides the metrics event component that is used across all tables in content query results.
     *
     * <p>Type: TEXT</p>
     */
    public static final String COLUMN_METRIC_COMPONENT = "component";

    /**
     * Provides the metrics event name that is used across all tables in content query results.
     *
     * <p>Type: TEXT</p>
     */
    public static final String COLUMN_METRIC_NAME = "metric_name";

    /**
     * Provides the metrics {@link MetricIdentifier.Level} value used in table rows.
     *
     * <p>Type: TEXT</p>
     */
    public static final String COLUMN_METRIC_LEVEL = "level";

    /**
     * Provides the SwInventory id value.
     *
     * <p>Type: TEXT</p>
     */
    public static final String COLUMN_METRIC_SWINVENTORY_ID = "sw_inv_id";

    /**
     * Provides the time stamp value.
     *
     * <p>Type: TEXT</p>
     */
    public static final String COLUMN_METRIC_TIMESTAMP = "timeStamp";

    /**
     * Provides the swInventory version value.
     *
     * <p>Type: TEXT</p>
     */
    public static final String COLUMN_METRIC_VERSION = "sw_ver";

    /**
     * Provides the swInventory header value.
     *
     * <p>Type: TEXT</p>
     */
    public static final String COLUMN_SWINVENTORY_HEADER = "sw_inventory_header";

    /**
     * Separates a MIME type from its subtype.
     */
    private static final String MIME_DELIMITER = "/";

    /**
     * Name of the parameter that holds the aggregation level of the metric to get or set.
     */
    private static final String LEVEL_QUERY_PARAM = "level";

    /**
     * Minimum number of path segments in a metric URI.
     */
    private static final int METRIC_URI_SEGMENT_COUNT = 4;

    /**
     * All metric URIs must start with one of these valid path roots.
     */
    private static final List<String> VALID_URI_PATH_ROOTS = Arrays.asList(Counter.URI_PATH_ROOT,
                                                                           Timer.URI_PATH_ROOT);

    /**
     * Metrics service permission.
     */
    public static final String PERMISSION_METRICS_SERVICE = "com.amazon.dcp.metrics.permission.METRICS_PERMISSION";

    /**
     * Broadcast intent action sent when a log file was successfully offloaded.
     */
    public static final String BROADCAST_LOG_OFFLOAD_SUCCESS = "com.amazon.dcp.metrics.OFFLOAD_SUCCESS";

    /**
     * Broadcast intent action sent when a log file failed to be offloaded.
     */
    public static final String BROADCAST_LOG_OFFLOAD_FAILED = "com.amazon.dcp.metrics.OFFLOAD_FAILED";

    /**
     * Intent action to upload logs.
     */
    public static final String INTENT_ACTION_UPLOAD_LOGS = "com.amazon.dcp.metrics.UPLOAD_LOGS";

    /**
     * Intent action to offload logs.
     */
    public static final String INTENT_ACTION_OFFLOAD_LOGS = "com.amazon.dcp.metrics.OFFLOAD_LOGS";

    /**
     * Intent action to upload all metrics to server.
     */
    public static final String INTENT_ACTION_UPLOAD_METRICS = "com.amazon.dcp.metrics.UPLOAD_METRICS";

    /**
     * Broadcast intent action sent when an upload has been completed.
     */
    public static final String BROADCAST_UPLOAD_COMPLETE = "com.amazon.dcp.metrics.UPLOAD_COMPLETE";

    /**
     * Intent action to trigger logging service to record a counter metric.
     */
    public static final String INTENT_ACTION_INCREMENT_COUNTER = "com.amazon.dcp.metrics.action.INCREMENT_COUNTER";

    /**
     * Intent action to trigger logging service to start a durable timer metric.
     */
    public static final String INTENT_ACTION_START_TIMER = "com.amazon.dcp.metrics.action.START_TIMER";

    /**
     * Intent action to trigger logging service to stop a durable timer metric.
     */
    public static final String INTENT_ACTION_STOP_TIMER = "com.amazon.dcp.metrics.action.STOP_TIMER";

    /**
     * Intent action to trigger logging service to record a single value of a timer metric.
     */
    public static final String INTENT_ACTION_RECORD_TIMING = "com.amazon.dcp.metrics.action.RECORD_TIMING";

    /**
     * Intent action to start a log capture.
     */
    public static final String INTENT_ACTION_START_LOG_CAPTURE =
            "com.amazon.dcp.metrics.action.START_LOG_CAPTURE";

    /**
     * Intent action to stop a log capture.
     */
    public static final String INTENT_ACTION_STOP_LOG_CAPTURE =
            "com.amazon.dcp.metrics.action.STOP_LOG_CAPTURE";

    /**
     * Intent extra specifying the {@link MetricIdentifier} for creating, updating, or reporting
     * a metric.
     * <p>TYPE: {@link MetricIdentifier}</p>
     */
    public static final String INTENT_EXTRA_METRIC_IDENTIFIER = "com.amazon.dcp.metrics.METRIC_IDENTIFIER";

    /**
     * Intent extra specifying the elapsed time between start and stop of a timer.
     * <p>TYPE: long</p>
     */
    public static final String INTENT_EXTRA_ELAPSED_TIME_MS = "com.amazon.dcp.metrics.ELAPSED_TIME_MS";

    /**
     * Intent extra specifying a list of configurable counters to add a value to.
     * <p>TYPE: {@link android.os.Bundle} </p>
     */
    public static final String INTENT_EXTRA_METRIC_COUNTERS = "com.amazon.dcp.metrics.METRIC_COUNTERS";

    /**
     * Intent extra specifying a list of configurable strings.
     * <p>TYPE: String[]</p>
     */
    public static final String INTENT_EXTRA_NAMES = "com.amazon.dcp.metrics.NAMES";

    /**
     * Intent extra specifying the identifier of a durable timer.
     * <p>TYPE: String</p>
     */
    public static final String INTENT_EXTRA_TIMER_NAME = "com.amaozn.dcp.metrics.TIMER_NAME";

    /**
     * Intent extra specifying the timestamp to start a durable timer at.
     * <p>TYPE: long</p>
     */
    public static final String INTENT_EXTRA_START_TIME = "com.amazon.dcp.metrics.START_TIME";

    /**
     * Intent extra specifying the timestamp to stop a durable timer at.
     * <p>TYPE: long</p>
     */
    public static final String INTENT_EXTRA_STOP_TIME = "com.amazon.dcp.metrics.STOP_TIME";

    /**
     * Intent extra specifying the result of an upload.
     */
    public static final String EXTRA_UPLOAD_RESULT = "com.amazon.dcp.metrics.UPLOAD_RESULT";

    /**
     * Intent extra containing an upload identifier.
     * <p>Type: String</p>
     */
    public static final String INTENT_EXTRA_UPLOAD_TAG = "com.amazon.dcp.metrics.UPLOAD_TAG";

    /**
     * Intent extra indicating to logging service whether upload should be anonymous or
     * non-anonymous.
     */
    public static final String INTENT_EXTRA_UPLOAD_ANONYMOUS = "com.amazon.dcp.metrics.UPLOAD_ANONYMOUS";

    /**
     * Intent extra indicating the LogCat filters to use when performing a log capture.
     */
    public static final String INTENT_EXTRA_LOGCAT_FILTERS = "com.amazon.dcp.metrics.LOGCAT_FILTER";

    /**
     * Intent extra indicating the LogCat buffers to use when performing a log capture.
     */
    public static final String INTENT_EXTRA_LOGCAT_BUFFERS = "com.amazon.dcp.metrics.LOGCAT_BUFFERS";

    /**
     * Intent extra representing the optional package scope attribute for metrics collection.
     * <p>Type: String</p>
     */
    public static final String INTENT_EXTRA_PACKAGE = "com.amazon.dcp.metrics.PACKAGE";

    /**
     * Metrics service default counter name
     */
    public static final String DEFAULT_COUNTER_NAME = "counter";

    /**
     * Timer table namespace for metric timer events.
     */
    public static final class Timer {
        /**
         * Prevent instantiation of this class.
         */
        private Timer() {
        }

        /**
         * MIME type of a cursor with multiple timer rows.
         */
        public static final String CONTENT_TYPE = ContentResolver.CURSOR_DIR_BASE_TYPE + MIME_DELIMITER
                + Timer.CONTENT_MIME_SUBTYPE;

        /**
         * MIME type of a cursor with a single timer row.
         */
        public static final String CONTENT_ITEM_TYPE = ContentResolver.CURSOR_ITEM_BASE_TYPE + MIME_DELIMITER
                + Timer.CONTENT_MIME_SUBTYPE;

        /**
         * Unique MIME subtype identifying the timer metric content type.
         */
        public static final String CONTENT_MIME_SUBTYPE = "vnd.amazon.dcp.metric.timer";

        /**
         * The URI path root for a timer metric type.
         */
        public static final String URI_PATH_ROOT = "timers";

        /**
         * Timer-only columns for a row's end, start and elapsed time; the shared identity columns
         * below are aliases of the top-level names.
         */
        public static final String COLUMN_END_TIME = "end_time";

        public static final String COLUMN_START_TIME = "start_time";

        public static final String COLUMN_ELAPSED_TIME = "elapsed_time";

        /**
         * These aliases make Timer and Counter queries use the same column strings for package,
         * domain, component and name as MetricsContract itself.
         */
        public static final String COLUMN_METRIC_PACKAGE = MetricsContract.COLUMN_METRIC_PACKAGE;

        public static final String COLUMN_METRIC_DOMAIN = MetricsContract.COLUMN_METRIC_DOMAIN;

        public static final String COLUMN_METRIC_COMPONENT = MetricsContract.COLUMN_METRIC_COMPONENT;

        public static final String COLUMN_METRIC_NAME = MetricsContract.COLUMN_METRIC_NAME;

        /**
         * Column for the timer name that tells apart timers sharing one metric identifier.
         */
        public static final String COLUMN_TIMER_NAME = "timer_name";

        /**
         * Get the Uri for the timer metric table.
         *
         * @param baseUri {@link MetricsContract#PRODUCTION_AUTHORITY_URI} or
         * {@link MetricsContract#TEST_AUTHORITY_URI}
         *
         * @return A Uri targeting all metrics timers.
         */
        public static Uri getContentUri(Uri baseUri) {
            return Uri.withAppendedPath(baseUri, URI_PATH_ROOT);
        }

        /**
         * Get a single row Uri for the timer metrics table.
         *
         * @param baseUri {@link MetricsContract#PRODUCTION_AUTHORITY_URI} or
         * {@link MetricsContract#TEST_AUTHORITY_URI}
         *
         * @param identifier The identifier for the timer target.
         *
         * @return A Uri targeting a particular timer.
         */
        public static Uri getContentItemUri(final Uri baseUri,
                final MetricIdentifier identifier) {
            // Produces base/timers/<domain>/<component>/<name>?level=<level>, which
            // identifierFromUri accepts because "timers" is a valid root.
            return buildMetricUri(baseUri, URI_PATH_ROOT, identifier);
        }
    }

    /**
     * Counter table namespace for metric counter events.
     */
    public static final class Counter {
        /**
         * Prevent instantiation of this class.
         */
        private Counter() {
        }

        /**
         * MIME type of a cursor with multiple counter rows.
         */
        public static final String CONTENT_TYPE = ContentResolver.CURSOR_DIR_BASE_TYPE + MIME_DELIMITER
                + Counter.CONTENT_MIME_SUBTYPE;

        /**
         * MIME type of a cursor with a single counter row.
         */
        public static final String CONTENT_ITEM_TYPE = ContentResolver.CURSOR_ITEM_BASE_TYPE + MIME_DELIMITER
                + Counter.CONTENT_MIME_SUBTYPE;

        /**
         * Unique MIME subtype identifying the counter metric content type.
         */
        public static final String CONTENT_MIME_SUBTYPE = "vnd.amazon.dcp.metric.counter";

        /**
         * The URI path root for a counter metric type.
         */
        public static final String URI_PATH_ROOT = "counters";

        /**
         * Same aliases as in Timer, plus the level column, which only counter rows expose here.
         */
        public static final String COLUMN_METRIC_PACKAGE = MetricsContract.COLUMN_METRIC_PACKAGE;

        public static final String COLUMN_METRIC_DOMAIN = MetricsContract.COLUMN_METRIC_DOMAIN;

        public static final String COLUMN_METRIC_COMPONENT = MetricsContract.COLUMN_METRIC_COMPONENT;

        public static final String COLUMN_METRIC_NAME = MetricsContract.COLUMN_METRIC_NAME;

        public static final String COLUMN_METRIC_LEVEL = MetricsContract.COLUMN_METRIC_LEVEL;

        /**
         * Counter-only columns naming the individual counter inside a metric and holding its
         * value.
         */
        public static final String COLUMN_COUNTER_NAME = "counter_name";

        public static final String COLUMN_COUNTER_VALUE = "counter_value";

        /**
         * Get the Uri for the counter metric table.
         *
         * @param baseUri {@link MetricsContract#PRODUCTION_AUTHORITY_URI} or
         * {@link MetricsContract#TEST_AUTHORITY_URI}
         * @return A Uri targeting all metrics counters.
         */
        public static Uri getContentUri(Uri baseUri) {
            return Uri.withAppendedPath(baseUri, URI_PATH_ROOT);
        }

        /**
         * Get a single row Uri for the counter metrics table.
         *
         * @param baseUri {@link MetricsContract#PRODUCTION_AUTHORITY_URI} or
         * {@link MetricsContract#TEST_AUTHORITY_URI}
         * @param identifier The identifier for the counter target.
         * @return A Uri targeting a particular counter.
         */
        public static Uri getContentItemUri(final Uri baseUri,
                final MetricIdentifier identifier) {
            // Same layout as the timer item URI but under the "counters" root, so the two kinds
            // never share a path.
            return buildMetricUri(baseUri, URI_PATH_ROOT, identifier);
        }
    }

    /**
     * Builds a Uri that targets a {@link MetricIdentifier} using the given base Uri.
     *
     * @param authorityUri The authority Uri to use as a base for the metric Uri.
     * @param rootName The root type name of the metric.
     * @param identifier The metric identifer.
     * @return A Uri targeting the metric.
     */
    static Uri buildMetricUri(Uri authorityUri, String rootName,
            MetricIdentifier identifier) {
        // buildUpon keeps any path the base already has. The authority URIs here have none, so the
        // root becomes segment 0, which is where identifierFromUri looks for it.
        final Uri.Builder uriBuilder = authorityUri.buildUpon();
        uriBuilder.appendPath(rootName);
        // appendPath encodes each value, so a domain, component or name containing "/" stays a
        // single segment and decodes back intact in getPathSegments.
        uriBuilder.appendPath(identifier.getDomain());
        uriBuilder.appendPath(identifier.getComponent());
        uriBuilder.appendPath(identifier.getName());
        // The level travels as its toString text, and the decode side reads it with Enum.valueOf.
        // The round trip holds while Level's toString returns the constant name; otherwise the
        // level decodes as INFO.
        uriBuilder.appendQueryParameter(LEVEL_QUERY_PARAM,
                                        identifier.getLevel().toString());
        return uriBuilder.build();
    }

    /**
     * Create a metrics identifier from a valid metrics Uri.
     *
     * @param uri A uri pointing at a single metric resource.
     * @return a metric identifier from a valid metrics Uri.
     */
    static MetricIdentifier identifierFromUri(Uri uri) {
        // startsWith lets both the production authority and the test authority, which is the
        // production name plus ".test", pass this check.
        if (!uri.getAuthority().startsWith(PRODUCTION_AUTHORITY))
            throw new IllegalArgumentException("Unrecognized metrics URI authority");

        List<String> segments = uri.getPathSegments();
        // At least four segments are needed: root, domain, component and name. Any segments after
        // the fourth are ignored.
        if (segments.size() < METRIC_URI_SEGMENT_COUNT)
            throw new IllegalArgumentException("Unrecognized metrics URI segments");

        String root = segments.get(0);
        // Only "counters" or "timers" are accepted as the root, and the identifier that comes back
        // does not record which of the two it was.
        if (!VALID_URI_PATH_ROOTS.contains(root))
            throw new IllegalArgumentException("Unrecognized metrics URI root path");

        // Skip root and start from domain path.
        String domain = null, component = null, name = null;

        // Each pass fills the next null field from the next segment, so the loop reads segments 1,
        // 2 and 3 and stops after three passes; /counters/app/sync/fail gives domain app,
        // component sync and name fail.
        for (int i = 1; domain == null || component == null || name == null; i++) {
            if (domain == null) {
                domain = segments.get(i);
            } else if (component == null) {
                component = segments.get(i);
            } else {
                name = segments.get(i);
            }
        }

        // getQueryParameter returns null when the level parameter is absent, and parseEnum then
        // falls back to INFO.
        String levelString = uri.getQueryParameter(LEVEL_QUERY_PARAM);
        // A missing or unrecognised value, such as "bogus", yields INFO instead of an exception,
        // so a malformed level never rejects the URI.
        MetricIdentifier.Level level = parseEnum(MetricIdentifier.Level.class, levelString,
                MetricIdentifier.Level.INFO);

        return new MetricIdentifier(level, domain, component, name);
    }

    /**
     * Parses an enum constant name. If the trimmed string names a constant of the enum class,
     * that constant is returned; otherwise, or if the enum class or the string is null,
     * <code>defaultValue</code> is returned.
     *
     * @param enumClass The enum class.
     * @param enumValue The enum constant name to convert.
     * @param defaultValue The value to return when the name cannot be parsed.
     * @param <T> enum class
     * @return Valid enum value from the enum class or falls back to default.
     */
    private static <T extends Enum<T>> T parseEnum(Class<T> enumClass, final String enumValue,
            final T defaultValue) {
        // A null class or null name skips parsing and goes straight to the default.
        if (enumClass != null && enumValue != null) {
            try {
                // Trimming lets " INFO " parse, but valueOf is case-sensitive, so "info" throws,
                // the exception is caught below, and the method returns the default.
                return Enum.valueOf(enumClass, enumValue.trim());
            } catch (IllegalArgumentException ignored) {
            }
        }
        // Reached for null inputs or when no constant matches; the result is null only if the
        // caller passed a null default.
        return defaultValue;
    }
}

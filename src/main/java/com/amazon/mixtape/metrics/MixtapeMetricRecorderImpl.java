/*
 * Records metrics by inserting them into a content provider on one background thread. Later it
 * reads aggregated rows back, hands each to a caller's submitter, and deletes the raw rows that
 * were folded in. The two paths share only the context and the provider authority. addMetric
 * returns at once and the insert happens later, so a submit made right after an add may not see
 * that metric yet. Each path acquires a provider client per call and releases it in a finally
 * block, and remote failures are logged rather than thrown.
 */
package com.amazon.mixtape.metrics;

import android.content.ContentProviderClient;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.RemoteException;
import android.util.Log;

import com.amazon.mixtape.concurrent.NamedThreadFactory;
import com.amazon.mixtape.provider.MixtapeMetricsContract;
import com.amazon.mixtape.utils.MixtapeCursorUtils;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Implementation of {@link MixtapeMetricRecorder}.
 *
 * Use this class to record metrics for Mixtape. These metrics
 * are stored in an Android Content Provider and later read back
 * aggregated and handed to a submitter.
 *
 */
public class MixtapeMetricRecorderImpl implements MixtapeMetricRecorder {

    public static final String TAG = MixtapeMetricRecorderImpl.class.getSimpleName();

    private final Context mContext;
    private final String mMetricsAuthority;
    /**
     * There is a single worker thread, so queued inserts run one at a time in the order addMetric
     * was called.
     */
    private final ExecutorService mExecutorService;


    public MixtapeMetricRecorderImpl(Context context, String metricsAuthority) {
        mContext = context;
        mMetricsAuthority = metricsAuthority;
        mExecutorService = Executors.newFixedThreadPool(1, new NamedThreadFactory("MixtapeMetricInserter"));
    }

    @Override
    public final void addMetric(MixtapeMetric metric) {
        // The metric is converted on the caller's thread, and only the resulting values are handed
        // to the worker.
        final MetricInsertTask task =
                new MetricInsertTask(metric.toContentValues(), mContext, mMetricsAuthority);
        mExecutorService.execute(task);
    }

    @Override
    public final void submitAggregateMetrics(final MetricSubmitter metricSubmitter) {
        final Uri metricAggUri = MixtapeMetricsContract.AggregatedMetrics.getContentUri(mMetricsAuthority);
        final String[] projection = MixtapeMetricsContract.AggregatedMetrics.PROJECTION;
        final ContentResolver contentResolver = mContext.getContentResolver();
        final ContentProviderClient client = contentResolver.acquireContentProviderClient(metricAggUri);
        if (client == null) {
            Log.e(TAG, "Failed to resolve the metrics content provider.");
            return;
        }
        Cursor cursor = null;
        // Holds the largest raw row id seen across all aggregated rows. -1 means no row was read,
        // and that skips the delete below.
        int maxId = -1;

        try {
            cursor = client.query(metricAggUri, projection, null, null, null);

            if (cursor != null) {
                try {
                    // On an empty cursor moveToFirst leaves it after the last row, so the loop
                    // body never runs and maxId stays -1.
                    cursor.moveToFirst();
                    while (!cursor.isAfterLast()) {
                        final String type = MixtapeCursorUtils.getStringFromCursor(cursor, "type");

                        // Rows of any other type are not submitted, but their id still counts
                        // toward maxId, so their raw rows are deleted as well.
                        if ("EVENT".equals(type)) {
                            String name = MixtapeCursorUtils.getStringFromCursor(cursor, "event_name");
                            String startTime = MixtapeCursorUtils.getStringFromCursor(cursor, "start_time");
                            int count = MixtapeCursorUtils.getIntFromCursor(cursor, "count");
                            boolean isError = MixtapeCursorUtils.getBooleanFromCursor(cursor, "is_error");
                            MixtapeMetric metric = new MixtapeMetric.Event(name, startTime, count, isError);
                            metricSubmitter.submitMetric(metric);
                        } else if ("TIMER".equals(type)) {
                            String name = MixtapeCursorUtils.getStringFromCursor(cursor, "event_name");
                            String startTime = MixtapeCursorUtils.getStringFromCursor(cursor, "start_time");
                            int count = MixtapeCursorUtils.getIntFromCursor(cursor, "count");
                            // Read as a double because the aggregated column is an average; for
                            // example, raw durations 10 and 20 give 15.0.
                            double duration = cursor.getDouble(cursor.getColumnIndex("duration"));
                            boolean isError = MixtapeCursorUtils.getBooleanFromCursor(cursor, "is_error");
                            MixtapeMetric metric = new MixtapeMetric.Timer(name, startTime, count, duration, isError);
                            metricSubmitter.submitMetric(metric);
                        }

                        // Example: aggregated rows with _id 7 and 12 leave maxId at 12, so raw
                        // rows with ids up to and including 12 are deleted afterwards.
                        maxId = Math.max(maxId, MixtapeCursorUtils.getIntFromCursor(cursor, "_id"));
                        cursor.moveToNext();
                    }

                    // Deletion happens only after every row was handed to the submitter. An
                    // exception thrown by the submitter skips it, and the raw rows stay for the
                    // next submission.
                    if (maxId >= 0) {
                        // delete any metrics that might have been aggregated
                        client.delete(
                                MixtapeMetricsContract.Metrics.getContentUri(mMetricsAuthority),
                                "_id <= ?",
                                new String[] { Integer.toString(maxId) }
                        );
                    }
                } catch (RemoteException e) {
                    // In this block only the delete can raise RemoteException, so this failure
                    // means cleanup did not happen even though the metrics were already submitted.
                    Log.e(TAG, "Failed to clear Mixtape metrics up to id "+maxId, e);
                } finally {
                    // Closed in the inner finally, so the cursor is released before the client it
                    // came from.
                    cursor.close();
                }
            }
        } catch (RemoteException e) {
            Log.e(TAG, "Failed to query for Mixtape metrics", e);
        } finally {
            // Runs on every path after a client was acquired, including when the query returned no
            // cursor.
            client.release();
        }
    }


    /**
     * Carries everything one insert needs, so it can run on the worker thread apart from the
     * recorder.
     */
    private final static class MetricInsertTask implements Runnable {

        private final ContentValues mContentValues;
        private final Context mContext;
        private final String mMetricsAuthority;

        public MetricInsertTask(ContentValues contentValues, Context context, String metricsAuthority) {
            mContentValues = contentValues;
            mContext = context;
            mMetricsAuthority = metricsAuthority;
        }

        @Override
        public final void run() {
            final Uri metricUri = MixtapeMetricsContract.Metrics.getContentUri(mMetricsAuthority);
            final ContentResolver contentResolver = mContext.getContentResolver();
            final ContentProviderClient client = contentResolver.acquireContentProviderClient(metricUri);

            // When no provider is found, this metric is dropped with only a debug log and is never
            // retried.
            if (client == null) {
                Log.d(TAG, "Failed to find the metrics ContentProvider: " + mMetricsAuthority);
                return;
            }

            try {
                client.insert(metricUri, mContentValues);
            } catch (RemoteException e) {
                Log.e(TAG, "Failed to insert metric.", e);
            } finally {
                client.release();
            }
        }
    }
}

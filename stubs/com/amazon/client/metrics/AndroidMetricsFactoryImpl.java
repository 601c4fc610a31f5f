// Stand-in for the device metrics client: records each event it is given in a bounded in-memory log and the Android log.
package com.amazon.client.metrics;

import android.content.Context;
import android.util.Log;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;
import java.util.List;

public final class AndroidMetricsFactoryImpl implements MetricsFactory {
    private static final String TAG = "ClientMetrics";
    private static final int MAX_RECORDS = 1000;
    private static AndroidMetricsFactoryImpl instance;

    private final Deque<String> records = new ArrayDeque<>();

    private AndroidMetricsFactoryImpl() {
    }

    public static synchronized AndroidMetricsFactoryImpl getInstance(Context context) {
        if (instance == null) {
            instance = new AndroidMetricsFactoryImpl();
        }
        return instance;
    }

    @Override
    public MetricEvent createMetricEvent(String program, String source) {
        return new BasicMetricEvent(program, source);
    }

    @Override
    public void record(MetricEvent event) {
        record(event, Priority.NORMAL, Channel.ANONYMOUS);
    }

    @Override
    public void record(MetricEvent event, Priority priority, Channel channel) {
        final String record = priority + " " + channel + " " + event;
        Log.d(TAG, record);
        synchronized (records) {
            if (records.size() == MAX_RECORDS) {
                records.removeFirst();
            }
            records.addLast(record);
        }
    }

    /** The events recorded so far, oldest first, as text. */
    public List<String> getRecordedEvents() {
        synchronized (records) {
            return new ArrayList<>(records);
        }
    }
}

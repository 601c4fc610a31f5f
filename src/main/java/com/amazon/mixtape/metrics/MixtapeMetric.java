package com.amazon.mixtape.metrics;

import android.content.ContentValues;

import com.amazon.mixtape.utils.ISO8601;

import java.util.Date;

/**
 * A metric of the sync and upload machinery, stored as one row of the metrics table until it is
 * aggregated and submitted.
 */
public abstract class MixtapeMetric {
    public final String mEventName;
    public final String mStartTime;
    public int mCount;
    public boolean mIsError;

    protected MixtapeMetric(String eventName, String startTime, int count, boolean isError) {
        mEventName = eventName;
        mStartTime = startTime;
        mCount = count;
        mIsError = isError;
    }

    /**
     * The type column of the metrics table: EVENT or TIMER.
     */
    protected abstract String getType();

    protected double getDuration() {
        return 0;
    }

    public ContentValues toContentValues() {
        ContentValues values = new ContentValues();
        values.put("type", getType());
        values.put("event_name", mEventName);
        values.put("start_time", mStartTime);
        values.put("duration", getDuration());
        values.put("count", mCount);
        values.put("is_error", mIsError ? 1 : 0);
        return values;
    }

    private static String now() {
        return ISO8601.getUTCString(new Date());
    }

    /**
     * Something happened, count times.
     */
    public static class Event extends MixtapeMetric {
        public Event(String eventName) {
            this(eventName, now(), 1, false);
        }

        public Event(String eventName, String startTime, int count, boolean isError) {
            super(eventName, startTime, count, isError);
        }

        @Override
        protected String getType() {
            return "EVENT";
        }
    }

    /**
     * A quantity added up, such as a number of requests or a rate; stored as an event whose count is the
     * total.
     */
    public static class Counter extends Event {
        public Counter(String eventName) {
            super(eventName, now(), 0, false);
        }

        public void increment(long amount) {
            mCount += (int) amount;
        }

        public void errored() {
            mIsError = true;
        }
    }

    /**
     * How long something took, from {@link #start()} to {@link #finished()}.
     */
    public static class Timer extends MixtapeMetric {
        public double mDuration;
        private long mStartMillis = -1;

        public Timer(String eventName) {
            super(eventName, now(), 1, false);
        }

        public Timer(String eventName, String startTime, int count, double duration, boolean isError) {
            super(eventName, startTime, count, isError);
            mDuration = duration;
        }

        public void start() {
            mStartMillis = System.currentTimeMillis();
        }

        public void finished() {
            if (mStartMillis >= 0) {
                mDuration = System.currentTimeMillis() - mStartMillis;
            }
        }

        @Override
        protected String getType() {
            return "TIMER";
        }

        @Override
        protected double getDuration() {
            return mDuration;
        }
    }
}

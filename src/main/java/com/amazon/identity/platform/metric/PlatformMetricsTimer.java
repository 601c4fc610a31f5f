package com.amazon.identity.platform.metric;

/**
 * Times one span of work. A discarded timer records nothing more.
 */
public abstract class PlatformMetricsTimer
{
	public abstract void start();

	public abstract void stop();

	public abstract void discard();

	/** Records a started span, then discards the timer. */
	public abstract void stopAndDiscard();

	/**
	 * A timer that hands each span, in milliseconds, to the collector as a timer event of the metric.
	 */
	public static PlatformMetricsTimer getInstance(final PlatformMetricsCollector collector,
			final PlatformMetricIdentifier metricIdentifier, final String timerName)
	{
		return new CollectorTimer(collector, metricIdentifier, timerName);
	}

	private static final class CollectorTimer extends PlatformMetricsTimer
	{
		private final PlatformMetricsCollector mCollector;
		private final PlatformMetricIdentifier mMetricIdentifier;
		private final String mTimerName;
		private long mStartTimeNanos = -1;
		private boolean mDiscard = false;

		CollectorTimer(PlatformMetricsCollector collector, PlatformMetricIdentifier metricIdentifier, String timerName)
		{
			mCollector = collector;
			mMetricIdentifier = metricIdentifier;
			mTimerName = timerName;
		}

		@Override
		public void start()
		{
			mStartTimeNanos = System.nanoTime();
		}

		@Override
		public void stop()
		{
			if (!mDiscard && mStartTimeNanos >= 0 && mCollector != null)
			{
				final long durationMs = (System.nanoTime() - mStartTimeNanos) / 1000000L;
				mStartTimeNanos = -1;
				mCollector.recordMetricTimerEvent(mMetricIdentifier, mTimerName, durationMs);
			}
		}

		@Override
		public void discard()
		{
			mDiscard = true;
		}

		@Override
		public void stopAndDiscard()
		{
			stop();
			mDiscard = true;
		}
	}
}

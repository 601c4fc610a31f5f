package com.amazon.identity.platform.metric;

import java.util.Map;

public interface PlatformMetricsCollector
{
	/**
	 * Records a count to a particular metric. Expected to be used as a metric emitted every time an action occurs or
	 * error happens. E.g. "EmbeddedBrowserReset", "SuccessfulLogin", "CurrentAccountsReturned"
	 *
	 * @param metricIdentifier
	 * 		identifies a metric in terms of domain, component, and string.
	 *
	 * @param countersToIncrement
	 * 		A set of one or more strings indicating the counters to increment. All counters on a single metricIdentifier
	 * 		must be in the same domain, component, and string specified. Counting a "SuccessfulLogin" counter stemming
	 * 		from a call in AccountManager in a specific component should be recorded as containing a counter "SSO" and
	 * 		"EventCount" that count the number of successful logins in a particular component and that represent general
	 * 		metrics.
	 */
	public void incrementMetricCounter(PlatformMetricIdentifier metricIdentifier, String... countersToIncrement);

	/**
	 *
	 * @param metricIdentifier identifies a metric in terms of domain, component, and string.
	 * @param state
	 * 		A key-value state to be recorded.
	 */
	public void incrementStateMetricCounter(PlatformMetricIdentifier metricIdentifier, Map<String, String> state);

	/**
	 * Logs a timing metric.
	 * 
	 * @param metricIdentifier
	 *            The metric identifier to be used.
	 * @param timerName
	 * 			what is the timer for
	 * @param duration
	 *            The duration of what was taking.
	 */
	public void recordMetricTimerEvent(PlatformMetricIdentifier metricIdentifier, String timerName, long duration);

	/**
	 * Returns an instance of {@code PlatformMetricsTimer} which will record a duration for this timer.
	 * Note that after recording the events for this timer, the caller will have to call {@code stop()} on the
	 * {@code PlatformMetricsTimer}, so that the duration is added to the periodically reported metric.
	 */
	public PlatformMetricsTimer createPeriodicTimer(String timerName);
}

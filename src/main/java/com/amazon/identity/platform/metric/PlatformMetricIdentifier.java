/*
 * Immutable value that names a metric by domain, component and name, plus a level. The collector
 * reads the three strings directly and joins domain and component for the event.
 */
package com.amazon.identity.platform.metric;

public final class PlatformMetricIdentifier
{
	public enum Level
	{
		INFO,
		ERROR
	}

	final String mComponent;

	final String mDomain;

	final String mMetricName;

	private final Level mLevel;

	private PlatformMetricIdentifier(final String domain, final String component, final String metricName)
	{
		this(Level.INFO, domain, component, metricName);
	}

	public PlatformMetricIdentifier(Level level, String domain, String component, String metricName)
	{
		mLevel = level;
		mDomain = domain;
		mComponent = component;
		mMetricName = metricName;
	}

	/**
	 * Static factory path; the level defaults to INFO.
	 */
	public static PlatformMetricIdentifier getInstance(final String domain, final String component,
													   final String metricName)
	{
		return new PlatformMetricIdentifier(domain, component, metricName);
	}
}

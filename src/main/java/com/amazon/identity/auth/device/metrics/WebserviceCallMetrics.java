/*
 * Times web service calls for metrics, naming each timer after the operation found in the request
 * URL. init must store a context first; each getTimer call then runs doInit, which builds the
 * shared collector and metric identifier once, and creates a timer under the name
 * getTimerNameFromUrl picks. That collector and identifier are static state shared by every timer.
 */
package com.amazon.identity.auth.device.metrics;

import android.content.Context;

import com.amazon.identity.platform.metric.MetricsCollectorHolder;
import com.amazon.identity.platform.metric.PlatformMetricIdentifier;
import com.amazon.identity.platform.metric.PlatformMetricsCollector;
import com.amazon.identity.platform.metric.PlatformMetricsTimer;

public final class WebserviceCallMetrics {

	private static final String UPLOAD_DET_LOG = "DETLogServlet";
	private static final String UPLOAD_MESSAGE_LOG = "MessageLogServlet";
	private static final String POST_MESSAGES = "PostMessages";
	private static final String DEREGISTER_DEVICE = "disownFiona";
	private static final String RENAME_DEVICE = "renameFiona";
	private static final String GET_TODO_ITEMS = "getItems";
	private static final String REMOVE_TODO_ITEMS = "removeItems";
	private static final String GET_NEW_DEVICE_CREDENTIALS = "getNewDeviceCredentials";
	private static final String REGISTER_DEVICE = "registerDevice";
	private static final String REGISTER_ASSOCIATED_DEVICE = "registerAssociatedDevice";
	private static final String REGISTER_DEVICE_WITH_TOKEN = "registerDeviceWithToken";

	private static final String UNKNOWN_WEBSERVICE = "UnkownWebservice";

	/**
	 * These three fields stay null until doInit runs after init has supplied a context.
	 */
	private static PlatformMetricsCollector sCollector = null;
	private static PlatformMetricIdentifier sWebServiceCallTimer = null;
	private static MetricsComponent sWebServiceMetricComp = null;
	private static Context sContext = null;

	private WebserviceCallMetrics() {
	}

	public static void init(final Context context) {
		// Keeps the application context rather than the caller's, so the static field holds a
		// context that lives as long as the process.
		sContext = context.getApplicationContext();
	}

	public static PlatformMetricsTimer getTimer(final String url) {
		// If init has not run, doInit returns early and the collector and identifier below are
		// passed as null.
		doInit();

		final PlatformMetricsTimer toReturn = PlatformMetricsTimer
				.getInstance(sCollector, sWebServiceCallTimer,
						getTimerNameFromUrl(url));
		return toReturn;
	}

	/**
	 * Case-sensitive substring match where the first branch that matches wins, so order matters;
	 * for example ".../registerDeviceWithToken?x=1" returns REGISTER_DEVICE_WITH_TOKEN, while a
	 * null or unmatched URL returns UNKNOWN_WEBSERVICE.
	 */
	private static String getTimerNameFromUrl(final String url) {
		if (url == null) {
			return UNKNOWN_WEBSERVICE;
		} else if (url.contains(DEREGISTER_DEVICE)) {
			return DEREGISTER_DEVICE;
		} else if (url.contains(GET_NEW_DEVICE_CREDENTIALS)) {
			return GET_NEW_DEVICE_CREDENTIALS;
		} else if (url.contains(GET_TODO_ITEMS)) {
			return GET_TODO_ITEMS;
		} else if (url.contains(POST_MESSAGES)) {
			return POST_MESSAGES;
		} else if (url.contains(REGISTER_ASSOCIATED_DEVICE)) {
			return REGISTER_ASSOCIATED_DEVICE;
		} else if (url.contains(REGISTER_DEVICE_WITH_TOKEN)) {
			// Checked before REGISTER_DEVICE, which is a prefix of it
			return REGISTER_DEVICE_WITH_TOKEN;
		} else if (url.contains(REGISTER_DEVICE)) {
			return REGISTER_DEVICE;
		} else if (url.contains(RENAME_DEVICE)) {
			return RENAME_DEVICE;
		} else if (url.contains(REMOVE_TODO_ITEMS)) {
			return REMOVE_TODO_ITEMS;
		} else if (url.contains(UPLOAD_DET_LOG)) {
			return UPLOAD_DET_LOG;
		} else if (url.contains(UPLOAD_MESSAGE_LOG)) {
			return UPLOAD_MESSAGE_LOG;
		} else {
			return UNKNOWN_WEBSERVICE;
		}
	}

	/**
	 * Synchronized so concurrent first calls build the collector only once; a non-null sCollector
	 * marks that setup has run.
	 */
	private static synchronized void doInit() {
		if (sContext == null) {
			return;
		} else if (sCollector != null) {
			return; // Already initted
		}

		sCollector = MetricsCollectorHolder.getInstance(sContext);
		// Every timer shares this one metric identifier, and only the per-URL name passed to
		// getInstance tells calls apart.
		sWebServiceMetricComp = new MetricsComponent("WebserviceCall", sContext);
		sWebServiceCallTimer = sWebServiceMetricComp
				.generateMetric("WebserviceCallTime");
	}
}

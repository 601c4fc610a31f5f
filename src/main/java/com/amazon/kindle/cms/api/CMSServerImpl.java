/*
 * Holds the application context and the remote service calls for one server object. When the class
 * loads, it also builds a version validator for the API version that accepts every build of that
 * version.
 */
package com.amazon.kindle.cms.api;

import android.content.Context;

import com.amazon.kindle.cms.ipc.CMSServiceCalls;
import com.amazon.kindle.cms.ipc.Constants;
import com.amazon.kindle.cms.ipc.SoftwareVersion;
import com.amazon.kindle.cms.ipc.validation.SoftwareVersionRange;
import com.amazon.kindle.cms.ipc.validation.VersionValidator;

import java.util.HashMap;
import java.util.Map;

/**
 * Internal CMS server bound to the remote service calls handed to a callback.
 */
final class CMSServerImpl extends InternalCMSServer {
	CMSServerImpl(final Context context, final CMSServiceCalls service) {
		this.m_context = context;
		this.m_service = service;
		this.m_connection = null;
	}

	private static final VersionValidator VERSION_VALIDATOR = new VersionValidator(Constants.API_VERSION);
	static {
		// accept every build number of the service version.
		if (!CMSServerImpl.VERSION_VALIDATOR.m_supported.add(
				new SoftwareVersionRange(new SoftwareVersion(0), new SoftwareVersion(Integer.MAX_VALUE)))) {
			throw new IllegalArgumentException("fully overlapping range already added");
		}
	}

	private static final Map<String, UpdateEntry> s_activeUpdates = new HashMap<String, UpdateEntry>();

	private final Context m_context;
	private final CMSServiceCalls m_service;
	private final CMSApi.CMSServiceConnection m_connection;
}

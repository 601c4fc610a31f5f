package com.amazon.kindle.cms.api;

import android.net.Uri;

/**
 * Interface that CMS API clients implement to receive callbacks from the service.  These
 * are ancillary callbacks for things like handling CMS actions.
 */
public interface Callback {
	public static enum Result {
		Success (0),
		Failure (1),
		NotImplemented (2);

		private Result(final int code) {
			this.m_code = code;
		}

		final int getCode() {
			return this.m_code;
		}

		private final int m_code;
	}

	/**
	 * Runs a verb ("open", or a "notify:" verb) the launcher sends for an item of a library of the
	 * source.
	 */
	public Result execute(CMSServer server, Uri sourceUri, Uri libraryUri, String objectId, String verb);

	/**
	 * Asks the source to send its items to the server again.
	 */
	public void sync(CMSServer server, Uri sourceUri);
}

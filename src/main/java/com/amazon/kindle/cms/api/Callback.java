package com.amazon.kindle.cms.api;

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

	public Result execute();
}

package com.amazon.kindle.cms.ipc;

/**
 * Constants shared by the CMS IPC code.
 */
public final class Constants {

	public static final SoftwareVersion API_VERSION =
			new SoftwareVersion(4);
}

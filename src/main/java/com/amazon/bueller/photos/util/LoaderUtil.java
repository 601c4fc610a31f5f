/*
 * Builds loader argument bundles; getBundleForNodeId stores one node ID under the "node_id" key,
 * so readers must use that same key.
 */
package com.amazon.bueller.photos.util;

import android.os.Bundle;

/**
 * A utility class for loaders.
 */
public final class LoaderUtil {
	/**
	 * Generates a {@link Bundle} holding the given {@code nodeId}.
	 *
	 * @param nodeId
	 *            the nodeId to put into the bundle
	 *
	 * @return the {@link Bundle} with the nodeId stored under "node_id".
	 */
	public static Bundle getBundleForNodeId(final String nodeId) {
		Bundle bundle = new Bundle();
		bundle.putString("node_id", nodeId);
		return bundle;
	}
}

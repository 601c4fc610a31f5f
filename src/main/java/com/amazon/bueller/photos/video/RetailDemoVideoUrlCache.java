/*
 * A video URL cache that holds nothing: every lookup returns null, and prefetch, lifetime refresh
 * and clear do nothing, so there is never a cached entry to reuse or expire.
 */
package com.amazon.bueller.photos.video;

import android.content.Context;

import com.amazon.gallery.foundation.image.Dimension;
import com.amazon.gallery.framework.gallery.video.VideoUrlCache;
import com.amazon.gallery.framework.gallery.video.resolution.VideoResolutions;
import com.amazon.gallery.framework.model.ObjectID;
import com.amazon.gallery.framework.network.http.rest.RestClient;

import java.util.LinkedHashSet;

public final class RetailDemoVideoUrlCache extends VideoUrlCache {

	public RetailDemoVideoUrlCache(Context context, RestClient restClient) {
		super(context, restClient);
	}

	@Override
	protected Dimension getRequestDimension() {
		// Returns null, so no screen-based request size is supplied.
		return null;
	}

	@Override
	public VideoResolutions getCached(ObjectID objectId) {
		return null;
	}

	@Override
	public void prefetchUrls(LinkedHashSet<ObjectID> objectIds) {}

	@Override
	public void updateUrlLifetimes() {}

	@Override
	public void clear() {}
}

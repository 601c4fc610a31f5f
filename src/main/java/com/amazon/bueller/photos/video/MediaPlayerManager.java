/*
 * Supplies the gallery's preloadable media player manager with its collaborators. The REST client,
 * video URL cache, playback insights and metrics helper all arrive through the injected
 * constructor and are handed back through the protected getters that the base class calls. As a
 * singleton, one instance and one set of these collaborators serve the whole injection graph.
 */
package com.amazon.bueller.photos.video;

import com.amazon.gallery.foundation.metrics.amazoninsights.AmazonInsightsHelper;
import com.amazon.gallery.framework.gallery.video.PreloadableMediaPlayerManager;
import com.amazon.gallery.framework.gallery.video.VideoUrlCache;
import com.amazon.gallery.framework.gallery.video.resolution.VideoPlaybackInsights;
import com.amazon.gallery.framework.gallery.video.resolution.VideoResolutionPolicy;
import com.amazon.gallery.framework.network.http.rest.RestClient;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public final class MediaPlayerManager extends PreloadableMediaPlayerManager {

    private RestClient restClient;
    private VideoUrlCache videoUrlCache;
    private VideoPlaybackInsights videoPlaybackInsights;
    private AmazonInsightsHelper amazonInsightsHelper;

    @Inject
    public MediaPlayerManager(final RestClient restClient,
            final VideoUrlCache videoUrlCache,
            final VideoPlaybackInsights videoPlaybackInsights,
            final AmazonInsightsHelper amazonInsightsHelper) {
        this.restClient = restClient;
        this.videoUrlCache = videoUrlCache;
        this.videoPlaybackInsights = videoPlaybackInsights;
        this.amazonInsightsHelper = amazonInsightsHelper;
    }

    @Override
    protected VideoUrlCache getVideoUrlCache() {
        return videoUrlCache;
    }

    @Override
    protected VideoResolutionPolicy getResolutionPolicy() {
        // The policy is read from the playback insights on each call rather than stored, so a
        // change there is seen on the next request.
        return videoPlaybackInsights.getResolutionPolicy();
    }

    @Override
    protected RestClient getRestClient() {
        return restClient;
    }

    @Override
    protected AmazonInsightsHelper getAmazonInsightsHelper() {
        return amazonInsightsHelper;
    }
}

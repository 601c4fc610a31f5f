/*
 * Fetches the "Video Playback Experience" A/B test variation and hands its variables to the shared
 * resolution and pre-buffer policies. loadPolicyParameters queues the request on AsyncTask's
 * executor and registers this object as the callback. onComplete then builds parameter objects
 * from the variation and pushes them into both policies, which callers reach through the getters.
 * On error the failure is only logged and nothing is pushed into either policy.
 */
package com.amazon.gallery.framework.gallery.video.resolution;

import android.os.AsyncTask;

import com.amazon.gallery.foundation.utils.log.GLogger;
import com.amazon.gallery.framework.gallery.video.VideoPreBufferPolicy;
import com.amazon.insights.AmazonInsights;
import com.amazon.insights.InsightsCallback;
import com.amazon.insights.Variation;
import com.amazon.insights.VariationSet;
import com.amazon.insights.error.InsightsError;

public class VideoPlaybackInsights extends InsightsCallback {
    private static final String TAG = VideoPlaybackInsights.class.getName();
    private final AmazonInsights amazonInsights;
    private final RecentPlaybackResolutionPolicy resolutionPolicy;
    private final VideoPreBufferPolicy videoPreBufferPolicy;

    public VideoPlaybackInsights(AmazonInsights amazonInsights, RecentPlaybackResolutionPolicy resolutionPolicy, VideoPreBufferPolicy videoPreBufferPolicy) {
        this.amazonInsights = amazonInsights;
        this.resolutionPolicy = resolutionPolicy;
        this.videoPreBufferPolicy = videoPreBufferPolicy;
    }

    /**
     * Returned as the general interface, though the held object is the
     * RecentPlaybackResolutionPolicy that receives the tuned parameters.
     */
    public final VideoResolutionPolicy getResolutionPolicy() {
        return this.resolutionPolicy;
    }

    public final VideoPreBufferPolicy getVideoPreBufferPolicy() {
        return this.videoPreBufferPolicy;
    }

    public final void loadPolicyParameters() {
        AsyncTask.execute(new Runnable() {
            public final void run() {
                VideoPlaybackInsights.this.amazonInsights.getABTestClient().getVariations("Video Playback Experience").setCallback(VideoPlaybackInsights.this);
            }
        });
    }

    /**
     * Each int variable falls back to a default when the variation lacks it: an 8000 ms playback
     * timeout, a 25 percent downgrade threshold, 10 remembered events and a 1000 ms pre-buffer
     * hover delay.
     */
    public final void onComplete(Object input) {
        // Uses the same test name that loadPolicyParameters requested.
        Variation variation = ((VariationSet) input).getVariation("Video Playback Experience");
        int playbackTimeoutMs = variation.getVariableAsInt("PlaybackTimeout", 8000);
        long eventLifespanMs = variation.getVariableAsLong("EventLifespan");
        int downgradeThresholdPercent = variation.getVariableAsInt("DowngradePercent", 25);
        int maxNrOfRecentEvents = variation.getVariableAsInt("EventHistory", 10);
        RecentPlaybackResolutionPolicy.PolicyParameters policyParameters = new RecentPlaybackResolutionPolicy.PolicyParameters(playbackTimeoutMs, eventLifespanMs, downgradeThresholdPercent, maxNrOfRecentEvents);
        this.videoPreBufferPolicy.setPolicyParameters(new VideoPreBufferPolicy.PolicyParameters(variation.getVariableAsInt("PrebufferHoverDelay", 1000), variation.getVariableAsBoolean("PrebufferEnabled")));
        this.resolutionPolicy.setPolicyParameters(policyParameters);
    }

    public final void onError(InsightsError error) {
        super.onError(error);
        GLogger.e(TAG, "Error encountered when getting video playback variables: %s", error);
    }
}

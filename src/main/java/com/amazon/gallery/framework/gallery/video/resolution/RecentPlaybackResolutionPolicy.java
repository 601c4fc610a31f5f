/*
 * Keeps a sliding window of recent playback outcomes and uses it to pick the starting resolution.
 * Timeouts and rebuffers arrive through the listener methods; they go to the insights helper and
 * are stored as bad events, while a playback that starts is stored as a good one. Each add,
 * parameter change and resolution query first trims the window by age and by count. The methods
 * that touch the deque or the parameters synchronize on this instance.
 */
package com.amazon.gallery.framework.gallery.video.resolution;

import com.amazon.gallery.foundation.metrics.amazoninsights.AmazonInsightsHelper;
import com.amazon.gallery.framework.gallery.video.player.VideoQuality;
import com.amazon.gallery.foundation.image.Dimension;

import java.util.ArrayDeque;
import java.util.Deque;
import java.util.Iterator;

/**
 * Starts playback one quality lower when too many of the recent playbacks timed out or
 * rebuffered. Only the last maxNrOfRecentEvents events younger than eventLifespanMs count; when
 * the share of bad ones reaches downgradeThresholdPercent, the starting resolution is downgraded.
 */
public class RecentPlaybackResolutionPolicy implements VideoResolutionPolicy {

    public enum MetricsEvent {
        VideoPlaybackTimeout,
        VideoReBuffer,
        VideoStartingResolutionDowngraded
    }

    public static final class PolicyParameters {
        final int playbackTimeoutMs;
        final long eventLifespanMs;
        final int downgradeThresholdPercent;
        final int maxNrOfRecentEvents;

        public PolicyParameters(int playbackTimeoutMs, long eventLifespanMs, int downgradeThresholdPercent,
                                int maxNrOfRecentEvents) {
            this.playbackTimeoutMs = playbackTimeoutMs;
            this.eventLifespanMs = eventLifespanMs;
            this.downgradeThresholdPercent = downgradeThresholdPercent;
            this.maxNrOfRecentEvents = maxNrOfRecentEvents;
        }
    }

    /**
     * One recorded outcome: its wall-clock time in milliseconds and whether it was a timeout or a
     * rebuffer.
     */
    private static final class PlaybackEvent {
        final long time;
        final boolean bad;

        PlaybackEvent(long time, boolean bad) {
            this.time = time;
            this.bad = bad;
        }
    }

    private final AmazonInsightsHelper insightsHelper;
    private final Deque<PlaybackEvent> recentEvents = new ArrayDeque<>();
    /**
     * The defaults are an 8000 ms initial buffer timeout, a 24 hour event lifespan, a 25 percent
     * threshold and a window of 10 events.
     */
    private PolicyParameters policyParameters = new PolicyParameters(8000, 24L * 60 * 60 * 1000, 25, 10);

    public RecentPlaybackResolutionPolicy(AmazonInsightsHelper insightsHelper) {
        this.insightsHelper = insightsHelper;
    }

    public final synchronized void setPolicyParameters(PolicyParameters policyParameters) {
        this.policyParameters = policyParameters;
        // Trims at once, so a shorter lifespan or a smaller window applies before the next
        // decision.
        trimEvents(System.currentTimeMillis());
    }

    @Override
    public synchronized int getInitialBufferTimeout() {
        return policyParameters.playbackTimeoutMs;
    }

    @Override
    public Dimension getRequestDimensions(int displayWidth, int displayHeight) {
        return ResolutionUtils.getVideoQualityDimensions(displayWidth, displayHeight);
    }

    @Override
    public synchronized VideoResolution getStartingResolution(VideoResolutions videoResolutions)
            throws ResolutionNotFoundException {
        final VideoResolution maxResolution = videoResolutions.getMaxResolution();
        trimEvents(System.currentTimeMillis());
        // An empty window, whether nothing happened yet or everything aged out, keeps the maximum
        // resolution.
        if (recentEvents.isEmpty()) {
            return maxResolution;
        }
        int badEvents = 0;
        for (PlaybackEvent event : recentEvents) {
            if (event.bad) {
                badEvents++;
            }
        }
        // Compares percentages without dividing. With 10 events and a 25 percent threshold, 2 bad
        // events give 200 < 250 and keep the maximum, while 3 give 300 >= 250 and downgrade.
        if (badEvents * 100 < policyParameters.downgradeThresholdPercent * recentEvents.size()) {
            return maxResolution;
        }
        try {
            // Steps one quality down. If nothing lies below the maximum, the catch keeps the
            // maximum and no downgrade metric is recorded.
            final VideoResolution downgraded = videoResolutions.downgradeResolution(maxResolution);
            insightsHelper.recordEvent(MetricsEvent.VideoStartingResolutionDowngraded);
            return downgraded;
        } catch (ResolutionNotFoundException e) {
            return maxResolution;
        }
    }

    @Override
    public void playbackTimeOutExperienced(VideoQuality videoQuality) {
        insightsHelper.recordEvent(MetricsEvent.VideoPlaybackTimeout);
        addEvent(true);
    }

    @Override
    public void playingVideo(VideoQuality videoQuality) {
        // A started playback is a good event that lowers the bad share.
        addEvent(false);
    }

    @Override
    public void reBufferEventExperienced(VideoQuality videoQuality) {
        insightsHelper.recordEvent(MetricsEvent.VideoReBuffer);
        addEvent(true);
    }

    private synchronized void addEvent(boolean bad) {
        final long now = System.currentTimeMillis();
        recentEvents.addLast(new PlaybackEvent(now, bad));
        trimEvents(now);
    }

    private void trimEvents(long now) {
        // Removes expired events through the iterator, since removing from the deque while looping
        // over it would fail.
        for (Iterator<PlaybackEvent> it = recentEvents.iterator(); it.hasNext(); ) {
            if (now - it.next().time > policyParameters.eventLifespanMs) {
                it.remove();
            }
        }
        // Then keeps only the newest maxNrOfRecentEvents by dropping from the front, where the
        // oldest sit; a negative maximum counts as 0 and empties the window.
        while (recentEvents.size() > Math.max(0, policyParameters.maxNrOfRecentEvents)) {
            recentEvents.removeFirst();
        }
    }
}

/*
 * Builds an ordered set of a video's available cuts, tagging each by size as 360P, 480P or 720P,
 * and serves the best one first and the next lower one on each downgrade.
 */
package com.amazon.gallery.framework.gallery.video.resolution;

import com.amazon.gallery.foundation.utils.log.GLogger;
import com.amazon.gallery.framework.gallery.video.player.VideoQuality;
import com.amazon.gallery.framework.model.media.VideoCutInfo;

import java.util.Collection;
import java.util.Comparator;
import java.util.TreeSet;

public class VideoResolutions {
    private static final String TAG = VideoResolutions.class.getName();
    // Ordered from the highest quality to the lowest.
    private final TreeSet<VideoResolution> resolutions = new TreeSet<>(new Comparator<VideoResolution>() {
        public final int compare(VideoResolution left, VideoResolution right) {
            return right.videoQuality.compareTo(left.videoQuality);
        }
    });

    VideoResolutions() {
    }

    public VideoResolutions(Collection<VideoCutInfo> videoModels) {
        this();
        for (VideoCutInfo model : videoModels) {
            // A cut is tagged with the smallest quality whose width and height both cover it;
            // anything exceeding 480P in either dimension falls through to 720P, however large it
            // is.
            VideoQuality videoQuality = VideoQuality._720P;
            int videoWidth = model.width;
            int videoHeight = model.height;
            if (isWithinQuality(VideoQuality._360P, videoWidth, videoHeight)) {
                videoQuality = VideoQuality._360P;
            } else if (isWithinQuality(VideoQuality._480P, videoWidth, videoHeight)) {
                videoQuality = VideoQuality._480P;
            }
            this.resolutions.add(new VideoResolution(videoQuality, model.url));
        }
    }

    private static boolean isWithinQuality(VideoQuality videoQuality, int videoWidth, int videoHeight) {
        return videoQuality.getWidth() >= videoWidth && videoQuality.getHeight() >= videoHeight;
    }

    public final VideoResolution getMaxResolution() throws ResolutionNotFoundException {
        if (!this.resolutions.isEmpty()) {
            return this.resolutions.first();
        }
        throw new ResolutionNotFoundException("There are no resolutions.");
    }

    /**
     * higher() returns the next entry in set order, which is the next lower quality: with 720P,
     * 480P and 360P present, 720P downgrades to 480P and 360P throws.
     */
    public final VideoResolution downgradeResolution(VideoResolution currentResolution) throws ResolutionNotFoundException {
        VideoResolution result = this.resolutions.higher(currentResolution);
        if (result != null) {
            GLogger.i(TAG, "The video resolution has been downgraded from %s to %s", currentResolution.videoQuality, result.videoQuality);
            return result;
        }
        throw new ResolutionNotFoundException("There are no resolutions to downgrade to.");
    }
}

/*
 * Holds a single VideoState that callers update through setSeekPosition and setIsPlaying. publish
 * sends that state to the remote device as a seek followed by a play or pause command. Nothing is
 * sent until setRemoteDeviceId has supplied a non-null id, and setting the id to null stops
 * publishing again.
 */
package com.amazon.bueller.photos.whisperPlay;

import com.amazon.gallery.foundation.utils.log.GLogger;
import com.amazon.photos.services.VideoState;
import com.amazon.photos.services.connection.client.ClientConnectionManager;

/**
 * Publish the video playback state to the client.
 */
public class VideoStatePublisher {
    private static final String TAG = VideoStatePublisher.class.getName();

    private final ClientConnectionManager videoPublishConnectionManager;
    /**
     * volatile, so an id set on one thread is seen by publish running on another.
     */
    private volatile String remoteDeviceId;
    private final VideoState videoState = new VideoState();

    public VideoStatePublisher(ClientConnectionManager connectionManager) {
        this.videoPublishConnectionManager = connectionManager;
    }

    public final void setRemoteDeviceId(String remoteDeviceId) {
        this.remoteDeviceId = remoteDeviceId;
    }

    /**
     * Resets to position 0 and not playing; this change reaches the remote device only on the next
     * publish.
     */
    public final void clear() {
        videoState.seekPosition = 0;
        videoState.isPlaying = false;
    }

    public final void setSeekPosition(int seekPosition) {
        videoState.seekPosition = seekPosition;
    }

    public final void setIsPlaying(boolean isPlaying) {
        videoState.isPlaying = isPlaying;
    }

    public final void publish() {
        GLogger.v(TAG, "#publish(seekPosition: %d, isPlaying: %b)", videoState.seekPosition, videoState.isPlaying);
        if (remoteDeviceId != null) {
            try {
                // The seek is sent first, then play or pause. If the seek throws, the play or
                // pause command is skipped and the failure is only logged.
                videoPublishConnectionManager.seek(remoteDeviceId, videoState.seekPosition);
                if (videoState.isPlaying) {
                    videoPublishConnectionManager.playVideo(remoteDeviceId);
                } else {
                    videoPublishConnectionManager.pauseVideo(remoteDeviceId);
                }
            } catch (ClientConnectionManager.CommandExecutionException cee) {
                GLogger.ex(TAG, "exception while publishing seek position for", cee);
            }
        }
    }
}

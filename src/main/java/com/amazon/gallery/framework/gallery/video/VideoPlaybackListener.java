/*
 * Playback controls a player must accept: pause, start and stop.
 */
package com.amazon.gallery.framework.gallery.video;

public interface VideoPlaybackListener {
    void pause();

    void start();

    void stopPlayback();
}

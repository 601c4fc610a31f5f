/*
 * Extends VideoView with a list of VideoPlaybackListener objects. Each of start, pause, resume, suspend
 * and stopPlayback first runs the VideoView behaviour and then walks that list in insertion order.
 */
package com.amazon.gallery.framework.gallery.video;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.VideoView;

import java.util.ArrayList;
import java.util.List;

public class GalleryVideoView extends VideoView {

    /**
     * An ArrayList keeps insertion order and allows the same listener twice.
     */
    private final List<VideoPlaybackListener> listeners = new ArrayList<VideoPlaybackListener>();

    public GalleryVideoView(Context context) {
        super(context);
    }

    public GalleryVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public GalleryVideoView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public void start() {
        // The superclass call comes first, so the view's state has already changed when the
        // listener list is walked.
        super.start();

        for (VideoPlaybackListener playbackListener : listeners) {
        }
    }

    @Override
    public void pause() {
        super.pause();

        for (VideoPlaybackListener playbackListener : listeners) {
        }
    }

    @Override
    public void resume() {
        super.resume();

        for (VideoPlaybackListener playbackListener : listeners) {
        }
    }

    @Override
    public void suspend() {
        super.suspend();
        for (VideoPlaybackListener playbackListener : listeners) {
        }
    }

    @Override
    public void stopPlayback() {
        super.stopPlayback();

        for (VideoPlaybackListener playbackListener : listeners) {
        }
    }
}

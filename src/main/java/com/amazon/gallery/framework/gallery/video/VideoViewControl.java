/*
 * Adapts a VideoView to VideoViewControllable by forwarding each call to the view. start, pause
 * and stopPlayback also notify every registered VideoPlaybackListener after the view has acted, in
 * the order the listeners were added. The other calls, including setVideoURI and the MediaPlayer
 * listener setters, reach only the view. prepareState does nothing here.
 */
package com.amazon.gallery.framework.gallery.video;

import android.media.MediaPlayer;
import android.net.Uri;
import android.view.View;
import android.widget.MediaController;
import android.widget.VideoView;

import java.util.ArrayList;
import java.util.List;

public final class VideoViewControl implements VideoViewControllable {

    private final VideoView videoView;
    /**
     * Kept in registration order and not checked for duplicates, so a listener added twice is
     * notified twice per call.
     */
    private final List<VideoPlaybackListener> listeners;

    public VideoViewControl(final VideoView videoView) {
        this.listeners = new ArrayList<VideoPlaybackListener>();
        this.videoView = videoView;
    }

    @Override
    public final void start() {
        // The view acts before listeners are told, so a listener that queries isPlaying or
        // getCurrentPosition sees the state after the call.
        videoView.start();
        for (final VideoPlaybackListener listener : listeners) {
            listener.start();
        }
    }

    @Override
    public final void pause() {
        videoView.pause();
        for (final VideoPlaybackListener listener : listeners) {
            listener.pause();
        }
    }

    @Override
    public final void stopPlayback() {
        videoView.stopPlayback();
        for (final VideoPlaybackListener listener : listeners) {
            listener.stopPlayback();
        }
    }

    @Override
    public final void setVideoURI(final Uri uri) {
        videoView.setVideoURI(uri);
    }

    @Override
    public final void post(final Runnable runnable) {
        videoView.post(runnable);
    }

    @Override
    public final void setMediaController(final MediaController controller) {
        videoView.setMediaController(controller);
    }

    @Override
    public final void prepareState(final MediaPlayer mp) {
        // DO nothing
    }

    @Override
    public final void setOnPreparedListener(final MediaPlayer.OnPreparedListener l) {
        videoView.setOnPreparedListener(l);
    }

    @Override
    public final void setOnErrorListener(final MediaPlayer.OnErrorListener l) {
        videoView.setOnErrorListener(l);
    }

    @Override
    public final void setOnCompletionListener(final MediaPlayer.OnCompletionListener l) {
        videoView.setOnCompletionListener(l);
    }

    @Override
    public final void setOnTouchListener(final View.OnTouchListener l) {
        videoView.setOnTouchListener(l);
    }

    @Override
    public final void addPlaybackListener(final VideoPlaybackListener l) {
        listeners.add(l);
    }

    @Override
    public final void clearPlaybackListeners() {
        // Only removes the VideoPlaybackListeners. MediaPlayer and touch listeners already set on
        // the view stay in place.
        listeners.clear();
    }

    @Override
    public final boolean isPlaying() {
        return videoView.isPlaying();
    }

    @Override
    public final int getCurrentPosition() {
        return videoView.getCurrentPosition();
    }
}

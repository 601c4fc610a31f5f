/*
 * Defines the playback surface that video screens drive: media callback setters, URI and
 * controller setup, transport controls, position queries and a list of playback listeners. The
 * interface hides whether a plain VideoView or some other player sits behind it.
 */
package com.amazon.gallery.framework.gallery.video;

import android.media.MediaPlayer;
import android.net.Uri;
import android.view.View;
import android.widget.MediaController;

public interface VideoViewControllable {

    public void setOnPreparedListener(final MediaPlayer.OnPreparedListener l);
    public void setOnErrorListener(final MediaPlayer.OnErrorListener l);
    public void setOnCompletionListener(final MediaPlayer.OnCompletionListener l);
    public void setOnTouchListener(final View.OnTouchListener l);
    public void setVideoURI (final Uri uri);
    public void post(final Runnable runnable);
    public void setMediaController(final MediaController controller);
    /**
     * Gives an implementation a hook to apply state to a prepared MediaPlayer. VideoViewControl
     * leaves it empty.
     */
    public void prepareState(final MediaPlayer mp);
    public void start();
    public void pause();
    public void stopPlayback();
    public boolean isPlaying();
    public int getCurrentPosition();
    public void addPlaybackListener(final VideoPlaybackListener l);
    public void clearPlaybackListeners();
}

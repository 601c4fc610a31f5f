/*
 * A TV video player fragment that plays remote content and passes the base player's error,
 * prepared and finished callbacks on to an optional listener held by a weak reference. Two
 * factories set it up: one from a MediaItem, whose URI comes from VideoUriFetcher, and one from a
 * direct Uri with an optional thumbnail Uri used as the transition image. Both mark the content as
 * non-local, apply the TV fade durations and start playback once the player is ready. Key handling
 * consumes the release of D-pad and listed media keys and passes all other events to the base
 * fragment.
 */
package com.amazon.gallery.framework.ui.singleview;

import android.content.Context;
import android.net.Uri;
import android.view.KeyEvent;
import android.view.View;
import android.widget.MediaController;

import com.amazon.gallery.framework.glide.ImageLoader;
import com.amazon.gallery.framework.kindle.util.uri.SimpleUriFetcher;
import com.amazon.gallery.framework.kindle.util.uri.VideoUriFetcher;
import com.amazon.gallery.framework.model.media.MediaItem;
import com.google.android.exoplayer2.ExoPlaybackException;

import java.lang.ref.WeakReference;

public class TvWhisperPlayExoPlayerFragment<T> extends TvExoPlayerFragment<T> {

    public WeakReference<WhisperVideoPlayerEventListener> whisperVideoPlayerEventListener;

    public T thumbnailUri;

    /**
     * Builds from a MediaItem with a transition name, leaving thumbnailUri null, so
     * getTransitionImageData falls back to the base result.
     */
    public static TvWhisperPlayExoPlayerFragment newInstance(Context context, MediaItem data, ImageLoader<MediaItem> transitionImageLoader, String transition) {
        final TvWhisperPlayExoPlayerFragment whisperPlayExoPlayerFragment = new TvWhisperPlayExoPlayerFragment();

        whisperPlayExoPlayerFragment.setData(data);
        whisperPlayExoPlayerFragment.setTransitionImageLoader(transitionImageLoader);
        whisperPlayExoPlayerFragment.setTransitionName(transition);

        whisperPlayExoPlayerFragment.setUriFetcher(new VideoUriFetcher(context, data));
        whisperPlayExoPlayerFragment.setLocalContent(false);

        whisperPlayExoPlayerFragment.setMediaBarFadeDurationMs(TV_MEDIA_BAR_FADE_DURATION_MS);
        whisperPlayExoPlayerFragment.setMediaControlFadeDurationMs(TV_MEDIA_CONTROL_FADE_DURATION_MS);

        whisperPlayExoPlayerFragment.setStartPlayerWhenReady(true);


        return whisperPlayExoPlayerFragment;
    }

    /**
     * Builds from a Uri that is used both as the data and as the only source for SimpleUriFetcher.
     * It sets no transition name, and the thumbnail may be null.
     */
    public static TvWhisperPlayExoPlayerFragment<Uri> newInstance(Uri uri, Uri thumbnailUri, ImageLoader<Uri> transitionImageLoader) {
        final TvWhisperPlayExoPlayerFragment whisperPlayExoPlayerFragment = new TvWhisperPlayExoPlayerFragment();

        whisperPlayExoPlayerFragment.setData(uri);
        whisperPlayExoPlayerFragment.setTransitionImageLoader(transitionImageLoader);

        whisperPlayExoPlayerFragment.setUriFetcher(new SimpleUriFetcher(uri));
        whisperPlayExoPlayerFragment.setLocalContent(false);

        whisperPlayExoPlayerFragment.setMediaBarFadeDurationMs(TvExoPlayerFragment.TV_MEDIA_BAR_FADE_DURATION_MS);
        whisperPlayExoPlayerFragment.setMediaControlFadeDurationMs(TvExoPlayerFragment.TV_MEDIA_CONTROL_FADE_DURATION_MS);

        whisperPlayExoPlayerFragment.setStartPlayerWhenReady(true);

        whisperPlayExoPlayerFragment.thumbnailUri = thumbnailUri;

        return whisperPlayExoPlayerFragment;
    }

    @Override
    public boolean onKey(View view, int keyCode, KeyEvent keyEvent) {
        // Events other than ACTION_UP go straight to the base handler. Only ACTION_UP is
        // filtered here.
        if (keyEvent.getAction() != KeyEvent.ACTION_UP) {
            return super.onKey(view, keyCode, keyEvent);
        } else if (keyCode != KeyEvent.KEYCODE_MEDIA_PLAY && keyCode != KeyEvent.KEYCODE_MEDIA_PAUSE && keyCode != KeyEvent.KEYCODE_MEDIA_REWIND && keyCode != KeyEvent.KEYCODE_MEDIA_FAST_FORWARD && keyCode != KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE && keyCode != KeyEvent.KEYCODE_ENTER) {
            switch (keyCode) {
                case KeyEvent.KEYCODE_DPAD_LEFT:
                case KeyEvent.KEYCODE_DPAD_RIGHT:
                case KeyEvent.KEYCODE_DPAD_CENTER:
                    return true;
                default:
                    return super.onKey(view, keyCode, keyEvent);
            }
        }
        // Reached only on the release of one of the listed media keys or Enter. For example,
        // releasing KEYCODE_MEDIA_PLAY returns true here and does nothing else.
        return true;
    }

    /**
     * A thumbnail set by the Uri factory takes precedence over the base transition image. When it
     * is null, the base result is used.
     */
    @Override
    public T getTransitionImageData() {
        if (thumbnailUri != null) {
            return thumbnailUri;
        }
        return super.getTransitionImageData();
    }

    /**
     * The listener is held weakly, so this fragment does not keep it alive. Each callback reads it
     * again and skips delivery once it has been collected.
     */
    public void setWhisperVideoPlayerEventListener(WhisperVideoPlayerEventListener listener) {
        whisperVideoPlayerEventListener = new WeakReference<>(listener);
    }

    public WhisperVideoPlayerEventListener getWhisperVideoPlayerEventListener() {
        return whisperVideoPlayerEventListener.get();
    }

    public interface WhisperVideoPlayerEventListener {
        void onPlayerError(ExoPlaybackException e);

        void onPlayerPrepared(MediaController.MediaPlayerControl control);

        void onPlayerFinished();
    }

    @Override
    public void onPlayerError(ExoPlaybackException e) {
        super.onPlayerError(e);
        final WhisperVideoPlayerEventListener whisperEventListener = getWhisperVideoPlayerEventListener();
        if(whisperEventListener!= null) {
            whisperEventListener.onPlayerError(e);
        }
    }

    @Override
    public void onPlayerFinished() {
        super.onPlayerFinished();
        final WhisperVideoPlayerEventListener whisperEventListener = getWhisperVideoPlayerEventListener();
        if(whisperEventListener!= null) {
            whisperEventListener.onPlayerFinished();
        }
    }

    @Override
    public void onPlayerPrepared(MediaController.MediaPlayerControl control) {
        super.onPlayerPrepared(control);
        final WhisperVideoPlayerEventListener whisperEventListener = getWhisperVideoPlayerEventListener();
        if(whisperEventListener!= null) {
            whisperEventListener.onPlayerPrepared(control);
        }
    }

    /**
     * These three overrides only delegate to the base fragment.
     */
    @Override
    public boolean isPlaying() {
        return super.isPlaying();
    }

    @Override
    public void start() {
        super.start();
    }

    @Override
    public void stop() {
        super.stop();
    }

    /**
     * Position and seek go straight to the player from getPlayer(). The int argument to seekTo
     * widens to the player's long millisecond position.
     */
    public long getCurrentPosition() {
        return getPlayer().getCurrentPosition();
    }

    public void seekTo(int position) {
        getPlayer().seekTo(position);
    }

}

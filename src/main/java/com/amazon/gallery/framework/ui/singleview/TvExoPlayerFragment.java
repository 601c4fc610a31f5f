/*
 * Shows one video page on TV on top of the ExoPlayer base fragment. It picks a local-file or
 * remote URI source, holds back autoplay until the page is visible, and refuses videos over the
 * duration or size limits by showing an error panel laid over the player. The D-pad center or
 * enter key toggles play and stop, left or right can close the activity with a key-code result,
 * and voice control broadcasts resume or pause playback. The playerFinished flag is set when
 * playback ends or a rewind reaches zero, and buffering clears it again. The receiver registered
 * in onCreateView must be unregistered in onDestroyView.
 */
package com.amazon.gallery.framework.ui.singleview;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.amazon.bueller.photos.GalleryApplication;
import com.amazon.bueller.photos.R;
import com.amazon.gallery.foundation.utils.DebugAssert;
import com.amazon.gallery.foundation.utils.log.GLogger;
import com.amazon.gallery.framework.glide.ImageLoader;
import com.amazon.gallery.framework.kindle.fragment.slideshow.SlideshowFragment;
import com.amazon.gallery.framework.kindle.util.ViewUtil;
import com.amazon.gallery.framework.kindle.util.VoiceIntentBuilder;
import com.amazon.gallery.framework.kindle.util.uri.SimpleUriFetcher;
import com.amazon.gallery.framework.kindle.util.uri.VideoUriFetcher;
import com.amazon.gallery.framework.model.media.MediaItem;
import com.amazon.gallery.framework.model.media.MediaItemUtil;
import com.amazon.gallery.framework.model.media.Video;
import com.amazon.photos.BuildConfig;

import java.io.File;
import java.util.concurrent.TimeUnit;

public class TvExoPlayerFragment<T> extends ExoPlayerFragment<T> {

    public static final String TAG = TvExoPlayerFragment.class.getName();

    /**
     * Both fade durations are handed to the base fragment in newInstance and used again whenever
     * the controls and the media bar are faded out.
     */
    public static final long TV_MEDIA_CONTROL_FADE_DURATION_MS = TimeUnit.SECONDS.toMillis(3);
    public static final long TV_MEDIA_BAR_FADE_DURATION_MS = TimeUnit.SECONDS.toMillis(5);
    /**
     * This is 1,200,000 ms, so a video of 20:00.001 or longer is refused by isVideoLengthAllowed.
     */
    public static final long MAX_VIDEO_DURATION_MS = TimeUnit.MINUTES.toMillis(20);

    /**
     * True after onPlayerFinished or a rewind to zero, and cleared by onPlayerBuffering; while it
     * is true, start() only resets the media bar instead of playing.
     */
    public boolean playerFinished = false;
    /**
     * Null until onCreateView inflates it, so the error methods below must not run before the view
     * exists.
     */
    public View videoLengthErrorView;
    /**
     * May be null; it is told only when setFinished(true) runs.
     */
    public VideoPlaybackListener listener;

    public static TvExoPlayerFragment<MediaItem> newInstance(Context context, MediaItem data,
            ImageLoader<MediaItem> imageLoader, int position, String transitionName,
            VideoPlaybackListener videoPlaybackListener) {
        TvExoPlayerFragment<MediaItem> fragment = new TvExoPlayerFragment<>();
        fragment.setData(data);
        fragment.setPosition(position);
        fragment.setTransitionImageLoader(imageLoader);
        fragment.setTransitionName(transitionName);
        // Local items are read straight from their file path; other items get a fetcher built from
        // the context and the item.
        if (MediaItemUtil.isLocalMediaItem(data)) {
            Uri localUri = Uri.fromFile(new File(data.getLocalPath()));
            fragment.setUriFetcher(new SimpleUriFetcher(localUri));
        } else {
            fragment.setUriFetcher(new VideoUriFetcher(context, data));
        }
        fragment.setLocalContent(MediaItemUtil.isLocalMediaItem(data));
        fragment.setMediaBarFadeDurationMs(TV_MEDIA_BAR_FADE_DURATION_MS);
        fragment.setMediaControlFadeDurationMs(TV_MEDIA_CONTROL_FADE_DURATION_MS);
        // Autoplay starts off: onActivityCreated turns it on only for the visible page, and
        // onFragmentHidden turns it off again.
        fragment.setStartPlayerWhenReady(false);
        fragment.setListener(videoPlaybackListener);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Registered on the application context, so onDestroyView must unregister from that same
        // context or the receiver stays registered.
        GalleryApplication.getTvAppComponent().getAppContext().registerReceiver(controlActionReceiver, new IntentFilter("com.amazon.bueller.photos.CONTROL_ACTION"));
        ViewGroup view = (ViewGroup) super.onCreateView(inflater, container, savedInstanceState);
        // Inflated without attaching and then added last, so it sits above the player inside the
        // base view; showVideoLengthError makes it visible.
        videoLengthErrorView = LayoutInflater.from(getContext()).inflate(R.layout.tv_single_view_video_length_error, view, false);
        view.addView(videoLengthErrorView);

        if (data instanceof MediaItem && getVideoFrame() != null) {
            // The frame's content description is set only in builds with automation fields
            // enabled, and only when the item has a name.
            if (BuildConfig.AUTOMATION_FIELDS_ENABLED && ((MediaItem) data).getName() != null) {
                getVideoFrame().setContentDescription(((MediaItem) data).getName());
            }
        }
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Only the page the user is looking at autoplays; any other page created at the same time
        // keeps start-when-ready off.
        if (getUserVisibleHint()) {
            metrics.onVideoAutoPlay();
            setStartPlayerWhenReady(true);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Each resume clears any running fade and shows the media control fully opaque.
        showVideoControlViews(mediaControl);
    }

    @Override
    public void onDestroyView() {
        GalleryApplication.getTvAppComponent().getAppContext().unregisterReceiver(controlActionReceiver);
        super.onDestroyView();
    }

    @Override
    public void onFragmentVisible() {
        super.onFragmentVisible();
        // A disallowed video shows its error as soon as its page becomes visible, and focus moves
        // to the media control.
        if (!isVideoLengthAllowed()) {
            showVideoLengthError();
            mediaControl.requestFocus();
        }
    }

    @Override
    public void onFragmentHidden() {
        super.onFragmentHidden();
        /*
         * Reset player's playWhenReady to false,
         * so that we don't start the player as soon as
         * the fragment is ready.
         */
        setStartPlayerWhenReady(false);
    }

    @Override
    public boolean onKey(View view, int keyCode, KeyEvent event) {
        // On key up, center or enter plays or stops; on key down, left or right can exit the
        // activity; every other key goes to the base handlers.
        if (event.getAction() == KeyEvent.ACTION_UP) {
            if ((keyCode == KeyEvent.KEYCODE_DPAD_CENTER || keyCode == KeyEvent.KEYCODE_ENTER)) {
                // For a disallowed video, enter shows or hides the error panel instead of starting
                // playback.
                if (!isVideoLengthAllowed()) {
                    toggleVideoLengthError();
                    return true;
                }
                if (isPlaying()) {
                    stop();
                } else {
                    start();
                }
                return true;
            } else if (super.onMediaButton(keyCode, event)) {
                return true;
            }
        } else if (event.getAction() == KeyEvent.ACTION_DOWN) {
            // Only when the launching intent has return_on_video_exit set to true does left or
            // right close the activity, returning RESULT_OK and an intent that carries the pressed
            // key code.
            if ((keyCode == KeyEvent.KEYCODE_DPAD_LEFT || keyCode == KeyEvent.KEYCODE_DPAD_RIGHT)
                    && getActivity().getIntent().getBooleanExtra("return_on_video_exit", false)) {
                getActivity().setResult(Activity.RESULT_OK,
                        SlideshowFragment.createKeyCodeResultIntent(keyCode));
                getActivity().finish();
                return true;
            }
        }
        return super.onKey(view, keyCode, event);
    }

    /**
     * Plays the current video if possible.
     */
    @Override
    public void start() {
        // A disallowed video shows its error once and never reaches super.start(); a finished
        // video only resets the media bar, and playback resumes after onPlayerBuffering clears the
        // flag and calls start again.
        if (!isVideoLengthAllowed()) {
            if (!isVideoLengthErrorShown()) {
                showVideoLengthError();
            }
            return;
        }
        if (playerFinished) {
            mediaBar.reset();
            return;
        } else {
            super.start();
        }
    }

    @Override
    public void onTransitionFinished() {
        // The base transition handling, which may begin playback, runs only for allowed videos.
        if (isVideoLengthAllowed()) {
            super.onTransitionFinished();
        } else {
            showVideoLengthError();
        }
    }

    /** Returns {@code true} if the data is a {@link Video video} */
    public final boolean isVideoData() {
        return getData() instanceof Video;
    }

    /** Returns {@code true} if playback of the data is allowed */
    public final boolean isVideoLengthAllowed() {
        if (!isVideoData()) {
            /*
             * We are interested only in Video objects.
             * If this isn't a video, treat as video duration is allowed
             */
            return true;
        }
        Video video = (Video) getData();
        // Both limits must hold. For example, a 25-minute video (1,500,000 ms) fails whatever its
        // size. The size literal is a long, so the comparison is done in long arithmetic.
        return video.getSize() <= 2147483648L
                && video.getDuration() <= MAX_VIDEO_DURATION_MS;
    }

    /** Show or hide the video length error dialog reflecting the new state */
    public final void toggleVideoLengthError() {
        if (isVideoLengthErrorShown()) {
            hideVideoLengthError();
        } else {
            showVideoLengthError();
        }
    }

    /** Shows the video length error dialog reflecting the new state if disallowed */
    public final void showVideoLengthError() {
        if (!isVideoData()) {
            return;
        }
        Video video = (Video) getData();
        TextView title = (TextView) videoLengthErrorView.findViewById(R.id.title);
        TextView details = (TextView) videoLengthErrorView.findViewById(R.id.details);
        // Duration is checked before size, so a video over both limits shows the duration message.
        if (video.getDuration() > MAX_VIDEO_DURATION_MS) {
            title.setText(R.string.adrive_gallery_video_duration_error_title);
            details.setText(R.string.adrive_gallery_video_duration_error_details);
        } else if (video.getSize() > 2147483648L) {
            title.setText(R.string.adrive_gallery_video_size_error_title);
            details.setText(R.string.adrive_gallery_video_size_error_details);
        } else {
            /* If we ever come here, something is wrong with our design. */
            DebugAssert.assertMsg("Programming error: both video duration and size are OK");
        }
        videoLengthErrorView.setVisibility(View.VISIBLE);
    }

    /** Hides the video length error dialog */
    public final void hideVideoLengthError() {
        videoLengthErrorView.setVisibility(View.GONE);
    }

    /** Returns {@code true} if the error message for disallowed video length is shown */
    public final boolean isVideoLengthErrorShown() {
        // The error state is read from the panel's visibility; there is no separate flag.
        return videoLengthErrorView.getVisibility() == View.VISIBLE;
    }

    @Override
    public void onPlayerBuffering() {
        super.onPlayerBuffering();
        // Buffering after a finish means playback is being resumed, so the flag is cleared first;
        // otherwise start() would only reset the media bar.
        if (playerFinished) {
            setFinished(false);
            start();
        }
    }

    @Override
    public void onPlayerStarted(long elapsedTimeMs, long videoLengthMs) {
        super.onPlayerStarted(elapsedTimeMs, videoLengthMs);
        // Both views are first made fully visible, then faded out: the control over 3 s and the
        // bar over 5 s.
        animateGone(mediaControl, getMediaControlFadeDurationMs());
        animateGone(mediaBar, getMediaBarFadeDurationMs());
    }

    @Override
    public void onPlayerStopped(long elapsedTimeMs, long videoLengthMs) {
        super.onPlayerStopped(elapsedTimeMs, videoLengthMs);
        // While stopped, the media control stays visible and only the bar fades out.
        showVideoControlViews(mediaControl);
        animateGone(mediaBar, getMediaBarFadeDurationMs());
    }

    @Override
    public void onPlayerFinished() {
        // Stops the player, tells pmHelper if there is one, shows the control again and marks the
        // video finished, which notifies the listener.
        stop();
        if (pmHelper != null) {
            pmHelper.onPlaybackComplete();
        }
        mediaControl.clearAnimation();
        ViewUtil.animateVisible(mediaControl, getMediaControlFadeDurationMs());
        setFinished(true);
    }

    @Override
    public void rewind() {
        // A rewind step of zero or less does nothing. Example: at 15000 ms with a 10000 ms step,
        // it seeks to 5000; at 4000 ms, max(-6000, 0) = 0, which is treated like the end of
        // playback.
        if (getRewindMs() <= 0) {
            return;
        }
        // The bar is made opaque so the new position is visible even if a fade was running.
        mediaBar.clearAnimation();
        mediaBar.setAlpha(1f);

        long currentPositionMs = getPlayer().getCurrentPosition();
        long newPositionMs = Math.max(currentPositionMs - getRewindMs(), 0);
        if (newPositionMs == 0) {
            stop();
            mediaBar.reset(false);
            mediaControl.clearAnimation();
            ViewUtil.animateVisible(mediaControl, getMediaControlFadeDurationMs());
            setFinished(true);
        } else {
            getPlayer().seekTo(newPositionMs);
        }
        onPlayerRewinded(getPlayer().getDuration(), newPositionMs);
    }

    @Override
    public void fastForward() {
        if (getFastForwardMs() <= 0) {
            return;
        }
        mediaBar.clearAnimation();
        mediaBar.setAlpha(1f);

        long currentPositionMs = getPlayer().getCurrentPosition();
        // The new position is clamped to the duration. Example: 58000 + 10000 with a 60000
        // duration seeks to 60000. Unlike rewind, this does not mark the video finished.
        long newPositionMs = Math.min(currentPositionMs + getFastForwardMs(), getPlayer().getDuration());
        getPlayer().seekTo(newPositionMs);
        onPlayerFastForwarded(getPlayer().getDuration(), newPositionMs);
    }

    @Override
    public void enterFullScreen() {
        /* Unsupported in TV */
    }

    @Override
    public void exitFullScreen() {
        /* Unsupported in TV */
    }

    public void setListener(VideoPlaybackListener listener) {
        this.listener = listener;
    }

    public final void animateGone(View view, long durationMs) {
        // Resetting to visible and opaque first makes each fade start from full alpha, even if an
        // earlier fade stopped halfway.
        showVideoControlViews(view);
        ViewUtil.animateGone(view, durationMs);
    }

    public final void showVideoControlViews(View view) {
        view.clearAnimation();
        view.setVisibility(View.VISIBLE);
        view.setAlpha(1f);
    }

    /**
     * Only a change to true notifies the listener, and it does so on every call with true; setting
     * false is silent.
     */
    public final void setFinished(boolean finished) {
        playerFinished = finished;
        if (playerFinished) {
            if (listener != null) {
                listener.videoFinished();
            }
        }
    }

    /**
     * Maps the control-ID extra to a GalleryControl by its enum name. RESUME starts playback only
     * when it is not already playing, PAUSE stops it only when it is playing, and other controls
     * are ignored.
     */
    public final BroadcastReceiver controlActionReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String controlIdString = intent.getStringExtra("com.amazon.bueller.photos.CONTROL_ID");
            try {
                VoiceIntentBuilder.GalleryControl controlId = VoiceIntentBuilder.GalleryControl.valueOf(controlIdString);
                switch (controlId) {
                    case RESUME:
                        if (!isPlaying()) {
                            start();
                        }
                        break;
                    case PAUSE:
                        if (isPlaying()) {
                            stop();
                        }
                        break;
                    default:
                        /* no op */
                }
            } catch (IllegalArgumentException e) {
                // Enum.valueOf throws IllegalArgumentException for a name it does not know, so an
                // unknown control is logged and otherwise ignored.
                GLogger.e(TAG, String.format("Unrecognized gallery control ID: %s", controlIdString), e);
            }
        }
    };

    /**
     * Notifies listeners when a video playback is finished, so that
     * listeners can take any appropriate actions.
     */
    public interface VideoPlaybackListener {

        /**
         * Called from setFinished(true), both when playback ends and when a rewind reaches zero.
         */
        void videoFinished();
    }
}

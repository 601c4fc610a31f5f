/*
 * Keeps a video sent from a remote device in step with its player on this screen. handleVideo
 * starts a buffering timer, resets the state publisher and registers for sender commands.
 * onPlayerPrepared then stores the player control, sends play and starts a once-a-second position
 * update. releaseVideo and onPlayerFinished stop the updates and send pause, and destroy shuts the
 * two executors down, so it is called last. The volatile fields are read across threads, and start
 * and stop of the updates share this object's monitor with the updater's check.
 */
package com.amazon.bueller.photos.whisperPlay;

import android.widget.MediaController;

import com.amazon.gallery.foundation.metrics.ComponentProfiler;
import com.amazon.gallery.foundation.metrics.Profiler;
import com.amazon.gallery.foundation.metrics.Timer;
import com.amazon.gallery.foundation.utils.log.GLogger;
import com.amazon.gallery.framework.ui.singleview.TvWhisperPlayExoPlayerFragment;
import com.amazon.photos.services.AddPhoto;
import com.amazon.photos.services.connection.client.ClientConnectionManager;
import com.amazon.photos.services.connection.client.NetworkInterface;
import com.google.android.exoplayer2.ExoPlaybackException;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Keeps a video flung from the sender in step with the sender: the player fragment of the
 * single view plays it, play, pause and seek commands from the sender are applied to that player,
 * and the playing state and position are published back to the sender once a second while it
 * plays.
 */
public class WhisperPlayVideoPlaybackController implements WhisperPlayState.VideoStateListener,
        TvWhisperPlayExoPlayerFragment.WhisperVideoPlayerEventListener {

    /**
     * Profiler names: VideoFling is counted on each handleVideo, VideoBuffer names the buffering
     * timer, and VideoError is counted on each player error.
     */
    public enum MetricsEvent {
        VideoFling,
        VideoBuffer,
        VideoError
    }

    private static final String TAG = WhisperPlayVideoPlaybackController.class.getName();

    private final ComponentProfiler profiler;
    private final ClientConnectionManager videoPublishConnectionManager;
    private final VideoStatePublisher videoStatePublisher;

    /**
     * One thread each: commands and final publishes run in the order they were submitted, and the
     * periodic updater never overlaps itself.
     */
    private final ExecutorService executorService = Executors.newFixedThreadPool(1);
    private final ScheduledExecutorService scheduledExecutorService = Executors.newScheduledThreadPool(1);
    /**
     * The repeating update now scheduled; start and stop cancel it under the monitor, so at most
     * one is active at a time.
     */
    private ScheduledFuture<?> task;

    /**
     * True only while bufferTimer runs and its outcome is not yet recorded; each
     * compareAndSet(true, false) lets exactly one caller stop or remove that timer.
     */
    private final AtomicBoolean shouldTrackBuffering = new AtomicBoolean(false);
    /**
     * Null until the first handleVideo; it is touched only after the flag is set, which happens
     * after it is assigned.
     */
    private Timer bufferTimer;

    /**
     * Set while the progress notification runs; read by the scheduler thread.
     */
    private volatile boolean isPlaying;

    /**
     * The video being played, or null before the first one.
     */
    private volatile AddPhoto video;

    /**
     * Receives stop when the video is released.
     */
    private TvWhisperPlayExoPlayerFragment<?> playerFragment;

    /**
     * Control of the prepared player, or null while none is prepared.
     */
    private volatile MediaController.MediaPlayerControl playerControl;

    /**
     * Connections are enabled at once so that commands and state publishes can go out; the
     * publisher sends through the same manager.
     */
    public WhisperPlayVideoPlaybackController(final Profiler profiler, final NetworkInterface networkInterface) {
        this.profiler = new ComponentProfiler(profiler, WhisperPlayVideoPlaybackController.class);
        this.videoPublishConnectionManager = new ClientConnectionManager("amzn.photos", networkInterface);
        this.videoPublishConnectionManager.enableConnections();
        this.videoStatePublisher = new VideoStatePublisher(videoPublishConnectionManager);
    }

    /**
     * The player fragment of the item on screen; its player events come to this controller.
     */
    public final void setTvWhisperPlayExoPlayerFragment(final TvWhisperPlayExoPlayerFragment<?> fragment) {
        this.playerFragment = fragment;
        // A new fragment has no prepared player yet, so commands that arrive before
        // onPlayerPrepared are dropped.
        this.playerControl = null;
        fragment.setWhisperVideoPlayerEventListener(this);
    }

    /**
     * Starts following a new video: buffering is timed until its player is prepared.
     */
    public final boolean handleVideo(final AddPhoto video) {
        // Reads video.photo first, so a null video or photo throws NullPointerException instead.
        if (video.photo.url == null) {
            throw new IllegalStateException("Sent a video without url!");
        }
        profiler.trackEvent(MetricsEvent.VideoFling);
        // A previous video that never got prepared leaves its timer running; it is removed so that
        // its time is not recorded.
        if (shouldTrackBuffering.compareAndSet(true, false)) {
            bufferTimer.remove();
        }
        bufferTimer = profiler.newTimer(MetricsEvent.VideoBuffer);
        bufferTimer.start();
        // The flag is set only after the timer exists and has started.
        shouldTrackBuffering.set(true);

        this.video = video;
        // Drops the state of the previous video before the new device id is set.
        videoStatePublisher.clear();
        videoStatePublisher.setRemoteDeviceId(video.deviceUUID);
        WhisperPlayStateHolder.registerVideoStateListener(this);
        return true;
    }

    /**
     * Stops the video and tells the sender that it is paused.
     */
    public final void releaseVideo() {
        videoStatePublisher.clear();
        WhisperPlayStateHolder.deregisterVideoStateListener(this);
        // Its final "not playing" publish goes to the single command thread before the pause
        // submitted below, so the sender receives them in that order.
        stopProgressNotification();
        if (playerFragment != null) {
            playerFragment.stop();
        }
        // Commands that arrive after release find no control and are ignored.
        playerControl = null;
        // Copied because the lambda runs later on another thread, while the field may be replaced
        // by the next handleVideo.
        final AddPhoto releasedVideo = video;
        if (releasedVideo != null) {
            executorService.submit(() -> {
                try {
                    videoPublishConnectionManager.pauseVideo(releasedVideo.deviceUUID);
                } catch (ClientConnectionManager.CommandExecutionException e) {
                    GLogger.ex(TAG, "Failed to send pause video command", e);
                }
            });
        }
    }

    /**
     * After shutdown, further submits are rejected with RejectedExecutionException, so no release
     * or player event may follow this.
     */
    public final void destroy() {
        executorService.shutdown();
        scheduledExecutorService.shutdown();
        videoPublishConnectionManager.disconnect();
    }

    @Override
    public void onPlayerPrepared(final MediaController.MediaPlayerControl control) {
        // Stored before the updates start so that their first run finds a control.
        this.playerControl = control;
        // A second prepare for the same video records nothing, because the flag is already false.
        if (shouldTrackBuffering.compareAndSet(true, false)) {
            bufferTimer.stop();
        }
        final AddPhoto preparedVideo = video;
        if (preparedVideo != null) {
            executorService.submit(() -> {
                try {
                    videoPublishConnectionManager.playVideo(preparedVideo.deviceUUID);
                } catch (ClientConnectionManager.CommandExecutionException e) {
                    GLogger.ex(TAG, "Failed to send play video command", e);
                }
            });
        }
        // The first update runs with no delay, then once a second.
        startProgressNotification();
    }

    @Override
    public void onPlayerFinished() {
        // Unlike releaseVideo, this keeps the listener, the video and the control, so a later play
        // command from the sender can restart playback.
        videoStatePublisher.clear();
        stopProgressNotification();
        final AddPhoto finishedVideo = video;
        if (finishedVideo != null) {
            executorService.submit(() -> {
                try {
                    videoPublishConnectionManager.pauseVideo(finishedVideo.deviceUUID);
                } catch (ClientConnectionManager.CommandExecutionException e) {
                    GLogger.ex(TAG, "Failed to send stop message to the sender ", e);
                }
            });
        }
    }

    @Override
    public void onPlayerError(final ExoPlaybackException e) {
        // A failed load is not recorded as buffering time; its timer is discarded.
        if (shouldTrackBuffering.compareAndSet(true, false)) {
            bufferTimer.remove();
        }
        profiler.trackEvent(MetricsEvent.VideoError);
        GLogger.ex(TAG, "Video playback error", e);
    }

    @Override
    public final void onVideoPaused() {
        // Read once into a local, because another thread may clear the field between the check and
        // the call.
        final MediaController.MediaPlayerControl control = playerControl;
        if (control != null) {
            control.pause();
        }
        // Runs even without a control, so the sender is still told the video is paused.
        stopProgressNotification();
    }

    @Override
    public final void onVideoPlayed() {
        final MediaController.MediaPlayerControl control = playerControl;
        // Avoids restarting a player that is already running; with no control yet, the request is
        // dropped.
        if (isPlaying) {
            GLogger.i(TAG, "Received play request when already playing!");
        } else if (control != null) {
            control.start();
            startProgressNotification();
        }
    }

    @Override
    public final void onPositionSaught(final int seekPosition) {
        final MediaController.MediaPlayerControl control = playerControl;
        if (control != null) {
            control.seekTo(seekPosition);
        }
    }

    /**
     * Runs on the scheduler thread. The check and the setters share the monitor with start and
     * stop: a stop either comes first, so this run returns, or comes after, so its false
     * overwrites the true set here. publish runs outside the lock.
     */
    private final Runnable videoProgressUpdater = new Runnable() {
        @Override
        public final void run() {
            final MediaController.MediaPlayerControl control = playerControl;
            synchronized (WhisperPlayVideoPlaybackController.this) {
                if (video == null || control == null || !isPlaying) {
                    return;
                }
                videoStatePublisher.setSeekPosition(control.getCurrentPosition());
                videoStatePublisher.setIsPlaying(true);
            }
            videoStatePublisher.publish();
        }
    };

    /**
     * isPlaying is set before scheduling so that the immediate first run passes its check.
     */
    private synchronized void startProgressNotification() {
        isPlaying = true;
        if (task != null) {
            task.cancel(true);
        }
        task = scheduledExecutorService.scheduleAtFixedRate(videoProgressUpdater, 0L, 1L, TimeUnit.SECONDS);
    }

    /**
     * Clearing isPlaying also ends a run already in progress at its check; the last publish goes
     * through the command thread.
     */
    private synchronized void stopProgressNotification() {
        isPlaying = false;
        if (task != null) {
            task.cancel(true);
        }
        videoStatePublisher.setIsPlaying(false);
        executorService.submit(videoStatePublisher::publish);
    }
}

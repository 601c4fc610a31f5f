/*
 * Plays a video sent by a remote device in a VideoView and reports play state and position back to
 * that sender. handleVideo loads the URI and registers with WhisperPlayStateHolder, so later play,
 * pause and seek broadcasts drive the view. onPrepared starts playback, sends a play command to
 * the sender and starts a once-a-second position publish. Commands and one-off publishes run on
 * one single-thread executor and periodic publishes on another, while videoUpdateLock serializes
 * view access across those threads.
 */
package com.amazon.bueller.photos.whisperPlay;

import android.media.MediaPlayer;
import android.net.Uri;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.VideoView;

import com.amazon.gallery.foundation.metrics.ComponentProfiler;
import com.amazon.gallery.foundation.metrics.Profiler;
import com.amazon.gallery.foundation.metrics.Timer;
import com.amazon.gallery.foundation.utils.log.GLogger;
import com.amazon.photos.services.AddPhoto;
import com.amazon.photos.services.connection.client.ClientConnectionManager;
import com.amazon.photos.services.connection.client.NetworkInterface;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Controller for playing videos sent to this device.
 *
 * Publishes video state updates on a second's frequency to
 * the driver for sending back to the senders.
 */
public class WhisperplayVideoPlaybackController implements MediaPlayer.OnCompletionListener,
        MediaPlayer.OnErrorListener, MediaPlayer.OnPreparedListener, WhisperPlayState.VideoStateListener {
    /**
     * Metric keys for the events that occur in this controller.
     */
    public enum MetricsEvent {
        VideoFling,
        VideoBuffer,
        VideoError
    }
    /**
     * Class name.
     */
    private static final String TAG = WhisperplayVideoPlaybackController.class.getName();
    /**
     * The view that is used to play video.
     */
    private final VideoView videoView;

    /**
     * Set true only by startProgressNotification and false only by stopProgressNotification. It is
     * volatile because the scheduler thread reads it.
     */
    private volatile boolean isPlaying;

    private final NetworkInterface networkInterface;

    /**
     * Profiler for tracking time taken for video buffering to complete.
     */
    private Timer bufferTimer;

    /**
     * Profiler for logging metrics.
     */
    private final ComponentProfiler profiler;
    /**
     * The progress spinner view.
     */
    private ProgressBar progressSpinner;

    /**
     * The remote device connection manager.
     */
    private final ClientConnectionManager videoPublishConnectionManager;

    /**
     * The video state publisher object.
     */
    private final VideoStatePublisher videoStatePublisher;

    /**
     * The video being played.
     */
    private AddPhoto video;

    /**
     * Executor for sending commands and state updates to the remote device.
     */
    private final ExecutorService executorService;

    /**
     * This lock protects updates to the video playback view.
     */
    private final Object videoUpdateLock = new Object();

    /**
     * This is used to disable the VideoProgressUpdater when a video is played or paused.
     */
    private final AtomicBoolean updateVideoState = new AtomicBoolean(false);

    /**
     * Used to determine if MediaPlayer should be prepared again when restarting a video.
     * We use another state because we don't want to interfere with MediaPlayer state when playing a video.
     */
    private final AtomicBoolean shouldPrepareMediaPlayer = new AtomicBoolean(false);

    /**
     * Should we track buffering metrics.
     */
    private final AtomicBoolean shouldTrackBuffering = new AtomicBoolean(false);
    /**
     * The media player of the completed video, prepared again when a restart is requested.
     */
    private MediaPlayer mediaPlayer;
    /**
     * A scheduled executor service to schedule periodic video state updates.
     */
    private final ScheduledExecutorService scheduledExecutorService;
    /**
     * Schedule task to send the video state to the receiver.
     */
    private ScheduledFuture<?> task;

    /**
     * Constructs a new instance of the WhisperplayVideoPlaybackController class.
     */
    public WhisperplayVideoPlaybackController(VideoView videoView, ProgressBar progressSpinner,
                                              Profiler profiler, NetworkInterface networkInterface) {
        this.videoView = videoView;
        this.progressSpinner = progressSpinner;
        this.profiler = new ComponentProfiler(profiler, WhisperplayVideoPlaybackController.class);
        this.networkInterface = networkInterface;
        this.videoPublishConnectionManager = new ClientConnectionManager("amzn.photos", networkInterface);
        this.videoPublishConnectionManager.enableConnections();
        this.videoStatePublisher = new VideoStatePublisher(videoPublishConnectionManager);
        // One thread each: commands and final publishes run in the order they were submitted, and
        // the periodic updater never overlaps itself.
        executorService = Executors.newFixedThreadPool(1);
        scheduledExecutorService = Executors.newScheduledThreadPool(1);
    }

    /**
     * Starts playing a video.
     *
     * @param video The video to start playing.
     */
    public final boolean handleVideo(AddPhoto video) {
        // A missing URL is rejected before any metric or state changes; video itself must be
        // non-null.
        if (video.photo.url == null) {
            throw new IllegalStateException("Sent a video without url!");
        }
        profiler.trackEvent(MetricsEvent.VideoFling);
        // If an earlier video was still buffering, its timer is discarded rather than stopped, so
        // the interrupted load records no buffer time. compareAndSet makes sure only one of
        // handleVideo, onPrepared or onError ends a given timer.
        if (shouldTrackBuffering.compareAndSet(true, false)) {
            bufferTimer.remove();
        }
        bufferTimer = profiler.newTimer(MetricsEvent.VideoBuffer);
        bufferTimer.start();
        shouldTrackBuffering.set(true);
        shouldPrepareMediaPlayer.set(false);
        this.video = video;
        // Resets the publisher before pointing it at the new sender, so no state from the previous
        // video reaches it.
        this.videoStatePublisher.clear();
        videoStatePublisher.setRemoteDeviceId(this.video.deviceUUID);
        WhisperPlayStateHolder.registerVideoStateListener(this);
        synchronized (videoUpdateLock) {
            if (videoView.isPlaying()) {
                videoView.stopPlayback();
                videoView.setVisibility(View.GONE);
            }
            videoView.setVideoURI(Uri.parse(video.photo.url));
            videoView.setVisibility(View.VISIBLE);
            videoView.requestFocus();
            videoView.setOnPreparedListener(this);
            videoView.setOnCompletionListener(this);
        }
        return true;
    }

    /**
     * Stops the video and tells the remote device that it is paused.
     */
    public final void releaseVideo() {
        // Deregistering first keeps play, pause and seek broadcasts away from a video that is
        // being torn down.
        videoStatePublisher.clear();
        WhisperPlayStateHolder.deregisterVideoStateListener(this);
        stopProgressNotification();
        synchronized (videoUpdateLock) {
            videoView.stopPlayback();
        }
        // This pause command is queued after the not-playing publish that stopProgressNotification
        // submitted, so on the single command thread the sender receives them in that order.
        executorService.submit(new Runnable() {
            @Override
            public void run() {
                try {
                    videoPublishConnectionManager.pauseVideo(video.deviceUUID);
                } catch (ClientConnectionManager.CommandExecutionException e) {
                    GLogger.ex(TAG, "Failed to send play video command", e);
                }
            }
        });
        shouldPrepareMediaPlayer.set(false);
        mediaPlayer = null;
    }

    /**
     * A Runnable task that publishes the video state to the remote device.
     */
    private final Runnable videoProgressUpdater = new Runnable() {
        @Override
        public final void run() {
            if (video == null) {
                GLogger.i(TAG, "No video to watch progress.");
            } else {
                // Publishes only while both flags are set. stopProgressNotification clears them
                // before it cancels the task, so a run that reads them afterwards sends nothing.
                if (updateVideoState.get() && isPlaying) {
                    final int seekPosition;
                    // Get the lock so that we can read the seek position at a known state.
                    synchronized (videoUpdateLock) {
                        seekPosition = videoView.getCurrentPosition();
                    }
                    // The position is read under the lock but published outside it, so network
                    // work never holds up calls to the view.
                    videoStatePublisher.setSeekPosition(seekPosition);
                    videoStatePublisher.setIsPlaying(isPlaying);
                    videoStatePublisher.publish();
                }
                GLogger.i(TAG, "Ending video state updates");
            }
        }
    };

    /**
     * Shuts down the executors used for sending commands and video state updates.
     */
    public final void destroy() {
        // shutdown lets queued commands finish but rejects new ones, so later calls that submit
        // work get RejectedExecutionException.
        executorService.shutdown();
        scheduledExecutorService.shutdown();
    }

    /**
     * Starts the progress notification.
     */
    private synchronized void startProgressNotification() {
        this.isPlaying = true;
        // Cancelling any earlier task keeps a single updater running, so repeated play requests do
        // not stack publishes.
        if (task != null) {
            task.cancel(true);
        }
        // The first run happens at once, and updateVideoState is set only afterwards, so that
        // first run may publish nothing until the next second.
        task = scheduledExecutorService.scheduleAtFixedRate(videoProgressUpdater, 0L, 1L, TimeUnit.SECONDS);
        updateVideoState.set(true);
    }

    /**
     * Stops the notification.
     */
    private synchronized void stopProgressNotification() {
        this.isPlaying = false;
        updateVideoState.set(false);
        if (task != null) {
            task.cancel(true);
        }
        // The final not-playing state goes out once on the command executor rather than the
        // scheduler, so it is still sent after the periodic task is cancelled.
        videoStatePublisher.setIsPlaying(isPlaying);
        executorService.submit(new Runnable() {
            @Override
            public void run() {
                videoStatePublisher.publish();
            }
        });
    }

    @Override
    public void onPrepared(MediaPlayer mp) {
        // The timer is stopped only if this load is still being tracked; one already closed by
        // onError or handleVideo is left alone.
        if (shouldTrackBuffering.compareAndSet(true, false)) {
            bufferTimer.stop();
        }
        // A failed play command is only logged and does not stop local playback.
        executorService.submit(new Runnable() {
            @Override
            public void run() {
                try {
                    videoPublishConnectionManager.playVideo(video.deviceUUID);
                } catch (ClientConnectionManager.CommandExecutionException e) {
                    GLogger.ex(TAG, "Failed to send play video command", e);
                }
            }
        });
        startVideo();
        progressSpinner.setVisibility(View.GONE);
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        // Keeps the finished player so that a later play request can call prepareAsync on it,
        // which leads back through onPrepared to restart playback.
        this.mediaPlayer = mp;
        videoStatePublisher.clear();
        stopProgressNotification();
        // Tells onVideoPlayed that the next play request must prepare the player again instead of
        // starting the completed video.
        shouldPrepareMediaPlayer.set(true);
        executorService.submit(new Runnable() {
            @Override
            public void run() {
                try {
                    videoPublishConnectionManager.pauseVideo(video.deviceUUID);
                } catch (ClientConnectionManager.CommandExecutionException e) {
                    GLogger.ex(TAG, "Failed to send stop message to the sender ", e);
                }
            }
        });
    }

    @Override
    public boolean onError(MediaPlayer mp, int what, int extra) {
        // A load that ends in error records no buffer time, because its timer is discarded.
        if (shouldTrackBuffering.compareAndSet(true, false)) {
            bufferTimer.remove();
        }
        profiler.trackEvent(MetricsEvent.VideoError);
        GLogger.i(TAG, "#onError: {%d, %d}", what, extra);
        return false;
    }

    @Override
    public final void onVideoPaused() {
        // Pausing the view and stopping the reports happen under one lock, so the updater cannot
        // read a position between the two steps.
        synchronized (videoUpdateLock) {
            videoView.pause();
            stopProgressNotification();
        }
    }

    @Override
    public final void onVideoPlayed() {
        // A play request while already playing is ignored. After completion, the first play
        // request clears the flag and prepares the stored player again, and onPrepared then
        // restarts playback. Otherwise the view resumes from where it is.
        if (isPlaying) {
            GLogger.i(TAG, "Received play request when already playing!");
        } else if (shouldPrepareMediaPlayer.compareAndSet(true, false)) {
            GLogger.i(TAG, "Restart the video");
            mediaPlayer.stop();
            mediaPlayer.prepareAsync();
        } else {
            GLogger.i(TAG, "Received play request");
            startVideo();
        }

    }

    @Override
    public final void onPositionSaught(int seekPosition) {
        synchronized (videoUpdateLock) {
            // A seek publishes nothing; the new position reaches the sender on the next periodic
            // update, and only while playing.
            videoView.seekTo(seekPosition);
        }
    }

    /**
     * Start playing video.
     */
    private void startVideo() {
        // The view and the progress task start under one lock, so the updater's first position
        // read sees the started view.
        synchronized (videoUpdateLock) {
            videoView.start();
            startProgressNotification();
        }
    }
}

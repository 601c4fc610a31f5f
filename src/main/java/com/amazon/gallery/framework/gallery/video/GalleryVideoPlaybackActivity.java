/*
 * Plays one video, either from a URI carried as the launching intent's data or, when there is
 * none, from resolutions looked up for the OBJECT_ID extra. Those resolutions come from the
 * subclass's VideoUrlCache or from a network operation sized by the resolution policy. The chosen
 * URL is started on the VideoViewControllable. While it buffers, AutoResolutionDegradator may call
 * downgradeVideoResolution to restart at another quality, until onPrepared stops it. Playback,
 * rebuffering and error callbacks feed VideoState and VideoPlaybackMetrics. finish hands the fling
 * direction back to the caller and picks a matching exit transition.
 */
package com.amazon.gallery.framework.gallery.video;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.SystemClock;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.MediaController;
import android.widget.ProgressBar;
import android.widget.VideoView;

import com.amazon.gallery.foundation.gfx.ScaleMode;
import com.amazon.gallery.foundation.image.Dimension;
import com.amazon.gallery.foundation.metrics.ComponentProfiler;
import com.amazon.gallery.foundation.metrics.Profiler;
import com.amazon.gallery.foundation.ui.controller.NavDirection;
import com.amazon.gallery.foundation.utils.di.BeanAwareActivity;
import com.amazon.gallery.foundation.utils.di.BeanFactory;
import com.amazon.gallery.foundation.utils.log.GLogger;
import com.amazon.gallery.framework.gallery.R;
import com.amazon.gallery.framework.gallery.metrics.VideoEvent;
import com.amazon.gallery.framework.gallery.video.player.ErrorCodeResolver;
import com.amazon.gallery.framework.gallery.video.player.VideoQuality;
import com.amazon.gallery.framework.gallery.video.resolution.BasicVideoResolutionPolicy;
import com.amazon.gallery.framework.gallery.video.resolution.ResolutionNotFoundException;
import com.amazon.gallery.framework.gallery.video.resolution.VideoResolution;
import com.amazon.gallery.framework.gallery.video.resolution.VideoResolutionPolicy;
import com.amazon.gallery.framework.gallery.video.resolution.VideoResolutions;
import com.amazon.gallery.framework.model.ObjectID;
import com.amazon.gallery.framework.network.NetworkExecutor;
import com.amazon.gallery.framework.network.exceptions.InvalidParameterException;
import com.amazon.gallery.framework.network.exceptions.TerminalException;
import com.amazon.gallery.framework.network.http.rest.RestClient;
import com.amazon.gallery.framework.network.http.senna.operations.GetVideoURLsOperation;

import java.io.File;
import java.util.Queue;

/**
 * Subclasses supply the profiler, REST client and URL cache; a null cache makes every object-id
 * launch go to the network.
 */
public abstract class GalleryVideoPlaybackActivity extends BeanAwareActivity implements AudioManager.OnAudioFocusChangeListener, MediaPlayer.OnCompletionListener, MediaPlayer.OnPreparedListener {

    private static final String TAG = GalleryVideoPlaybackActivity.class.getName();

    protected VideoViewControllable videoViewControl;
    protected GalleryMediaController controller;
    /**
     * Set by displayErrorDialogue; onCompletion finishes the activity only while this is true.
     */
    protected boolean hasErrorOccurred = false;

    private int stopPosition;
    protected GestureDetector gestureDetector;

    private ImageView playButton;

    private RestClient restClient;

    private ImageView thumbnail;
    /**
     * Starts as the caller's POST_NAV_DIRECTION extra and is overwritten by a fling; finish
     * returns it and uses it to choose the exit animation.
     */
    private String postNavigation;

    /**
     * Null until onPrepared hands over the player, and reset to null in onStop; setVolume and the
     * default listener's start check for null before using it.
     */
    private MediaPlayer mediaPlayer;

    /**
     * Set from the chosen resolution before its URL is loaded, so VideoState and the degrade
     * metrics see the quality actually playing.
     */
    protected VideoQuality currentVideoQuality;
    private AutoResolutionDegradator autoResolutionDegradator;
    private VideoPlaybackMetrics videoPlaybackMetrics;
    private VideoResolutionPolicy resolutionPolicy;
    protected VideoState videoState;

    public GalleryVideoPlaybackActivity(BeanFactory factory) {
        super(factory);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The policy must exist before the degradator, which takes its initial buffer timeout, and
        // before VideoState, which is built from it.
        this.resolutionPolicy = this.createResolutionPolicy();

        videoPlaybackMetrics = new VideoPlaybackMetrics(this.getProfiler());
        // This is a static field, so the last created activity's profiler receives every
        // ErrorCodeResolver.trackEvent call from onErrorListener.
        ErrorCodeResolver.metrics = new ComponentProfiler(this.getProfiler(), VideoPlaybackMetrics.class);

        this.autoResolutionDegradator = new AutoResolutionDegradator(
                this,
                resolutionPolicy.getInitialBufferTimeout());

        videoState = new VideoState(this.resolutionPolicy, this.videoPlaybackMetrics);

        this.setActivityContentView();

        thumbnail = (ImageView) this.findViewById(R.id.thumbnail);
        String thumbnailPath = getIntent().getStringExtra("THUMBNAIL_PATH");
        // The thumbnail is shown only when a path is given and the file exists; onPrepared hides
        // it 400 ms after the player is ready.
        if (thumbnailPath != null) {
            File thumbnailFile = new File(thumbnailPath);
            if (thumbnailFile.exists()) {
                Bitmap bitmap = BitmapFactory.decodeFile(thumbnailFile.getAbsolutePath());
                thumbnail.setImageBitmap(bitmap);
            }
        }

        postNavigation = getIntent().getStringExtra("POST_NAV_DIRECTION");

        // Must run before setupVideoData, which starts or loads into videoViewControl.
        this.setupVideoView();

        playButton = (ImageView) findViewById(R.id.video_play_button);
        playButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                videoViewControl.start();
            }
        });
        // Runs last, so views, controller and listeners exist before playback can start or a
        // cached URL can load synchronously.
        setupVideoData();
    }

    protected void setupVideoData() {
        // setupVideoView already set this URI on the view, so only start is needed here.
        if (getIntent().getData() != null) {
            videoViewControl.start();
        } else {
            restClient = getRestClient();
            final Intent thisIntent = getIntent();
            final String nodeKey = thisIntent.getStringExtra("OBJECT_ID");
            // A missing WIDTH or HEIGHT falls back to the 720P dimensions before the policy turns
            // them into request dimensions.
            int width = thisIntent.getIntExtra("WIDTH", VideoQuality._720P.getWidth());
            int height = thisIntent.getIntExtra("HEIGHT", VideoQuality._720P.getHeight());

            if (nodeKey != null) {

                final ObjectID videoObjectId = ObjectID.parseString(nodeKey);
                final NetworkExecutor.ResultHandler<Queue<VideoResolution>> callback = new NetworkExecutor.ResultHandler<Queue<VideoResolution>>() {
                    @Override
                    public void onSuccess(final Queue<VideoResolution> resolutions) {
                        final VideoResolutions videoResolutions = new VideoResolutions(resolutions);
                        // Both callbacks post to the view, so onLoadVideoUrl and onURLLoadFailure
                        // run on the UI thread that owns the VideoView.
                        videoViewControl.post(new Runnable() {
                            @Override
                            public void run() {
                                onLoadVideoUrl(videoResolutions);
                            }
                        });
                    }

                    @Override
                    public void onFailure(final TerminalException te) {
                        videoViewControl.post(new Runnable() {
                            @Override
                            public void run() {
                                onURLLoadFailure();
                            }
                        });
                    }
                };

                VideoUrlCache cache = getVideoUrlCache();
                // A cache hit loads the URLs immediately and returns without a network request; a
                // miss is recorded and falls through to the fetch.
                if (null != cache) {
                    VideoResolutions videoResolutions = cache.getCached(videoObjectId);
                    if (videoResolutions != null) {
                        videoPlaybackMetrics.recordPrefetchUrlCacheHit();
                        onLoadVideoUrl(videoResolutions);
                        return;
                    } else {
                        videoPlaybackMetrics.recordPrefetchUrlCacheMiss();
                    }
                }

                try {
                    Dimension resolution = resolutionPolicy.getRequestDimensions(width, height);
                    GetVideoURLsOperation operation = restClient.getVideoURLsOperation(videoObjectId,
                            resolution.width, resolution.height, ScaleMode.SCALE_TO_FIT);
                    NetworkExecutor.getInstance().executeForeground(operation, callback);
                } catch (InvalidParameterException e) {
                    GLogger.e(TAG, "Can't get video URL", e);
                    onURLLoadFailure();
                }
            } else {
                // With neither intent data nor an OBJECT_ID there is nothing to play.
                GLogger.e(TAG, "Null object id, finishing video activity.");
                finish();
            }
        }
    }

    protected abstract Profiler getProfiler();

    protected abstract RestClient getRestClient();

    protected abstract VideoUrlCache getVideoUrlCache();

    /**
     * Hook for subclasses to swap in another resolution policy; it is called once, at the start of
     * onCreate.
     */
    protected VideoResolutionPolicy createResolutionPolicy() {
        return new BasicVideoResolutionPolicy();
    }

    /**
     * Order matters: metrics and the policy are told about the quality that timed out before
     * currentVideoQuality is overwritten with the fallback, and the old stream is stopped before
     * the new URL is set.
     */
    final void downgradeVideoResolution(VideoResolution resolution) {
        videoViewControl.stopPlayback();
        videoPlaybackMetrics.recordResolutionDowngrade(currentVideoQuality);
        resolutionPolicy.playbackTimeOutExperienced(this.currentVideoQuality);
        currentVideoQuality = resolution.videoQuality;
        onURLLoadSuccess(resolution.url);
    }

    private void onURLLoadSuccess(String url) {
        videoViewControl.setVideoURI(Uri.parse(url));
        videoViewControl.start();
        // Buffering is tracked under the quality just set, so a downgrade starts a new buffering
        // period at the lower quality.
        videoState.startBuffering(this.currentVideoQuality);
    }

    public void onURLLoadFailure() {
        // Playback a non-existent video so we get the normal error dialogue
        videoViewControl.setVideoURI(Uri.parse("http://127.0.0.1/invalid.mp4"));
        videoViewControl.start();
    }

    /**
     * The policy picks the first resolution, and the degradator gets the full set so it can choose
     * fallbacks; if no resolution fits, the same failure path as a failed fetch is taken.
     */
    protected final void onLoadVideoUrl(VideoResolutions videoResolutions) {
        try {
            VideoResolution resolution = resolutionPolicy.getStartingResolution(videoResolutions);
            this.currentVideoQuality = resolution.videoQuality;
            this.onURLLoadSuccess(resolution.url);
            this.autoResolutionDegradator.start(resolution, videoResolutions);
        } catch (ResolutionNotFoundException e) {
            GLogger.ex(TAG, "Received url fetch success, but actually failed", e);
            onURLLoadFailure();
        }
    }

    protected GalleryMediaController createController() {
        return new GalleryMediaControllerDefaultImpl(this);
    }

    protected void setActivityContentView() {
        setContentView(R.layout.video_playback);
    }

    protected void setupVideoView() {
        VideoView videoView = (VideoView) findViewById(R.id.videoView);
        this.videoViewControl = new VideoViewControl(videoView);

        controller = createController();

        // Null for object-id launches; the real URL is set later by onURLLoadSuccess.
        Uri videoUri = getIntent().getData();

        videoViewControl.setVideoURI(videoUri);
        videoViewControl.setMediaController((MediaController) controller);
        videoViewControl.setOnPreparedListener(this);
        videoViewControl.setOnErrorListener(onErrorListener);
        videoViewControl.setOnCompletionListener(this);

        // The default listener drives the play button, audio focus and VideoState timing for every
        // start, pause and stop.
        this.addPlaybackListener(this.defaultPlaybackListener);

        videoViewControl.setOnTouchListener(new View.OnTouchListener() {
            // pass along the touch event to the gesture detector
            @Override
            public boolean onTouch(final View v, final MotionEvent event) {
                // Always returns true, so the view consumes every touch; each ACTION_UP toggles
                // the controller after the detector has seen the event.
                gestureDetector.onTouchEvent(event);
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    toggleController();
                }
                return true;
            }
        });

        // The listener field is initialised at construction, so it is ready here; the detector
        // exists before any touch reaches the view.
        gestureDetector = new GestureDetector(this, listener);
        View clickableBackground = findViewById(R.id.video_background);
        clickableBackground.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                toggleController();
            }
        });
    }

    // a fling leaves the activity, remembering its direction for the exit transition
    protected final GestureDetector.OnGestureListener listener = new GestureDetector.SimpleOnGestureListener() {

        @Override
        public final boolean onFling(final MotionEvent event1, final MotionEvent event2, final float velocityX, final float velocityY) {

            // A positive horizontal velocity is a rightward fling; zero or negative counts as
            // LEFT.
            if (velocityX > 0) {
                setPostNavigation(NavDirection.RIGHT);
            } else {
                setPostNavigation(NavDirection.LEFT);
            }

            finish();

            return true;
        }
    };

    protected final void toggleController() {
        // createController overrides must return a MediaController subclass, or this cast and
        // setupVideoView's cast throw.
        final MediaController c = (MediaController) controller;
        if (c.isShowing()) {
            c.hide();
        } else {
            c.show();
        }
    }

    protected final void addPlaybackListener(VideoPlaybackListener listener) {
        videoViewControl.addPlaybackListener(listener);
    }

    protected final GalleryMediaController getController() {
        return controller;
    }

    protected void executePostErrorCleanup() {

    }

    /**
     * Overridden from @link MediaPlayer.OnPreparedListener
     */
    @Override
    public void onPrepared(final MediaPlayer mediaPlayer) {
        // Once prepared, initial buffering is over, so the degradator's timeout must not trigger a
        // downgrade.
        this.autoResolutionDegradator.stop();
        this.mediaPlayer = mediaPlayer;
        final ProgressBar progress = (ProgressBar) findViewById(R.id.loading);
        if (progress != null) {
            progress.setVisibility(View.GONE);
        }

        // Rebuffering periods after preparation go to VideoState and toggle the spinner; returning
        // false leaves the info events unhandled for other listeners.
        this.mediaPlayer.setOnInfoListener(new MediaPlayer.OnInfoListener() {
            @Override
            public boolean onInfo(MediaPlayer mediaPlayer, int what, int extra) {
                switch (what) {
                    case MediaPlayer.MEDIA_INFO_BUFFERING_START:
                        videoState.startRebuffering(currentVideoQuality);
                        if (progress != null) {
                            progress.setVisibility(View.VISIBLE);
                        }
                        break;
                    case MediaPlayer.MEDIA_INFO_BUFFERING_END:
                        videoState.endRebuffering();
                        if (progress != null) {
                            progress.setVisibility(View.GONE);
                        }
                        break;
                }
                return false;
            }
        });

        requestAudioFocus();
        // The thumbnail stays 400 ms past preparation before being cleared and hidden.
        thumbnail.postDelayed(new Runnable() {
            @Override
            public void run() {
                thumbnail.setImageURI(null);
                thumbnail.setVisibility(View.GONE);
            }
        }, 400);

        // Posted so the controller appears after the prepare callback returns.
        this.videoViewControl.post(new Runnable() {
            @Override
            public void run() {
                controller.show();
            }
        });
    }

    private void requestAudioFocus() {
        GLogger.i(TAG, "Request audio focus");

        AudioManager audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);

        // Only a granted request sets full volume; any other result leaves the volume unchanged
        // and is logged.
        int result = audioManager.requestAudioFocus(this, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN);
        if (result == AudioManager.AUDIOFOCUS_REQUEST_GRANTED) {
            GLogger.i(TAG, "Audio focus requested and gain");
            setVolume(1, 1);
        } else {
            GLogger.e(TAG, "Couldn't gain audio focus with result %d", result);
        }
    }

    /**
     * Keeps playTime across pauses: starting at uptime 1000 and pausing at 4000 adds 3000, then
     * starting at 5000 and pausing at 6500 brings it to 4500. stopPlayback reports the sum, which
     * leaves out any run not closed by a pause.
     */
    protected final VideoPlaybackListener defaultPlaybackListener = new VideoPlaybackListener() {

        private long playTime;
        private long resumeTimestamp;

        @Override
        public final void start() {
            setPlayButtonVisibility(View.GONE);

            // Null before the first onPrepared and after onStop, when there is no player to set
            // the volume on.
            if (null != mediaPlayer) {
                requestAudioFocus();
            }

            videoState.startVideo(currentVideoQuality);
            resumeTimestamp = SystemClock.uptimeMillis();
            GLogger.i(TAG, "Video start");
        }

        @Override
        public final void pause() {
            setPlayButtonVisibility(View.VISIBLE);
            playTime += (SystemClock.uptimeMillis() - resumeTimestamp);
            GLogger.i(TAG, "Video pause");
        }

        @Override
        public final void stopPlayback() {
            videoState.endVideo(playTime);
            GLogger.i(TAG, "Video stop playback");
        }
    };

    protected final MediaPlayer.OnErrorListener onErrorListener = new MediaPlayer.OnErrorListener() {
        @Override
        public boolean onError(final MediaPlayer mp, final int what, final int extra) {
            // %x prints the codes in hex.
            GLogger.e(TAG, "MediaPlayer err: %x, extra:%x", what, extra);

            // A LOCAL_VIDEO_FORMAT extra marks a local file, so the error is recorded under that
            // format rather than as a generic video error.
            String localVideoFormat = getIntent().getStringExtra("LOCAL_VIDEO_FORMAT");
            if (localVideoFormat != null) {
                videoPlaybackMetrics.recordLocalVideoError(localVideoFormat);
            } else {
                videoPlaybackMetrics.recordVideoError();
            }

            executePostErrorCleanup();

            final int messageId;
            // The extra code wins when it is nonzero: what set to MEDIA_ERROR_UNKNOWN with extra
            // set to MEDIA_ERROR_IO selects the IO message.
            switch (extra == 0 ? what : extra) {
                case MediaPlayer.MEDIA_ERROR_SERVER_DIED:
                    ErrorCodeResolver.trackEvent(VideoEvent.MEDIA_ERROR_SERVER_DIED);
                    messageId = R.string.adrive_gallery_video_media_error_server_died;
                    break;
                case MediaPlayer.MEDIA_ERROR_TIMED_OUT:
                    ErrorCodeResolver.trackEvent(VideoEvent.MEDIA_ERROR_TIMED_OUT);
                    messageId = R.string.adrive_gallery_video_media_error_timed_out;
                    break;
                case MediaPlayer.MEDIA_ERROR_IO:
                    ErrorCodeResolver.trackEvent(VideoEvent.MEDIA_ERROR_IO);
                    messageId = R.string.adrive_gallery_video_media_error_io;
                    break;
                case MediaPlayer.MEDIA_ERROR_MALFORMED:
                    ErrorCodeResolver.trackEvent(VideoEvent.MEDIA_ERROR_MALFORMED);
                    messageId = R.string.adrive_gallery_video_media_error_malformed;
                    break;
                case MediaPlayer.MEDIA_ERROR_UNSUPPORTED:
                    ErrorCodeResolver.trackEvent(VideoEvent.MEDIA_ERROR_UNSUPPORTED);
                    messageId = R.string.adrive_gallery_video_media_error_unsupported;
                    break;
                case MediaPlayer.MEDIA_ERROR_UNKNOWN:
                    ErrorCodeResolver.trackEvent(VideoEvent.MEDIA_ERROR_UNKNOWN);
                    messageId = R.string.adrive_gallery_video_media_error_unknown;
                    break;
                default:
                    ErrorCodeResolver.trackEvent(VideoEvent.UNEXPECTED_ERROR);
                    messageId = R.string.adrive_gallery_video_media_error_unknown;
            }
            // With the default false result, VideoView shows its own error dialog and calls
            // onCompletion when it is dismissed, which then finishes because hasErrorOccurred is
            // set.
            return displayErrorDialogue(messageId);
        }
    };

    /**
     * The default only marks the error and returns false; subclasses can override it to show their
     * own message for messageId.
     */
    protected boolean displayErrorDialogue(final int messageId) {
        hasErrorOccurred = true;
        return false;
    }

    /**
     * A normal end of playback keeps the activity open; only a completion after an error closes
     * it.
     */
    public void onCompletion(MediaPlayer mp) {
        if (hasErrorOccurred) {
            finish();
        }
    }

    public void onPause() {
        // Only a playing video is paused, which keeps the saved position; VideoState is told the
        // video is being released on every pause of the activity.
        if (isPlaying()) {
            this.pause();
        }
        super.onPause();
        videoState.releasingVideo();
    }

    protected final boolean isPlaying() {
        return videoViewControl.isPlaying();
    }

    protected final void pause() {
        stopPosition = videoViewControl.getCurrentPosition();
        videoViewControl.pause();
    }

    protected final void setPostNavigation(final NavDirection navDirection) {
        postNavigation = navDirection.toString();
    }

    @Override
    public void finish() {

        // Hand the navigation direction back to the calling activity
        final Intent intent = new Intent();
        intent.putExtra("POST_NAV_DIRECTION", postNavigation);
        setResult(Activity.RESULT_OK, intent);
        super.finish();

        // LEFT uses the right-to-left pair and RIGHT the left-to-right pair; any other value,
        // including null, turns animation off. The override follows super.finish, as the platform
        // expects.
        if (NavDirection.LEFT.toString().equals(postNavigation)) {
            overridePendingTransition(R.anim.rtl_animation_enter, R.anim.rtl_animation_exit);
        } else if (NavDirection.RIGHT.toString().equals(postNavigation)) {
            overridePendingTransition(R.anim.ltr_animation_enter, R.anim.ltr_animation_exit);
        } else {
            this.overridePendingTransition(0, 0);
        }
    }

    public void onDestroy() {
        // Stops the degradator here as well as in onPrepared, covering an exit before the player
        // is prepared; listeners are cleared after stopPlayback so they still receive the stop.
        this.autoResolutionDegradator.stop();
        videoViewControl.stopPlayback();
        videoViewControl.clearPlaybackListeners();
        controller.clearListeners();
        super.onDestroy();
    }

    @Override
    public void onAudioFocusChange(int focusChange) {
        // Permanent and transient loss both mute, a duckable loss drops to 10% volume, and
        // regaining focus restores full volume.
        switch(focusChange) {
            case AudioManager.AUDIOFOCUS_LOSS:
                GLogger.i(TAG, "Audio focus loss");
                setVolume(0, 0);
                break;
            case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT:
                GLogger.i(TAG, "Audio focus loss");
                setVolume(0, 0);
                break;
            case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK:
                GLogger.i(TAG, "Audio focus loss, can duck");
                setVolume(0.1f, 0.1f);
                break;
            case AudioManager.AUDIOFOCUS_GAIN:
                GLogger.i(TAG, "Audio focus gain");
                setVolume(1, 1);
                break;
        }
    }

    /**
     * Skipped when no player is held; IllegalStateException is caught because the player may be in
     * a state where setVolume is not allowed.
     */
    private void setVolume(float vL, float vR) {
        if (null != this.mediaPlayer) {
            try {
                this.mediaPlayer.setVolume(vL, vR);
            } catch (IllegalStateException ise) {
                GLogger.ex(TAG, "Can't adjust mediaplayer volume", ise);
            }
        }
    }

    public void setPlayButtonVisibility(int visibility) {
        this.playButton.setVisibility(visibility);
    }

    @Override
    public void onStop() {
        super.onStop();

        if (null != mediaPlayer) {
            // Released in onStop and nulled, so later focus changes and starts skip the volume
            // calls; audio focus is given up in the same step.
            mediaPlayer.release();
            mediaPlayer = null;
        }

        AudioManager audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
        audioManager.abandonAudioFocus(this);
    }
}

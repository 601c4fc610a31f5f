/*
 * Abstract base for a fragment that shows one video. It gets the video Uri either from the host
 * through setUri or from a UriFetcher on a background thread, and then runs onDataReady.
 * Subclasses supply isPlaying and isPrepared, drive playback, and report back through the
 * onPlayer* callbacks. Those callbacks update the MediaControl state, the MediaBar, full-screen
 * mode, the keep-screen-on flag, audio focus, VideoMetrics and the parental monitor. The uri,
 * loadComplete and error fields decide whether showing the fragment again refetches the Uri or
 * goes straight to onDataReady. onViewCreated must bind the views before onTransitionFinished
 * reads thumbImage, and error Snackbars are shown later through viewHandler.
 */
package com.amazon.gallery.framework.ui.singleview;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.MediaController;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.amazon.bueller.photos.R;
import com.amazon.gallery.foundation.utils.apilevel.BuildFlavors;
import com.amazon.gallery.foundation.utils.log.GLogger;
import com.amazon.gallery.framework.PhotosApplication;
import com.amazon.gallery.framework.gallery.video.MediaBar;
import com.amazon.gallery.framework.gallery.video.VideoMetrics;
import com.amazon.gallery.framework.gallery.widget.MediaControl;
import com.amazon.gallery.framework.kindle.ui.ScreenUtil;
import com.amazon.gallery.framework.kindle.util.ViewUtil;
import com.amazon.gallery.framework.kindle.util.uri.UriFetcher;
import com.amazon.gallery.framework.network.exceptions.NoNetworkException;
import com.amazon.gallery.thor.app.ui.MarginHelper;
import com.amazon.gallery.thor.dagger.AppComponent;
import com.amazon.gallery.thor.util.ParentalMonitorWrapper;
import com.google.android.material.snackbar.Snackbar;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.concurrent.TimeUnit;

/**
 * Extends the {@link ContentTransitionFragment} adding views, listeners,
 * behavior for displaying and controlling video.
 * 
 * @param <T> The type of data this fragment represents.
 */
public abstract class VideoFragment<T> extends ContentTransitionFragment<T>
                                       implements View.OnClickListener, View.OnTouchListener, 
                                                  View.OnKeyListener, AudioManager.OnAudioFocusChangeListener {

    public static final String TAG = VideoFragment.class.getName();
    /**
     * Delay passed to enterFullScreen once playback starts; converting MILLISECONDS to millis
     * leaves 350 unchanged.
     */
    public static final long FULLSCREEN_DELAY_MS =  TimeUnit.MILLISECONDS.toMillis(350L);
    public static final long MEDIA_CONTROL_FADE_DURATION_MS = TimeUnit.MILLISECONDS.toMillis(350L);
    public static final long MEDIA_BAR_FADE_DURATION_MS = TimeUnit.MILLISECONDS.toMillis(350L);
    /**
     * Skip steps of 10 seconds (10000 ms); rewindMs and fastForwardMs start from these and are
     * only read back through the getters here.
     */
    public static final long FAST_FORWARD_DURATION_MS = TimeUnit.SECONDS.toMillis(10L);
    public static final long REWIND_DURATION_MS = TimeUnit.SECONDS.toMillis(10L);
    /**
     * Subscription made by fetchData; onPause disposes and clears it so a paused fragment stops
     * receiving the fetched Uri.
     */
    public Disposable disposable;
    public Uri uri;
    public ImageView thumbImage;
    public View shutterView;
    public CoordinatorLayout root;
    public MediaControl mediaControl;
    public MediaBar mediaBar;
    /**
     * Set by every three-argument displayVideoError call and cleared by onDataReady;
     * onFragmentVisible reads it through hasError to decide on a refetch.
     */
    public boolean error;
    /**
     * Set only in onDataReady; once true, cancelImageLoading returns at once and onFragmentVisible
     * never refetches.
     */
    public boolean loadComplete;
    public UriFetcher uriFetcher;
    public Snackbar errorBar;
    public VideoMetrics metrics;
    /**
     * Created lazily in onDataReady from the uri current at that moment, and kept for later calls
     * because of the null check.
     */
    public ParentalMonitorWrapper pmHelper;
    public long rewindMs = REWIND_DURATION_MS;
    public long fastForwardMs = FAST_FORWARD_DURATION_MS;
    public long mediaControlFadeDurationMs = MEDIA_CONTROL_FADE_DURATION_MS;
    public long mediaBarFadeDurationMs = MEDIA_BAR_FADE_DURATION_MS;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppComponent appComponent = PhotosApplication.getAppComponent();
        // Built in onCreate, before the view exists, so metrics is ready for every fetch and
        // player callback that follows.
        metrics = new VideoMetrics(appComponent.getProfiler(),
                appComponent.getMinervaMetrics(), appComponent.getLogger());
    }

    @Override
    public void onResume() {
        super.onResume();
        // When no transition is pending, the post-transition step runs on every resume, so a
        // resumed fragment either refetches or calls onDataReady again.
        if (!isAwaitingTransition()) {
            onTransitionFinished();
        }
    }

    @Override
    public void onTransitionFinished() {
        // Uses the thumbnail's measured size, which is 0 by 0 if it has not been laid out yet.
        setDimensionsForGestureListener(thumbImage.getMeasuredWidth(), thumbImage.getMeasuredHeight());
        setLoading(true);
        // A null uri means the host gave none and no earlier fetch stored one, so the fetcher must
        // supply it.
        if (uri == null) {
            fetchData();
        } else {
            onDataReady();
        }
    }

    /**
     * Fetches data from the uri fetcher.
     */
    public final void fetchData() {
        // Work runs on the io scheduler and results arrive on the main thread. Each emitted Uri is
        // stored by setUri, so the last one wins. On completion onDataReady runs only if the
        // fragment is visible. An error goes to onUriFetchError, and the completion block then
        // never runs.
        this.metrics.onPrepareVideoDataStarted();
        this.disposable = this.uriFetcher.asObservable().subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnComplete(
                        () -> {
                            this.metrics.onPrepareVideoDataEnded();
                            // A hidden fragment skips this step; onFragmentVisible calls
                            // onDataReady later because uri is already set by then.
                            if (this.getUserVisibleHint()) {
                                this.onDataReady();
                            }
                        })
                .subscribe(this::setUri, this::onUriFetchError);
    }

    @Override
    public void onPause() {
        super.onPause();
        if (this.disposable != null && !this.disposable.isDisposed()) {
            this.disposable.dispose();
            this.disposable = null;
        }
    }

    @Override
    public void onDestroy() {
        // Drops the audio focus listener registered by requestAudioFocus; getContext must still be
        // non-null at this point.
        AudioManager am = (AudioManager) getContext().getSystemService(Context.AUDIO_SERVICE);
        am.abandonAudioFocus(this);
        cancelImageLoading();
        super.onDestroy();
    }

    /**
     * Cancels loading the image.
     */
    public final void cancelImageLoading() {
        // Once data has arrived the thumbnail load is left alone; otherwise a pending load is
        // cancelled only when a target exists.
        if (loadComplete) {
            return;
        }
        if (transitionImageTarget != null) {
            transitionImageLoader.cancelLoad(transitionImageView,
                    transitionImageTarget, getTransitionImageData());
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The root view must be a CoordinatorLayout or this cast throws; it anchors every error
        // Snackbar.
        this.root = (CoordinatorLayout) view;
        this.thumbImage = view.findViewById(R.id.thumb_image);
        this.shutterView = view.findViewById(R.id.shutter);
        this.mediaBar = (MediaBar) view.findViewById(R.id.media_bar);
        this.mediaControl = (MediaControl) view.findViewById(R.id.media_control);
        // Play and pause buttons route to start and stop, the overridable playback hooks.
        this.mediaControl.setOnControlClickListener(new MediaControl.OnControlClickListener() {
            @Override
            public void onPlayClick() {
                start();
            }

            @Override
            public void onPauseClick() {
                stop();
            }
        });
        attachTouchListeners(view);
        this.mediaControl.setOnKeyListener(this);
        // The thumbnail is used as the transition image and starts loading immediately.
        setTransitionImageView(this.thumbImage);
        loadTransitionImage();
    }

    public void attachTouchListeners(View view) {
        view.setOnClickListener(this);
        view.setOnTouchListener(this);
    }

    public void setDimensionsForGestureListener(int width, int height) {
        if (onTouchSwipeDetector != null) {
            onTouchSwipeDetector.setViewWidth(width);
            onTouchSwipeDetector.setViewHeight(height);
        }
    }

    @Override
    public void setLoading(boolean isLoading) {
        super.setLoading(false);
    }

    /* video playback callbacks */

    public abstract boolean isPlaying();
    public abstract boolean isPrepared();
    /**
     * Shows the LOADING state if the player is not yet prepared; the play metric is recorded on
     * every call.
     */
    public void start() {
        if (!isPrepared()) {
            this.mediaControl.setState(MediaControl.State.LOADING);
        }
        this.metrics.onVideoPlay();
    }
    /**
     * No-op defaults for stop, rewind and fastForward.
     */
    public void stop() { }
    public void rewind() { }
    public void fastForward() { }

    public final void requestAudioFocus() {
        AudioManager am = (AudioManager) getContext().getSystemService(Context.AUDIO_SERVICE);
        // Requests lasting focus on the music stream; onPlayerStarted calls this on every start.
        am.requestAudioFocus(this, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN);
    }

    @Override
    public void onAudioFocusChange(int i) {
        // Only a permanent loss stops playback; transient losses and focus gains fall to default
        // and are ignored.
        switch(i) {
            case AudioManager.AUDIOFOCUS_LOSS:
                if (isPlaying()) {
                    stop();
                }
                break;
            default:
                break;
        }
    }

    /**
     * Called when {@link #uri} is set either by the
     * uri fetcher or by the fragment host.
     */
    public void onDataReady() {
        // Clearing error here means a successful retry also turns off the refetch path in
        // onFragmentVisible.
        this.loadComplete = true;
        this.error = false;
        // Starts the player-initialization metric only while the player is unprepared;
        // onPlayerPrepared records its end.
        if (!isPrepared()) {
            this.metrics.onInitializePlayerStarted();
        }
        if (pmHelper == null) {
            pmHelper = new ParentalMonitorWrapper(uri);
        }
    }

    /* player callbacks */

    public void onPlayerPrepared(MediaController.MediaPlayerControl player) {
        this.mediaBar.setMediaPlayer(player);
        this.metrics.onInitializePlayerEnded();
    }

    public void onPlayerBuffering() {
        // Buffering reported before preparation is ignored, so LOADING and the buffer metric only
        // mark stalls during playback; onPlayerReady records the end.
        if (isPrepared()) {
            this.mediaControl.setState(MediaControl.State.LOADING);
            this.metrics.onBufferVideoStarted();
        }
    }

    public void onPlayerReady() {
        setLoading(false);
        this.mediaControl.setState(MediaControl.State.PLAY);
        this.metrics.onBufferVideoEnded();
    }

    public void onPlayerStarted(long positionMs, long totalDurationMs) {
        // Each start reacquires audio focus, keeps the screen on, swaps the thumbnail and shutter
        // for the video, shows the bar, switches the control to PAUSE and goes full screen after
        // the delay.
        requestAudioFocus();
        Activity a = getActivity();
        // getActivity must be non-null here; onPlayerStopped clears the same flag.
        a.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        if (this.thumbImage != null) {
            this.thumbImage.setVisibility(View.GONE);
        }
        this.shutterView.setVisibility(View.GONE);
        this.mediaBar.show(this.mediaBarFadeDurationMs);
        this.mediaBar.notifyStateChange();
        this.mediaControl.setState(MediaControl.State.PAUSE);
        enterFullScreen(FULLSCREEN_DELAY_MS);
        this.metrics.onPlaybackStarted(positionMs, totalDurationMs);
        if (this.pmHelper != null) {
            this.pmHelper.recordStart();
        }
    }

    public void onPlayerStopped(long positionMs, long totalDurationMs) {
        Activity a = getActivity();
        a.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        this.mediaBar.notifyStateChange();
        // Fades the control in only when it is hidden, so a visible control is not re-animated.
        if (this.mediaControl.getVisibility() != View.VISIBLE) {
            ViewUtil.animateVisible(this.mediaControl, this.mediaControlFadeDurationMs);
        }
        this.mediaControl.setState(MediaControl.State.PLAY);
        this.metrics.onPlaybackStopped(positionMs, totalDurationMs);
        if (this.pmHelper != null) {
            this.pmHelper.recordStop();
        }
    }

    public void onPlayerFinished() {
        // Ends playback through stop, rewinds the bar display and leaves full screen; pmHelper is
        // told of completion only if onDataReady created it.
        stop();
        this.mediaBar.reset();
        exitFullScreen();

        if (pmHelper != null) {
            pmHelper.onPlaybackComplete();
        }
    }

    public void onPlayerRewinded(long positionMs, long totalDurationMs) {
        this.mediaBar.notifyStateChange();
    }

    public void onPlayerFastForwarded(long positionMs, long totalDurationMs) {
        this.mediaBar.notifyStateChange();
    }

    @Override
    public void checkNetworkStatus(boolean isNetworkRestored) {
    }

    @Override
    public void onFragmentVisible() {
        super.onFragmentVisible();
        // A known uri goes straight to onDataReady. Otherwise a refetch happens only after a
        // failed fetch. For example, a NoNetworkException sets error true while loadComplete stays
        // false, so the next time the fragment is shown it fetches again. A fetch that has not
        // failed leaves error false and is not restarted.
        if (this.uri != null) {
            onDataReady();
        } else {
            if (!this.loadComplete && hasError()) {
                fetchData();
            }
        }
    }

    @Override
    public void onFragmentHidden() {
        super.onFragmentHidden();
        // Restores the idle look: thumbnail shown, control on PLAY and visible, bar reset and
        // hidden.
        if (this.thumbImage != null) {
            this.thumbImage.setVisibility(View.VISIBLE);
        }
        this.mediaControl.setState(MediaControl.State.PLAY);
        ViewUtil.animateVisible(this.mediaControl, this.mediaControlFadeDurationMs);
        this.mediaBar.reset();
        this.mediaBar.hide(this.mediaBarFadeDurationMs);
        // Queued on viewHandler after any show already posted by displayVideoError. Nulling
        // errorBar makes a later queued show return early.
        viewHandler.post(() -> {
            if (errorBar != null) {
                errorBar.dismiss();
                errorBar = null;
            }
        });
    }

    @Override
    public void enterFullScreen() {
        // A detached fragment has no window to change, so full-screen requests are ignored.
        if (getActivity() == null) {
            return;
        }
        super.enterFullScreen();
        onVideoEnterFullScreen();
    }

    @Override
    public void exitFullScreen() {
        if (getActivity() == null) {
            return;
        }
        super.exitFullScreen();
        onVideoExitFullScreen();
    }

    public boolean hasError() {
        return error;
    }

    private void onUriFetchError(final Throwable throwable) {
        this.metrics.onPrepareVideoDataError();
        displayVideoError(throwable);
    }

    public void displayVideoError(final Throwable throwable) {
        // Offline errors get a Wi-Fi settings action. On Fire TV nothing is shown and the error
        // flag is left unchanged.
        if (throwable instanceof NoNetworkException) {
            if (!BuildFlavors.isFireTv()) {
                final String message = getResources().getString(R.string.adrive_gallery_common_activity_indicator_network_offline);
                final String buttonText = getResources().getString(R.string.adrive_gallery_common_wifi_settings_button);
                final View.OnClickListener listener = button -> getActivity().startActivity(new Intent(Settings.ACTION_WIFI_SETTINGS));
                displayVideoError(message, buttonText, listener);
            }
        } else {
            GLogger.ex(TAG, "error playing video:", throwable);
            final String message = getResources().getString(R.string.adrive_gallery_video_media_error_io);
            displayVideoError(message);
        }
    }

    public void displayVideoError(final String errorMessage) {
        displayVideoError(errorMessage, null, null);
    }

    public final void displayVideoError(final String errorMessage,
            final String buttonText, final View.OnClickListener listener) {
        // The flag is set even when the fragment is hidden, so onFragmentVisible can retry the
        // fetch later.
        error = true;
        if (getUserVisibleHint() && isAdded()) {
            // An indefinite Snackbar stays until it is dismissed in onFragmentHidden.
            errorBar = Snackbar.make(root, errorMessage, Snackbar.LENGTH_INDEFINITE);
            viewHandler.post(() -> {
                mediaControl.setState(MediaControl.State.PLAY);
                ViewUtil.animateGone(mediaControl, mediaControlFadeDurationMs);
                // errorBar may have been cleared by onFragmentHidden before this runs; the control
                // is still reset and hidden.
                if (errorBar == null) {
                    return;
                }
                // Outside full screen the navigation bar is on screen, so the Snackbar is raised
                // by its height.
                if (!isFullScreen()) {
                    int bottomMargin = ScreenUtil.getNavigationBarHeightForPadding(getActivity());
                    MarginHelper.adjustBottomMargin(errorBar.getView(), bottomMargin);
                }
                // An action is added only when both button text and listener are given; the
                // one-argument overload passes neither.
                if (buttonText != null && listener != null) {
                    errorBar.setAction(buttonText, listener);
                }
                errorBar.show();
            });
        }
    }

    public void onVideoEnterFullScreen() {
        // A paused video keeps its play button on screen; only a playing one hides the control.
        if (isPlaying()) {
            ViewUtil.animateGone(this.mediaControl, this.mediaControlFadeDurationMs);
        }
        this.mediaBar.hide(this.mediaBarFadeDurationMs);
        ViewUtil.animateBackgroundColor(getActivity().getResources().getColor(R.color.single_view_full_screen), this.shutterView);

        // Slides the Snackbar down by the navigation bar height; onVideoExitFullScreen slides it
        // by the negative of the same height, so the two cancel out.
        if (errorBar != null) {
            int height = ScreenUtil.getNavigationBarHeightForPadding(getActivity());
            final View container = errorBar.getView();
            container.animate().translationYBy(height);
        }
    }

    public void onVideoExitFullScreen() {
        // The control always returns on exit, but the bar only while playing.
        ViewUtil.animateVisible(this.mediaControl, this.mediaControlFadeDurationMs);
        if (isPlaying()) {
            this.mediaBar.show(this.mediaBarFadeDurationMs);
        } else {
            this.mediaBar.hide(this.mediaBarFadeDurationMs);
        }
        ViewUtil.animateBackgroundColor(getActivity().getResources().getColor(R.color.single_view_background), this.shutterView);

        if (errorBar != null) {
            int height = -ScreenUtil.getNavigationBarHeightForPadding(getActivity());
            final View container = errorBar.getView();
            container.animate().translationYBy(height);
        }
    }

    public void setUri(Uri uri) {
        this.uri = uri;
    }

    @Override
    public boolean isLoadComplete() {
        return loadComplete;
    }

    @Override
    public void onClick(View view) {
        // A plain tap on the root view toggles full screen.
        toggleFullScreen();
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        return onTouchEvent(motionEvent);
    }

    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        int action = event.getAction();
        boolean isHandled = false;
        // Only key releases of center or enter are consumed, toggling playback; key-down events
        // and other keys return false.
        if (action == KeyEvent.ACTION_UP) {
            if (keyCode == KeyEvent.KEYCODE_DPAD_CENTER
                    || keyCode == KeyEvent.KEYCODE_ENTER) {
                if (isPlaying()) {
                    this.stop();
                } else {
                    this.start();
                }
                isHandled = true;
            }
        }

        return isHandled;
    }

    public void setData(T data) {
        // Stores into the inherited data field without reloading anything.
        this.data = data;
    }

    public void setUriFetcher(UriFetcher uriFetcher) {
        this.uriFetcher = uriFetcher;
    }

    /**
     * @return the rewind duration in milliseconds.
     */
    public long getRewindMs() {
        return rewindMs;
    }

    /**
     * @return the fast forward duration in milliseconds.
     */
    public long getFastForwardMs() {
        return fastForwardMs;
    }

    /**
     * @return the duration of the media control fade effect in milliseconds.
     */
    public long getMediaControlFadeDurationMs() {
        return mediaControlFadeDurationMs;
    }

    /**
     * Set the duration of the media control fade effect in milliseconds.
     * @param mediaControlFadeDurationMs the duration of the fade effect in milliseconds.
     */
    public void setMediaControlFadeDurationMs(long mediaControlFadeDurationMs) {
        this.mediaControlFadeDurationMs = mediaControlFadeDurationMs;
    }

    /**
     * @return the duration of the media bar fade effect in milliseconds.
     */
    public long getMediaBarFadeDurationMs() {
        return mediaBarFadeDurationMs;
    }

    public void setMediaBarFadeDurationMs(long mediaBarFadeDurationMs) {
        this.mediaBarFadeDurationMs = mediaBarFadeDurationMs;
    }
}

/*
 * Full-screen video player that can take over a media player prepared ahead of time. It hands the
 * injected REST client, profiler, URL cache and player manager, plus the resolution policy from
 * VideoPlaybackInsights, to PreloadableVideoPlaybackActivity. It also drives a buffering indicator
 * that starts in onCreate unless the player was already prepared, and ends on onPrepared, on error
 * cleanup or on destroy. Between onResume and onPause it pauses playback on
 * ACTION_AUDIO_BECOMING_NOISY and runs the network throttle thread, and onStop discards any
 * preloaded player. Back, completion and the error dialog all close the activity through finish,
 * which also blocks the play button from reappearing.
 */
package com.amazon.bueller.photos.activity;

import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ProgressBar;

import com.amazon.bueller.photos.video.BufferProgressUpdater;
import com.amazon.bueller.photos.video.ElizaMediaController;
import com.amazon.bueller.photos.video.MediaPlayerManager;
import com.amazon.gallery.foundation.metrics.Profiler;
import com.amazon.gallery.framework.gallery.R;
import com.amazon.gallery.framework.gallery.video.GalleryMediaController;
import com.amazon.gallery.framework.gallery.video.PreloadableMediaPlayerManager;
import com.amazon.gallery.framework.gallery.video.PreloadableVideoPlaybackActivity;
import com.amazon.gallery.framework.gallery.video.VideoUrlCache;
import com.amazon.gallery.framework.gallery.video.resolution.VideoPlaybackInsights;
import com.amazon.gallery.framework.gallery.video.resolution.VideoResolutionPolicy;
import com.amazon.gallery.framework.kindle.EmptyBeanFactory;
import com.amazon.gallery.framework.kindle.amazon.KindleFrameworkDependencyInjector;
import com.amazon.gallery.framework.network.http.rest.RestClient;
import com.amazon.gallery.framework.network.throttle.NetworkThrottle;
import com.amazon.tv.launcher.Navigator;

import javax.inject.Inject;

public class ElizaPreloadableVideoPlaybackActivity extends PreloadableVideoPlaybackActivity
        implements GalleryMediaController.OnBackKeyPressedListener, GalleryMediaController.OnVisibilityChangeListener {

    private static final String TAG = ElizaPreloadableVideoPlaybackActivity.class.getName();

    @Inject
    private VideoPlaybackInsights videoPlaybackInsights;

    @Inject
    private RestClient restClient;

    @Inject
    private Profiler profiler;

    @Inject
    protected VideoUrlCache videoUrlCache;

    @Inject
    private MediaPlayerManager mediaPlayerManager;

    @Inject
    NetworkThrottle networkThrottle;

    private ProgressBar bufferView;
    private View bufferContainer;

    private BufferProgressUpdater bufferProgressUpdater;
    /**
     * Set by finish and never cleared; once true, setPlayButtonVisibility refuses to make the play
     * button visible.
     */
    private volatile boolean isFinishing = false;
    /**
     * Non-null only between onResume and onPause; the null check in onPause keeps it from being
     * unregistered twice.
     */
    private BroadcastReceiver screenOffReceiver = null;

    public ElizaPreloadableVideoPlaybackActivity() {
        super(new EmptyBeanFactory());
    }

    @Override
    protected final void setActivityContentView() {
        setContentView(R.layout.eliza_preloadable_video_playback);
    }

    @Override
    protected final RestClient getRestClient() {
        return restClient;
    }

    @Override
    protected final Profiler getProfiler() {
        return profiler;
    }

    @Override
    protected final VideoUrlCache getVideoUrlCache() {
        return videoUrlCache;
    }

    @Override
    protected final VideoResolutionPolicy createResolutionPolicy() {
        return videoPlaybackInsights.getResolutionPolicy();
    }

    @Override
    protected final PreloadableMediaPlayerManager getPreloadableMediaPlayerManager() {
        return mediaPlayerManager;
    }

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        // Runs before super.onCreate so the getters above already return the injected services if
        // the base class calls them during its setup.
        KindleFrameworkDependencyInjector.inject(this);
        super.onCreate(savedInstanceState);

        bufferView = (ProgressBar) findViewById(R.id.buffering);
        bufferContainer = findViewById(R.id.bufferingContainer);
        bufferProgressUpdater = new BufferProgressUpdater(bufferContainer, bufferView);

        // Buffer updates start only when a preloaded player exists and had not yet been prepared
        // before it was attached; an already prepared player, or no preloaded player at all,
        // leaves the indicator idle.
        if (preloadableMediaPlayer != null) {
            if (!preloadableMediaPlayer.hasPreparedBeforeAttaching()) {
                bufferProgressUpdater.startBufferUpdates();
            }
        }
        // The cast relies on createController returning an ElizaMediaController; registering this
        // activity routes the controller's back key to onBackKeyPressed and its visibility changes
        // to hide and show.
        final ElizaMediaController controller = (ElizaMediaController) getController();
        controller.addBackKeyPressedListener(this);
        controller.addOnVisibilityChangeListener(this);
    }

    @Override
    protected final GalleryMediaController createController() {
        return new ElizaMediaController(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        Navigator.hide(this.getApplicationContext());
        // A new receiver is made on every resume and paired with the unregister in onPause; on an
        // audio-becoming-noisy broadcast it pauses playback if something is playing.
        screenOffReceiver = new BroadcastReceiver() {

            @Override
            public void onReceive(final Context context, final Intent intent) {
                onScreenTurnedOff();
            }
        };

        registerReceiver(screenOffReceiver, new IntentFilter(AudioManager.ACTION_AUDIO_BECOMING_NOISY));
        networkThrottle.startThrottleThread();
    }

    @Override
    protected void onPause() {
        if (screenOffReceiver != null) {
            unregisterReceiver(screenOffReceiver);
            screenOffReceiver = null;
        }
        Navigator.refresh(this.getApplicationContext());
        super.onPause();
        networkThrottle.stopThrottleThread();
    }

    @Override
    public final boolean onBackKeyPressed() {
        finish();
        return true;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        bufferProgressUpdater.endBufferUpdates(false);
    }

    @Override
    public void finish() {
        super.finish();
        isFinishing = true;
    }

    @Override
    public void onCompletion(final MediaPlayer mp) {
        super.onCompletion(mp);
        // Skips a second finish when the activity is already finishing.
        if (!isFinishing()) {
            finish();
        }
    }

    @Override
    public boolean onKeyDown(final int keyCode, final KeyEvent event) {
        // Back finishes and Menu shows the controller, and both count as handled. Any other key
        // counts as handled when the base class handles it or it is one of the media keys, so a
        // media key such as KEYCODE_MEDIA_STOP is consumed even when super.onKeyDown returns
        // false.
        boolean handled = true;
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                finish();
                break;
            case KeyEvent.KEYCODE_MENU:
                getController().show();
                break;
            default:
                if (!super.onKeyDown(keyCode, event) && !isHandledKeyCode(keyCode)) {
                    handled = false;
                }
        }
        return handled;
    }

    @Override
    public boolean onKeyUp(final int keyCode, final KeyEvent event) {
        // Applies the same rule to key releases, so media key releases are consumed as well.
        return super.onKeyUp(keyCode, event) || isHandledKeyCode(keyCode);
    }

    private static boolean isHandledKeyCode(final int keyCode) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE:
            case KeyEvent.KEYCODE_MEDIA_STOP:
            case KeyEvent.KEYCODE_MEDIA_NEXT:
            case KeyEvent.KEYCODE_MEDIA_PREVIOUS:
            case KeyEvent.KEYCODE_MEDIA_REWIND:
            case KeyEvent.KEYCODE_MEDIA_FAST_FORWARD:
            case KeyEvent.KEYCODE_MEDIA_PLAY:
            case KeyEvent.KEYCODE_MEDIA_PAUSE:
                return true;
            default:
                return false;
        }
    }

    @Override
    public void onPrepared(final MediaPlayer mp) {
        super.onPrepared(mp);
        // The null check covers a call before onCreate assigns the updater; this path passes true,
        // while the error and destroy paths pass false.
        if (bufferProgressUpdater != null) {
            bufferProgressUpdater.endBufferUpdates(true);
        }
    }

    @Override
    protected final void executePostErrorCleanup() {
        bufferProgressUpdater.endBufferUpdates(false);
        videoUrlCache.clear();
    }

    @Override
    protected final void onURLLoadFailure() {
        super.onURLLoadFailure();
        bufferContainer.setVisibility(View.GONE);
    }

    @Override
    protected final boolean displayErrorDialogue(final int messageId) {
        final AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage(messageId);
        // The dialog cannot be cancelled, so its positive button, which finishes the activity, is
        // the only way out; returning true reports that the error was shown.
        builder.setPositiveButton(R.string.adrive_gallery_common_dialog_positive, new DialogInterface.OnClickListener() {

            @Override
            public final void onClick(final DialogInterface dialog, final int which) {
                finish();
            }
        });
        builder.setCancelable(false);
        final AlertDialog dialog = builder.create();
        dialog.show();

        return true;
    }

    @Override
    public final void hide() {
        // Whenever the controller reports that it is hidden, the play button is hidden too; show
        // does nothing.
        setPlayButtonVisibility(View.GONE);
    }

    @Override
    public final void show() {
       // no op
    }

    @Override
    protected final void setPlayButtonVisibility(final int visibility) {
        // Once finish has run, requests to show the play button are dropped, while requests to
        // hide it still go through.
        if (!(isFinishing && visibility == View.VISIBLE)) {
            super.setPlayButtonVisibility(visibility);
        }
    }

    public final void onScreenTurnedOff() {
        if (isPlaying()) {
            pause();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        // The preloaded player is discarded and the field cleared on stop, so the null checks
        // elsewhere treat it as gone.
        if (preloadableMediaPlayer != null) {
            preloadableMediaPlayer.discard();
            preloadableMediaPlayer = null;
        }
    }
}

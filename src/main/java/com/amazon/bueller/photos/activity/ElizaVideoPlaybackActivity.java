/*
 * Full-screen video player built on GalleryVideoPlaybackActivity that supplies the injected REST
 * client, profiler and URL cache plus a BasicVideoResolutionPolicy. A buffering indicator starts
 * unconditionally in onCreate, ends when the player is prepared or the activity is destroyed, and
 * its container is hidden on URL load failure. While resumed, an ACTION_AUDIO_BECOMING_NOISY
 * receiver pauses playback. Back, completion and the controller's back key all close the activity
 * through finish, after which the play button can no longer be made visible.
 */
package com.amazon.bueller.photos.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ProgressBar;

import com.amazon.bueller.photos.R;
import com.amazon.bueller.photos.video.BufferProgressUpdater;
import com.amazon.bueller.photos.video.ElizaMediaController;
import com.amazon.gallery.foundation.metrics.Profiler;
import com.amazon.gallery.framework.gallery.video.GalleryMediaController;
import com.amazon.gallery.framework.gallery.video.GalleryVideoPlaybackActivity;
import com.amazon.gallery.framework.gallery.video.VideoUrlCache;
import com.amazon.gallery.framework.gallery.video.resolution.BasicVideoResolutionPolicy;
import com.amazon.gallery.framework.gallery.video.resolution.VideoResolutionPolicy;
import com.amazon.gallery.framework.kindle.EmptyBeanFactory;
import com.amazon.gallery.framework.kindle.amazon.KindleFrameworkDependencyInjector;
import com.amazon.gallery.framework.network.http.rest.RestClient;
import com.amazon.tv.launcher.Navigator;

import javax.inject.Inject;

public class ElizaVideoPlaybackActivity extends GalleryVideoPlaybackActivity
        implements GalleryMediaController.OnBackKeyPressedListener, GalleryMediaController.OnVisibilityChangeListener {

    private static final String TAG = ElizaVideoPlaybackActivity.class.getName();

    @Inject
    private RestClient restClient;

    @Inject
    private Profiler profiler;

    @Inject
    protected VideoUrlCache videoUrlCache;

    private ProgressBar bufferView;
    private View bufferContainer;

    private BufferProgressUpdater bufferProgressUpdater;
    /**
     * Becomes true in finish and stays true; setPlayButtonVisibility checks it to block showing
     * the play button.
     */
    private volatile boolean isFinishing = false;
    /**
     * Exists only while resumed; onPause unregisters it and sets it back to null, so a second
     * pause does not unregister it again.
     */
    private BroadcastReceiver screenOffReceiver = null;

    public ElizaVideoPlaybackActivity() {
        super(new EmptyBeanFactory());
    }

    @Override
    protected final void setActivityContentView() {
        setContentView(R.layout.video_playback);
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
        return new BasicVideoResolutionPolicy();
    }

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        // Runs before super.onCreate so the injected fields are in place before the base class's
        // setup, which may call the getters above.
        KindleFrameworkDependencyInjector.inject(this);
        super.onCreate(savedInstanceState);

        bufferView = (ProgressBar) findViewById(R.id.buffering);
        bufferContainer = findViewById(R.id.bufferingContainer);
        bufferProgressUpdater = new BufferProgressUpdater(bufferContainer, bufferView);
        // Updates start unconditionally here; onPrepared or onDestroy ends them.
        bufferProgressUpdater.startBufferUpdates();

        // The cast relies on createController returning an ElizaMediaController; the registrations
        // send the controller's back key to onBackKeyPressed and its visibility changes to hide
        // and show.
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
        // Made afresh on every resume and unregistered in the matching onPause; on an
        // audio-becoming-noisy broadcast it pauses playback if something is playing.
        screenOffReceiver = new BroadcastReceiver() {

            @Override
            public void onReceive(final Context context, final Intent intent) {
                onScreenTurnedOff();
            }
        };

        registerReceiver(screenOffReceiver, new IntentFilter(AudioManager.ACTION_AUDIO_BECOMING_NOISY));
    }

    @Override
    protected void onPause() {
        if (screenOffReceiver != null) {
            unregisterReceiver(screenOffReceiver);
            screenOffReceiver = null;
        }
        Navigator.refresh(this.getApplicationContext());
        super.onPause();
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
        // Finishes on completion unless the activity is already finishing, which avoids a second
        // finish.
        if (!isFinishing()) {
            finish();
        }
    }

    @Override
    public boolean onKeyDown(final int keyCode, final KeyEvent event) {
        // Back and Menu always count as handled. For other keys the result is true if the base
        // class handled them or they are media keys, so KEYCODE_MEDIA_STOP still returns true when
        // super.onKeyDown returns false.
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
        // Uses the same rule for key releases, so media keys are consumed on both down and up.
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
        // Guards a call that arrives before onCreate has created the updater; true is passed here
        // and false on destroy.
        if (bufferProgressUpdater != null) {
            bufferProgressUpdater.endBufferUpdates(true);
        }
    }

    @Override
    protected final void onURLLoadFailure() {
        super.onURLLoadFailure();
        // Hides the whole buffering container, not just the progress bar, once the URL cannot be
        // loaded.
        bufferContainer.setVisibility(View.GONE);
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
        // After finish, only requests other than VISIBLE reach the base class, so the play button
        // cannot reappear while the activity closes.
        if (!(isFinishing && visibility == View.VISIBLE)) {
            super.setPlayButtonVisibility(visibility);
        }
    }

    public final void onScreenTurnedOff() {
        if (isPlaying()) {
            pause();
        }
    }
}

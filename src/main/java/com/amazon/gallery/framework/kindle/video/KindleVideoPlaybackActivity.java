/*
 * Adapts the shared GalleryVideoPlaybackActivity by injecting fields before the base onCreate
 * runs. It supplies a media controller from the injected factory and fetches the RestClient and
 * Profiler from application beans. It listens to its own controller for visibility changes and
 * back-key presses. It pads the controller away from the soft-key bar on creation and on each
 * configuration change, and shows the controller again when playback completes. Launches without
 * the LAUNCHED_FROM_APP extra are recorded as a video play-mode launch event.
 */
package com.amazon.gallery.framework.kindle.video;

import android.app.Application;
import android.content.Intent;
import android.content.res.Configuration;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.view.View;

import com.amazon.gallery.foundation.metrics.Profiler;
import com.amazon.gallery.foundation.utils.di.BeanAwareApplication;
import com.amazon.gallery.framework.gallery.video.GalleryMediaController;
import com.amazon.gallery.framework.gallery.video.GalleryVideoPlaybackActivity;
import com.amazon.gallery.framework.gallery.video.VideoUrlCache;
import com.amazon.gallery.framework.kindle.EmptyBeanFactory;
import com.amazon.gallery.framework.kindle.Keys;
import com.amazon.gallery.framework.kindle.activity.LaunchSourceMetrics;
import com.amazon.gallery.framework.kindle.amazon.GallerySoftkeyBarManager;
import com.amazon.gallery.framework.kindle.amazon.KindleFrameworkDependencyInjector;
import com.amazon.gallery.framework.kindle.amazon.ScreenModeManager;
import com.amazon.gallery.framework.kindle.amazon.SoftkeyBarManagerFactory;
import com.amazon.gallery.framework.network.http.rest.RestClient;

import javax.inject.Inject;

public class KindleVideoPlaybackActivity extends GalleryVideoPlaybackActivity implements
        GalleryMediaController.OnBackKeyPressedListener, GalleryMediaController.OnVisibilityChangeListener {

    /**
     * These fields are filled by KindleFrameworkDependencyInjector.inject in onCreate and stay
     * null before it runs.
     */
    @Inject
    private ScreenModeManager screenModeManager;
    @Inject
    private SoftkeyBarManagerFactory softkeyBarManagerFactory;
    @Inject
    private GalleryMediaControllerFactory controllerFactory;

    public KindleVideoPlaybackActivity() {
        super(new EmptyBeanFactory());
    }

    @Override
    public void onCreate(Bundle b) {
        // Injection comes before super.onCreate, so controllerFactory and softkeyBarManagerFactory
        // are set before any base-class call to the overridden createController.
        KindleFrameworkDependencyInjector.inject(this);
        super.onCreate(b);
        // Listeners are registered only after super.onCreate, since getController is first used
        // here and the padding step also depends on it.
        getController().addOnVisibilityChangeListener(this);
        getController().addBackKeyPressedListener(this);
        resetMediaControllerPadding();

        Application application = this.getApplication();
        // The launch metric is recorded only when the application is a BeanAwareApplication;
        // otherwise, no event is tracked.
        if(application instanceof BeanAwareApplication){
            LaunchSourceMetrics launchSourceMetrics = ((BeanAwareApplication)application).getBeanFactory()
                    .getBean(Keys.LAUNCH_SOURCE_PROFILER);

            Intent intent = getIntent();
            // Only the presence of the extra is checked, so a launch carrying it with any value
            // skips the VideoPlayMode event.
            if(!intent.hasExtra("LAUNCHED_FROM_APP")){
                launchSourceMetrics.trackEvent(LaunchSourceMetrics.MetricsEvent.VideoPlayMode);
            }
        }
    }

    @Override
    protected final RestClient getRestClient() {
        return getApplicationBean(Keys.REST_CLIENT);
    }

    @Override
    protected final Profiler getProfiler() {
        return getApplicationBean(Keys.PROFILER);
    }

    @Override
    protected final VideoUrlCache getVideoUrlCache() {
        // No URL cache is supplied to the base activity.
        return null;
    }

    @Override
    protected final GalleryMediaController createController() {
        return controllerFactory.createController();
    }

    private void resetMediaControllerPadding() {
        View mediaController = (View) getController();
        GallerySoftkeyBarManager softkeyBarManager = softkeyBarManagerFactory.getSoftkeyBarManager();
        // The bar height is truncated to an int, so for example 48.7 becomes a padding of 48.
        int height = (int) softkeyBarManager.getHeight();

        switch (getResources().getConfiguration().orientation) {
            // Landscape pads the right edge by the bar height and portrait pads the bottom. Any
            // other orientation value leaves the existing padding unchanged.
            case Configuration.ORIENTATION_LANDSCAPE:
                mediaController.setPadding(0,
                        0,
                        height,
                        0);
                break;
            case Configuration.ORIENTATION_PORTRAIT:
                mediaController.setPadding(0,
                        0,
                        0,
                        height);
                break;
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Padding is recomputed after the base handling because a rotation moves the soft-key bar
        // between the right edge and the bottom.
        resetMediaControllerPadding();
    }

    @Override
    public final void hide() {
        // Screen mode is left unchanged.
    }

    @Override
    public final void show() {
        // Screen mode is left unchanged.
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        super.onCompletion(mp);
        GalleryMediaController controller = getController();
        // Runs after the base completion handling and calls show with 0, so the controls come back
        // once the video ends.
        controller.show(0);
    }

    @Override
    public final boolean onBackKeyPressed() {
        // The back key closes the activity, and returning true reports the press as handled.
        finish();
        return true;
    }
}

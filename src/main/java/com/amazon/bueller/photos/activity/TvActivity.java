package com.amazon.bueller.photos.activity;

import android.app.Activity;
import android.content.SharedPreferences;
import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;

import com.amazon.bueller.photos.GalleryApplication;
import com.amazon.gallery.foundation.metrics.ComponentProfiler;
import com.amazon.gallery.foundation.metrics.Profiler;
import com.amazon.gallery.framework.gallery.metrics.GridViewNavigationLoadTimeMetrics;
import com.amazon.gallery.framework.gallery.metrics.LaunchTimeMetrics;
import com.amazon.gallery.framework.kindle.util.ResumedActivityTracker;
import com.amazon.gallery.framework.network.connectivity.NetworkConnectivity;
import com.amazon.gallery.framework.network.http.senna.sync.manager.SyncManager;
import com.amazon.gallery.framework.ui.base.view.ViewContext;
import com.amazon.gallery.framework.ui.utils.FamilyMembersCache;
import com.amazon.gallery.thor.app.authentication.AccountStateManager;
import com.amazon.gallery.thor.app.authentication.imagerec.ImageRecFeaturesManager;
import com.amazon.gallery.thor.config.control.RemoteConfigurationPrefs;
import com.amazon.gallery.thor.config.view.RemoteConfigurationView;
import com.amazon.gallery.thor.dagger.DaggerTvActivityComponent;
import com.amazon.gallery.thor.dagger.TvActivityComponent;
import com.amazon.gallery.thor.dagger.TvActivityModule;
import com.amazon.gallery.thor.dagger.TvImageLoaderModule;

import javax.inject.Inject;

/**
 * Base of the TV screens. onCreate builds the activity component from the application's TV
 * component and lets the subclass inject itself through injectThis before the framework restores
 * any state. While resumed, screens that take part in the app applicability check keep the remote
 * configuration view attached, which sends the user to the disconnected or not-available screen
 * when the loaded configuration says so.
 */
public abstract class TvActivity extends FragmentActivity {

    @Inject
    public SharedPreferences accountSharedPref;
    @Inject
    public FamilyMembersCache familyMembersCache;
    @Inject
    public SyncManager syncManager;
    @Inject
    public AccountStateManager accountStateManager;
    @Inject
    public ImageRecFeaturesManager imageRecFeaturesManager;
    @Inject
    public RemoteConfigurationPrefs remoteConfigurationPrefs;
    @Inject
    public Profiler profiler;
    @Inject
    public NetworkConnectivity networkConnectivity;
    @Inject
    public LaunchTimeMetrics launchTimeMetrics;
    @Inject
    public GridViewNavigationLoadTimeMetrics gridViewNavigationMetrics;
    @Inject
    public ResumedActivityTracker activityTracker;
    @Inject
    public RemoteConfigurationView remoteConfigurationView;

    public TvActivityComponent tvActivityComponent;

    /**
     * Tracks this screen's events under its class name; set once the profiler is injected.
     */
    public ComponentProfiler componentProfiler;

    public abstract ViewContext getViewContext();

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        tvActivityComponent = DaggerTvActivityComponent.builder()
                .tvAppComponent(GalleryApplication.getTvAppComponent())
                .tvActivityModule(new TvActivityModule(this))
                .tvImageLoaderModule(new TvImageLoaderModule(this))
                .build();
        // Fields must be set before super.onCreate, which may restore fragments that use them.
        injectThis(tvActivityComponent);
        componentProfiler = new ComponentProfiler(profiler, getClass());
        super.onCreate(savedInstanceState);
        setGridStatusAndTrackOnCreateForLaunchTimeMetrics();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (shouldPerformAppApplicabilityCheck()) {
            startAppApplicabilityCheck(this, remoteConfigurationView);
        }
    }

    @Override
    public void onPause() {
        if (shouldPerformAppApplicabilityCheck()) {
            stopAppApplicabilityCheck(remoteConfigurationView);
        }
        trackOnPauseForLaunchTimeMetrics();
        super.onPause();
    }

    /**
     * Subclasses with members of their own override this and inject through their own inject
     * method of the component.
     */
    public void injectThis(final TvActivityComponent component) {
        component.inject(this);
    }

    /**
     * The component injectThis was given; subclasses that build a scoped component of their own
     * return that one.
     */
    public TvActivityComponent getTvActivityComponent() {
        return tvActivityComponent;
    }

    /**
     * Attaches the remote configuration view to a resumed screen, which then leaves for the
     * disconnected or not-available screen when the loaded configuration says so. Screens that are
     * no TvActivity, such as the slideshow, call this too.
     */
    public static void startAppApplicabilityCheck(final Activity activity,
                                                  final RemoteConfigurationView remoteConfigurationView) {
        remoteConfigurationView.attach(activity);
    }

    public static void stopAppApplicabilityCheck(final RemoteConfigurationView remoteConfigurationView) {
        remoteConfigurationView.detach();
    }

    /**
     * Whether this screen checks the remote configuration for app availability while resumed.
     */
    public boolean shouldPerformAppApplicabilityCheck() {
        return true;
    }

    /**
     * A new screen starts without the grid status of the previous one; its grid sets its own once
     * laid out.
     */
    public void setGridStatusAndTrackOnCreateForLaunchTimeMetrics() {
        launchTimeMetrics.setGridStatus(null);
        launchTimeMetrics.trackOnCreate();
    }

    public void trackOnPauseForLaunchTimeMetrics() {
        launchTimeMetrics.trackOnPause();
    }
}

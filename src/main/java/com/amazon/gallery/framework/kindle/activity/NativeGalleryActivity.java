package com.amazon.gallery.framework.kindle.activity;

import android.content.Intent;
import android.os.Bundle;

import com.amazon.gallery.foundation.utils.messaging.GlobalBusHelper;
import com.amazon.gallery.framework.data.dao.mediaitem.MediaItemDao;
import com.amazon.gallery.framework.data.dao.tag.TagDao;
import com.amazon.gallery.framework.gallery.metrics.LaunchTimeMetrics;
import com.amazon.gallery.framework.kindle.LaunchCamera;
import com.amazon.gallery.framework.kindle.provider.ContentConfiguration;
import com.amazon.gallery.framework.kindle.util.IntentUtil;
import com.amazon.gallery.framework.model.media.MediaItem;
import com.amazon.gallery.framework.kindle.ui.NetworkIndicator;
import com.amazon.gallery.thor.app.FeatureChecker;
import com.amazon.gallery.thor.app.FreeTime;
import com.amazon.gallery.thor.app.GalleryPermissionChecker;
import com.amazon.gallery.thor.dagger.ActivityComponent;
import com.amazon.reactnative.NativeModuleOptionsProvider;

/**
 * Base of the native gallery screens: it sets the screen's content view when it is created and
 * gives the screen the data access, feature checks and event bus it works with.
 */
public abstract class NativeGalleryActivity extends CommonActivity {

    public LaunchTimeMetrics launchTimeMetrics;
    public TagDao tagDao;
    public MediaItemDao mediaItemDao;
    public FreeTime freeTime;
    public FeatureChecker featureChecker;
    public GalleryPermissionChecker permissionChecker;
    public NativeModuleOptionsProvider nativeModuleOptionsProvider;
    public GlobalBusHelper globalBusHelper;

    public final GridActivityParams params;

    /**
     * The content the screen shows, read from its intent when it is created and again from each
     * new intent.
     */
    public ContentConfiguration<MediaItem> contentConfiguration;

    public NativeGalleryActivity(final GridActivityParams params) {
        super(params.beanFactory);
        this.params = params;
    }

    @Override
    public void injectThis(final ActivityComponent component) {
        component.inject(this);
    }

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        contentConfiguration = IntentUtil.createMediaContentConfigBuilderFromIntent(this, getIntent()).build();
        setActivityContentView();
    }

    @Override
    public void onNewIntent(final Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        contentConfiguration = IntentUtil.createMediaContentConfigBuilderFromIntent(this, intent).build();
    }

    /**
     * Sets the screen's layout; screens built without one (-1) set their own.
     */
    public void setActivityContentView() {
        if (params.layoutId != -1) {
            setContentView(params.layoutId);
        }
    }

    public LaunchCamera getLaunchCamera() {
        return params.launchCamera;
    }

    /**
     * The indicator of network activity on this screen, or null when it shows none.
     */
    public NetworkIndicator getNetworkIndicator() {
        return null;
    }

    /**
     * Marks the shown content as local, so that the network indicator stays hidden for it.
     */
    public void setLocalView(final boolean localView) {
        final NetworkIndicator networkIndicator = getNetworkIndicator();
        if (networkIndicator != null) {
            networkIndicator.isLocalView = localView;
        }
    }
}

package com.amazon.gallery.framework.kindle.activity;

import android.content.Context;
import android.os.Bundle;
import android.view.KeyEvent;

import com.amazon.gallery.foundation.utils.log.GLogger;
import com.amazon.gallery.framework.gallery.view.ViewNotificationManager;
import com.amazon.gallery.framework.kindle.amazon.ScreenModeManager;
import com.amazon.gallery.framework.kindle.cds.SyncHandler;
import com.amazon.gallery.framework.kindle.provider.ContentConfiguration;
import com.amazon.gallery.framework.kindle.util.IntentUtil;
import com.amazon.gallery.framework.model.media.MediaItem;
import com.amazon.gallery.framework.slideshow.SlideshowContext;
import com.amazon.gallery.framework.slideshow.SlideshowManager;
import com.amazon.gallery.framework.slideshow.SlideshowPreferenceTracker;
import com.amazon.gallery.thor.app.activity.ContentConfigurationHolder;
import com.amazon.gallery.thor.dagger.ActivityComponent;
import com.amazon.gallery.thor.di.NativeActivityBeans;

/**
 * Base of the slideshow screens. It builds the media to show from the launching intent, starts
 * the slideshow over it when created, shows the screen's overlay menu while resumed, and toggles
 * that menu with the menu key.
 */
public abstract class AbstractSlideshowActivity extends NativeGalleryActivity
        implements SlideshowContext, ContentConfigurationHolder<MediaItem> {
    public static final String TAG = AbstractSlideshowActivity.class.getName();

    public ScreenModeManager screenModeManager;
    public SlideshowPreferenceTracker slideshowPreferenceTracker;

    public SlideshowManager slideshowManager;
    public final ViewNotificationManager notificationManager = new ViewNotificationManager();

    public AbstractSlideshowActivity() {
        // The slideshow sets its own layout and has no camera button.
        super(new GridActivityParams(-1, null, new NativeActivityBeans()));
    }

    @Override
    public void injectThis(final ActivityComponent component) {
        component.inject(this);
    }

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        slideshowManager = createSlideshowManager();
        contentConfiguration = IntentUtil.createMediaContentConfigBuilderFromIntent(this, getIntent()).build();
        slideshowManager.initializeSlideshow(contentConfiguration);
    }

    @Override
    public void onResume() {
        super.onResume();
        setupOverlayMenu();
        // Keeps the shown media in step with the cloud while the slideshow runs.
        slideshowManager.updateMetadataSyncMode();
    }

    @Override
    public void onPause() {
        teardownOverlayMenu();
        super.onPause();
    }

    @Override
    public boolean onKeyUp(final int keyCode, final KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_MENU) {
            toggleMenu();
            return true;
        }
        return super.onKeyUp(keyCode, event);
    }

    /**
     * The slideshow syncs through its manager, so the screen needs no sync handler of its own.
     */
    @Override
    protected SyncHandler createSyncHandler() {
        return null;
    }

    public abstract SlideshowManager createSlideshowManager();

    public abstract void setupOverlayMenu();

    public abstract void teardownOverlayMenu();

    public abstract void toggleMenu();

    @Override
    public ContentConfiguration<MediaItem> getMediaContentConfiguration() {
        return contentConfiguration;
    }

    @Override
    public SlideshowManager getSlideshowManager() {
        return slideshowManager;
    }

    @Override
    public Context getContext() {
        return this;
    }

    @Override
    public void close() {
        GLogger.i(TAG, "Closing slideshow");
        finish();
    }
}

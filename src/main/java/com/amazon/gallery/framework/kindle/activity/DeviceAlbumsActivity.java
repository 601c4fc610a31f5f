/*
 * Shows the device's folders as a tag list. onCreate, after the base setup, builds a TagPresenter
 * over the injected DataManager and a new sort helper, wraps it with the adapter and empty view in
 * a DeviceAlbumsTagView bound to the folder_view container, and then loads content. onResume
 * announces the device-albums view context on the global bus, and onDestroy releases the tag view
 * before the base teardown. The toolbar shows a device-photos title, and its home button acts as
 * back.
 */
package com.amazon.gallery.framework.kindle.activity;

import android.os.Bundle;
import android.view.MenuItem;
import android.widget.FrameLayout;

import com.amazon.bueller.photos.R;
import com.amazon.gallery.foundation.metrics.Profiler;
import com.amazon.gallery.foundation.utils.messaging.GlobalBusHelper;
import com.amazon.gallery.foundation.utils.messaging.ViewContextEvent;
import com.amazon.gallery.framework.PhotosApplication;
import com.amazon.gallery.framework.data.DataManager;
import com.amazon.gallery.framework.gallery.utils.CollectionSortHelper;
import com.amazon.gallery.framework.kindle.cds.SyncHandler;
import com.amazon.gallery.framework.ui.adapter.DividerTagAdapter;
import com.amazon.gallery.framework.ui.base.presenter.TagPresenter;
import com.amazon.gallery.framework.ui.base.view.DeviceAlbumsTagView;
import com.amazon.gallery.framework.ui.base.view.ViewContext;
import com.amazon.gallery.framework.ui.empty.ContentEmptyView;
import com.amazon.gallery.thor.app.activity.GalleryActivity;
import com.amazon.gallery.thor.dagger.AppComponent;
import com.amazon.gallery.thor.dagger.GalleryComponent;

/**
 * Activity for displaying the albums (folders) of the device.
 */
public class DeviceAlbumsActivity extends GalleryActivity {
    /**
     * Set through injectThis, which hands this screen to the component; init reads it to build the
     * presenter.
     */
    public DataManager dataManager;
    public DividerTagAdapter tagAdapter;
    public ContentEmptyView emptyView;
    public Profiler profiler;
    public GlobalBusHelper globalBusHelper;
    /**
     * Created in init and released in onDestroy; onDestroy calls destroy on it without a null
     * check.
     */
    public DeviceAlbumsTagView tagView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The base call comes first because init reads the injected fields and looks up
        // folder_view in the content view.
        super.onCreate(savedInstanceState);
        init();
        // Loading starts only after init has bound the tag view to its container.
        tagView.loadContent();
    }

    /**
     * Needs the injected fields, so it runs after the component injected this screen.
     */
    public void init() {
        // A new presenter and sort helper are built on each onCreate, so a recreated screen shares
        // neither with the old one.
        final TagPresenter presenter = new TagPresenter(this, dataManager, new CollectionSortHelper(this, profiler));
        tagView = new DeviceAlbumsTagView(this, presenter, tagAdapter, emptyView);
        FrameLayout tagViewContainer = findViewById(R.id.folder_view);
        // findViewById returns null when the current layout has no folder_view, and that null
        // would be what init passes on here.
        tagView.init(tagViewContainer);
    }

    @Override
    public SyncHandler createSyncHandler() {
        // This screen has no sync handler.
        return null;
    }

    @Override
    public AppComponent getAppComponent() {
        return PhotosApplication.getAppComponent();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Published on every resume, so coming back to this screen announces it again even if
        // nothing changed.
        globalBusHelper.publish(new ViewContextEvent(ViewContext.DEVICE_ALBUMS));
    }

    @Override
    public void onDestroy() {
        // The tag view is destroyed while the activity is still intact, before the base teardown
        // runs.
        tagView.destroy();
        super.onDestroy();
    }

    @Override
    public void injectThis(GalleryComponent component) {
        component.inject(this);
    }

    @Override
    public String getAccessibilityDescription() {
        return null;
    }

    @Override
    public boolean hasTabLayout() {
        return false;
    }

    @Override
    public int getLayoutId() {
        return R.layout.folders_activity_layout;
    }

    @Override
    public void setupToolbar() {
        super.setupToolbar();
        // The title replaces whatever the base set while setting up the toolbar, so it must come
        // after the super call.
        getSupportActionBar().setTitle(R.string.adrive_gallery_common_breadcrumb_device_photos);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar's up arrow acts as the back key; every other item goes to the base.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}

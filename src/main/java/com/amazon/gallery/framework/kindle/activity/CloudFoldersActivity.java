/*
 * Shows a screen listing cloud folders and hands the outcome of album creation back to its caller.
 * From onCreate on it relies on injected fields: init binds folderView to its container, an
 * observer subscribes onActionCompleteEvent to ActionStatusEvent on the global bus, and the
 * folders load. The observer follows the lifecycle, resumed in onResume, paused in onPause and
 * disposed in onDestroy. The current selection survives recreation through
 * CloudFolderRetainedState, written in createNonParcelableState and read back in
 * onRestoreInstanceState.
 */
package com.amazon.gallery.framework.kindle.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.widget.FrameLayout;

import androidx.appcompat.widget.Toolbar;

import com.amazon.bueller.photos.R;
import com.amazon.gallery.foundation.metrics.ComponentProfiler;
import com.amazon.gallery.foundation.metrics.Profiler;
import com.amazon.gallery.foundation.utils.messaging.ActionStatusEvent;
import com.amazon.gallery.foundation.utils.messaging.GlobalBusHelper;
import com.amazon.gallery.foundation.utils.messaging.PausableDisposableObserver;
import com.amazon.gallery.foundation.utils.messaging.ViewContextEvent;
import com.amazon.gallery.framework.PhotosApplication;
import com.amazon.gallery.framework.kindle.cds.SyncHandler;
import com.amazon.gallery.framework.kindle.util.IntentUtil;
import com.amazon.gallery.framework.model.tags.Tag;
import com.amazon.gallery.framework.model.tags.TagType;
import com.amazon.gallery.framework.ui.base.view.CloudFolderView;
import com.amazon.gallery.framework.ui.base.view.ViewContext;
import com.amazon.gallery.framework.ui.selection.SelectionTracker;
import com.amazon.gallery.thor.albums.AlbumsMetricsHelper;
import com.amazon.gallery.thor.app.activity.GalleryActivity;
import com.amazon.gallery.thor.app.ui.cab.CloudFolderContextBar;
import com.amazon.gallery.thor.dagger.AppComponent;
import com.amazon.gallery.thor.dagger.GalleryComponent;
import com.amazon.gallery.thor.metrics.MetricsHelper;
import com.amazon.gallery.thor.util.NonParcelableState;

import java.util.List;

/**
 * Activity for displaying all the cloud folders.
 */
public class CloudFoldersActivity extends GalleryActivity {
    /**
     * Set from outside through CloudFoldersActivity_MembersInjector, as are contextBar, profiler,
     * selectionTracker and globalBusHelper; albumProfiler and actionStatusEventObserver are
     * instead built in onCreate.
     */
    public CloudFolderView folderView;
    public CloudFolderContextBar contextBar;
    public Profiler profiler;
    public ComponentProfiler albumProfiler;
    public SelectionTracker<Tag> selectionTracker;
    public PausableDisposableObserver<ActionStatusEvent> actionStatusEventObserver;
    public GlobalBusHelper globalBusHelper;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // init calls setup on folderView, so folderView must already be injected here or this
        // throws a NullPointerException.
        init();
        // The current value and a supplier go to newIfDisposed; the supplier subscribes
        // onActionCompleteEvent to ActionStatusEvent through globalBusHelper.
        actionStatusEventObserver =
                PausableDisposableObserver.newIfDisposed(actionStatusEventObserver,
                        () -> globalBusHelper.subscribe(ActionStatusEvent.class,
                                this::onActionCompleteEvent));
        folderView.loadFolders();
        // recordOnResumeMetrics reads albumProfiler, so it relies on this assignment having run
        // first.
        albumProfiler = new ComponentProfiler(profiler, "AlbumsMetrics");
    }

    @Override
    public NonParcelableState createNonParcelableState() {
        CloudFolderRetainedState state = new CloudFolderRetainedState();
        // Only the selected tags are kept; onRestoreInstanceState uses them to rebuild the
        // selection.
        state.setSelectedItems(selectionTracker.getSelectedItems());
        return state;
    }

    @Override
    public void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);

        CloudFolderRetainedState state = (CloudFolderRetainedState) getSavedNonParcelableState();

        // A null state or an empty selection leaves the tracker untouched and does not show the
        // context bar.
        if (state != null && state.hasSelectedItems()) {
            selectionTracker.setSelectedItems(state.getSelectedItems());
            contextBar.show();
        }
    }

    public void init() {
        FrameLayout folderViewContainer = findViewById(R.id.folder_view);
        folderView.setup(folderViewContainer);
    }

    @Override
    public SyncHandler createSyncHandler() {
        return null;
    }

    @Override
    public AppComponent getAppComponent() {
        return PhotosApplication.getAppComponent();
    }

    @Override
    public void onResume() {
        super.onResume();
        actionStatusEventObserver.resume();
        contextBar.onResume();
        // Announces CLOUD_FOLDERS as the current view context each time the screen resumes.
        globalBusHelper.publish(new ViewContextEvent(ViewContext.CLOUD_FOLDERS));

    }

    @Override
    public void onPause() {
        // The context bar and observer pause before super.onPause, the reverse of onResume, where
        // they resume after super.onResume.
        contextBar.onPause();
        actionStatusEventObserver.pause();
        super.onPause();
    }

    @Override
    public void onDestroy() {
        actionStatusEventObserver.dispose();
        folderView.destroy();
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
        Toolbar toolbar = findViewById(R.id.toolbar);
        toolbar.setNavigationIcon(R.drawable.ic_cancel_action);
        getSupportActionBar().setTitle(R.string.adrive_gallery_dynamic_album_title);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        // The home item is the toolbar navigation icon, set to a cancel icon in setupToolbar, so
        // tapping it acts like Back.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    public void onActionCompleteEvent(ActionStatusEvent actionStatusEvent) {
        // Only a successful CREATE_ALBUM ends the screen; other sources and failed actions are
        // ignored.
        if (actionStatusEvent.actionSource == ActionStatusEvent.ActionSource.CREATE_ALBUM
                && actionStatusEvent.success) {
            Intent resultIntent = IntentUtil.getCollectionIntent(TagType.FOLDER);
            Bundle extras = actionStatusEvent.extras;
            // Null extras or a missing key both yield 0; extras holding cloudFolderCount 3 put 3
            // on the result intent returned with RESULT_OK.
            int cloudFolderCount = extras != null ? extras.getInt("cloudFolderCount", 0) : 0;
            resultIntent.putExtra("cloudFolderCount", cloudFolderCount);
            setResult(RESULT_OK, resultIntent);
            finish();
        }
    }

    @Override
    public void recordOnResumeMetrics() {
        albumProfiler.trackEvent(AlbumsMetricsHelper.MetricsEvent.FolderMigrationsViewAll,
            MetricsHelper.createMetricsExtra(AlbumsMetricsHelper.MetricsEvent.FolderMigrationsViewAll.name(),
                null, null));
    }

    /**
     * Carries the selected folder tags across recreation; the private constructor means only
     * CloudFoldersActivity can create it.
     */
    public static class CloudFolderRetainedState extends GalleryRetainedState {

        public List<Tag> items;

        private CloudFolderRetainedState() {}

        public void setSelectedItems(List<Tag> items) {
            this.items = items;
        }

        public List<Tag> getSelectedItems() {
            return items;
        }

        public boolean hasSelectedItems() {
            // False for both null and an empty list, so callers need no separate null check.
            return items != null && !items.isEmpty();
        }
    }
}

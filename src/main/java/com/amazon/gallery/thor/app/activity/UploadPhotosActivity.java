/*
 * Lets the user pick photos to upload, using an injected content view, context bar and selection
 * tracker. onCreate makes the cancel control finish with result code 12, attaches the content view
 * and shows the context bar, whose selection actions set RESULT_OK. Each resume reloads the
 * content, resumes the bar, publishes the upload-photos view context and, for the first-run upload
 * flow only, starts a duration timer that the next pause stops. onDestroy detaches the content
 * view attached in onCreate.
 */
package com.amazon.gallery.thor.app.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.ViewGroup;

import androidx.appcompat.widget.Toolbar;

import com.amazon.bueller.photos.R;
import com.amazon.gallery.foundation.metrics.Timer;
import com.amazon.gallery.foundation.utils.messaging.GlobalBusHelper;
import com.amazon.gallery.foundation.utils.messaging.ViewContextEvent;
import com.amazon.gallery.framework.kindle.cds.SyncHandler;
import com.amazon.gallery.framework.model.media.MediaItem;
import com.amazon.gallery.framework.ui.base.view.UploadPhotosContentView;
import com.amazon.gallery.framework.ui.base.view.ViewContext;
import com.amazon.gallery.framework.ui.selection.TimelineSelectionTracker;
import com.amazon.gallery.thor.app.ui.cab.MediaItemContextBar;
import com.amazon.gallery.thor.app.ui.cab.UploadPhotosTimelineContextBar;
import com.amazon.gallery.thor.dagger.GalleryComponent;

import javax.inject.Inject;

public class UploadPhotosActivity extends MediaItemStateRetainingActivity implements ContextBarUpdater {
    /**
     * Created only on resumes launched with the FTUEUpload extra and stopped on the following
     * pause.
     */
    public Timer latencyTimer;

    public enum MetricsEvent {
        UploadPhotosViewDuration
    }

    /**
     * The injected fields are used right after super.onCreate, so injection must be done by then.
     */
    @Inject
    public UploadPhotosTimelineContextBar contextBar;

    @Inject
    public UploadPhotosContentView contentView;

    @Inject
    public TimelineSelectionTracker<MediaItem> selectionTracker;

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        contentView.setOnCancelClickListener((view) -> {
            // Result code 12 lets the caller tell a cancel apart from the RESULT_OK set by a
            // selection action.
            setResult(12);
            finish();
        });

        // The content view is attached inside the layout's upload container with a null second
        // argument.
        contentView.attach((ViewGroup)findViewById(R.id.upload_content_container), null);

        startActionMode();
    }

    @Override
    public int getLayoutId() {
        return R.layout.upload_photos_activity;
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
    public MediaItemContextBar getMediaItemContextBar() {
        return contextBar;
    }

    @Override
    public SyncHandler createSyncHandler() {
        return null;
    }

    @Override
    public TimelineSelectionTracker<MediaItem> getTimelineSelectionTracker() {
        return selectionTracker;
    }

    @Override
    public void onResume() {
        super.onResume();

        contentView.loadContent();
        contextBar.onResume();

        GlobalBusHelper.getInstance().publish(new ViewContextEvent(ViewContext.UPLOAD_PHOTOS));

        // Needs both a non-null profiler and the FTUEUpload extra set to true; a missing extra
        // counts as false.
        if (commonProfiler != null && getIntent().getBooleanExtra("FTUEUpload", false)) {
            // Only record metrics for this screen when it is the initial, FTUE upload photos experience
            latencyTimer = commonProfiler.newTimer(MetricsEvent.UploadPhotosViewDuration);
        }
    }

    @Override
    public void onPause() {
        // The context bar is paused before the superclass pause, the reverse of onResume's order.
        contextBar.onPause();

        super.onPause();

        // A new timer is made on every qualifying resume, so each visible stretch is timed on its
        // own.
        if (latencyTimer != null) {
            latencyTimer.stop();
        }
    }

    @Override
    public void onDestroy() {
        // Detached before the superclass teardown, matching the attach in onCreate.
        contentView.detach();
        super.onDestroy();
    }

    @Override
    public void setupToolbar() {
        final Toolbar toolbar = findViewById(R.id.toolbar);
        toolbar.setTitle(getString(R.string.adrive_gallery_select_photos));
        setSupportActionBar(toolbar);

        toolbar.setNavigationIcon(R.drawable.ic_arrow_back);
        // The back arrow finishes without setting a result of its own.
        toolbar.setNavigationOnClickListener((v) ->  finish());
    }

    @Override
    public void injectThis(GalleryComponent component) {
        component.inject(this);
    }

    @Override
    public void startActionMode() {
        contextBar.show();
        // Any selection action only records RESULT_OK; it does not close the activity.
        contextBar.setSelectionActionInvocationListener((action, params) -> setResult(Activity.RESULT_OK));
    }
}

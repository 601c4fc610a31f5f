/*
 * Shows a waiting screen while the first full sync runs, then opens the pre-home intent and
 * finishes. onCreate schedules a cold-boot sync through a sync handler and subscribes to
 * ColdBootStatusEvent on the global bus. The observer is paused and resumed with the activity and
 * disposed in onDestroy. Completion is caught in two ways: the bus event, and a syncManager check
 * on each resume, so a finish during a pause is not missed. The inner UI handler turns sync
 * callbacks into progress and text changes, each posted to the UI thread.
 */
package com.amazon.bueller.photos.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.amazon.bueller.photos.GalleryApplication;
import com.amazon.bueller.photos.R;
import com.amazon.gallery.foundation.utils.messaging.ColdBootStatusEvent;
import com.amazon.gallery.foundation.utils.messaging.GlobalBusHelper;
import com.amazon.gallery.foundation.utils.messaging.PausableDisposableObserver;
import com.amazon.gallery.framework.kindle.cds.SyncHandler;
import com.amazon.gallery.framework.kindle.util.FTVIntentUtil;
import com.amazon.gallery.framework.network.http.senna.sync.manager.SyncManager;
import com.amazon.gallery.framework.ui.base.view.ViewContext;
import com.amazon.gallery.thor.cds.CDSSyncHandler;
import com.amazon.gallery.thor.cds.ColdBootUIHandler;
import com.amazon.gallery.thor.dagger.TvActivityComponent;

public class ColdBootActivity extends TvActivity {

    public TextView titleView;
    public TextView subtitleView;
    public ProgressBar progressBar;
    public SyncHandler syncHandler;

    public PausableDisposableObserver<ColdBootStatusEvent> coldBootStatusEventObserver;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cold_boot);
        titleView = (TextView) findViewById(R.id.titleView);
        subtitleView = (TextView) findViewById(R.id.subtitleView);
        progressBar = (ProgressBar) findViewById(R.id.progressBar);

        syncHandler = createSyncHandler();
        // Scheduling happens once per create; retries reschedule through the UI handler.
        syncHandler.scheduleSync(SyncManager.SyncRequestSource.ColdBoot);

        // The subscription is built in a supplier, which is handed to newIfDisposed along with the
        // current observer.
        coldBootStatusEventObserver = PausableDisposableObserver.newIfDisposed(coldBootStatusEventObserver,
                () -> GlobalBusHelper.getInstance().subscribe(ColdBootStatusEvent.class, this::onColdBootStatusEvent));
    }

    @Override
    public void injectThis(final TvActivityComponent tvActivityComponent) {
        tvActivityComponent.inject(this);
    }

    @Override
    public ViewContext getViewContext() {
        return ViewContext.COLD_BOOT;
    }

    /**
     * Left empty so that pausing this screen records no launch-time metric.
     */
    @Override
    public void trackOnPauseForLaunchTimeMetrics() {
        //Ignore
    }

    @Override
    public void onResume() {
        super.onResume();
        coldBootStatusEventObserver.resume();
        // Covers a sync that finished while the observer was paused or before it subscribed.
        if (syncManager.isColdBootCompleted()) {
            onColdBootCompleted();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        coldBootStatusEventObserver.pause();
    }

    @Override
    public void onDestroy() {
        // Stops bus delivery and sync observation before the activity is torn down.
        coldBootStatusEventObserver.dispose();
        syncHandler.stopSyncObservation();
        super.onDestroy();
    }

    public final void onColdBootStatusEvent(final ColdBootStatusEvent coldBootStatusEvent) {
        // Any other status value is ignored.
        if (coldBootStatusEvent == ColdBootStatusEvent.COLD_BOOT_COMPLETED) {
            onColdBootCompleted();
        }
    }

    public final SyncHandler createSyncHandler() {
        // Built from the app component's sync, auth, CDS and demo managers, with this activity's
        // UI handler attached.
        final SyncHandler syncHandler = new CDSSyncHandler(this,
                GalleryApplication.getTvAppComponent().getSyncManager(),
                GalleryApplication.getTvAppComponent().getAuthManager(),
                GalleryApplication.getTvAppComponent().getCdsManager(),
                GalleryApplication.getTvAppComponent().getDemoManager());
        syncHandler.setColdBootUIHandler(new FtvColdBootUIHandler());
        return syncHandler;
    }

    public final void onColdBootCompleted() {
        // Finishing removes this screen, so Back from the next one does not return here.
        startActivity(FTVIntentUtil.getPreHomeIntent());
        finish();
    }

    public class FtvColdBootUIHandler implements ColdBootUIHandler {

        /**
         * Private, so it is only created inside this activity by createSyncHandler.
         */
        private FtvColdBootUIHandler() {
        }

        @Override
        public void onSaveInstanceState(Bundle savedInstanceState) {
            // no-op
        }

        @Override
        public void setTotalCount(long totalCount) {
            // no-op
        }

        @Override
        public boolean canStartColdBoot() {
            return true;
        }

        @Override
        public void updateProgress(final int progress) {
            // Widgets must be changed on the UI thread, so each update is posted there.
            runOnUiThread(new Runnable() {
                @Override
                public void run () {
                    // A value of 0 shows an indeterminate bar; for example, 40 switches to a fixed
                    // bar at 40.
                    if (progress == 0) {
                        progressBar.setIndeterminate(true);
                    } else {
                        progressBar.setIndeterminate(false);
                        progressBar.setProgress(progress);
                    }
                }
            });
        }

        @Override
        public void shutdown() {
            // no-op
        }

        @Override
        public void show(int totalMedia) {
            // no-op
        }

        @Override
        public void hide() {
            // no-op
        }

        @Override
        public void onRestoreInstanceState(Bundle savedInstanceState) {
            // no-op
        }

        @Override
        public void onNetworkChange(final boolean hasCorrectConnectivity) {
            runOnUiThread(new Runnable() {
                @Override
                public void run () {
                    // Without correct connectivity, the title shows the network error and the
                    // progress bar and subtitle are hidden.
                    titleView.setText(hasCorrectConnectivity ?
                            R.string.adrive_gallery_coldboot_loading_state_main_text :
                            R.string.adrive_gallery_coldboot_loading_network_error);
                    progressBar.setVisibility(hasCorrectConnectivity ? View.VISIBLE : View.GONE);
                    subtitleView.setVisibility(hasCorrectConnectivity ? View.VISIBLE : View.GONE);
                }
            });
        }

        @Override
        public void onSyncStateChanged(final int s) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // Only the state value 2 triggers a retry; any other value is ignored.
                    if (s == 2) {
                        retry();
                    }
                }
            });
        }

        public final void retry() {
            // Resets the bar, then ends the old sync observation before scheduling a new cold-boot
            // sync.
            progressBar.setProgress(0);
            syncHandler.stopSyncObservation();
            syncHandler.scheduleSync(SyncManager.SyncRequestSource.ColdBoot);
        }
    }
}

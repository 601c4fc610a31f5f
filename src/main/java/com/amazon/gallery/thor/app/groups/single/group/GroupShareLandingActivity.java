/*
 * Hosts the landing screen for a group share link, with content supplied by its layout. The
 * activity keeps the share_token string across recreation and publishes a group-share view context
 * on each resume. It also records a canceled join when back is pressed. The metrics and bus
 * helpers are injected through injectThis.
 */
package com.amazon.gallery.thor.app.groups.single.group;

import android.os.Bundle;

import com.amazon.bueller.photos.R;
import com.amazon.gallery.foundation.utils.messaging.GlobalBusHelper;
import com.amazon.gallery.foundation.utils.messaging.ViewContextEvent;
import com.amazon.gallery.framework.kindle.activity.CommonActivity;
import com.amazon.gallery.framework.kindle.cds.SyncHandler;
import com.amazon.gallery.framework.ui.base.view.ViewContext;
import com.amazon.gallery.thor.app.groups.metrics.GroupViewMetricsHelper;
import com.amazon.gallery.thor.camera.ThorLaunchCamera;
import com.amazon.gallery.thor.dagger.ActivityComponent;
import com.amazon.gallery.thor.di.NativeActivityBeans;

import javax.inject.Inject;

public class GroupShareLandingActivity extends CommonActivity {
    /**
     * Holds the value saved under the share_token key and is set only when restoring from saved
     * state.
     */
    public String groupId;

    @Inject
    public GroupViewMetricsHelper groupViewMetricsHelper;
    @Inject
    public GlobalBusHelper globalBusHelper;

    public GroupShareLandingActivity() {
        super(new NativeActivityBeans(), new ThorLaunchCamera());
    }

    @Override
    public void injectThis(ActivityComponent activityComponent) {
        activityComponent.inject(this);
    }

    @Override
    public String getAccessibilityDescription() {
        return null;
    }

    @Override
    public SyncHandler createSyncHandler() {
        return null;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // On a fresh launch nothing is read here; onSaveInstanceState falls back to the intent
        // extra instead.
        if (savedInstanceState != null) {
            groupId = savedInstanceState.getString("com.amazon.bueller.photos.share_token");
        }

        setContentView(R.layout.activity_group_share_landing);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, not only the first, so returning to this screen publishes the view
        // context again.
        globalBusHelper.publish(new ViewContextEvent(ViewContext.GROUP_SHARE_VIEW));
    }

    @Override
    public void onSaveInstanceState(final Bundle outState) {
        super.onSaveInstanceState(outState);
        // Prefers the restored value and otherwise copies the launching intent's extra, so the
        // value survives repeated recreation.
        if (groupId != null) {
            outState.putString("com.amazon.bueller.photos.share_token", groupId);
        } else {
            outState.putString("com.amazon.bueller.photos.share_token",
                    getIntent().getStringExtra("com.amazon.bueller.photos.share_token"));
        }
    }

    @Override
    public void onBackPressed() {
        // The metric is recorded before the default back handling.
        groupViewMetricsHelper.trackJoinGroupCanceled();
        super.onBackPressed();
    }
}

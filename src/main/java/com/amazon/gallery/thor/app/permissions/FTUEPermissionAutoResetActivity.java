/*
 * Shows a first-run screen about the system resetting app permissions after long disuse, and
 * records how the user leaves it. onCreate injects the helper and metrics fields through the
 * activity component, then sets the layout and toolbar. onResume decides on every resume whether
 * to show the screen or finish at once. The back key, the up arrow and both buttons all mark the
 * visited flag through the helper, so its show check fails next time, and each records its own
 * metric event.
 */
package com.amazon.gallery.thor.app.permissions;

import android.os.Bundle;
import android.view.MenuItem;

import androidx.appcompat.widget.Toolbar;

import com.amazon.bueller.photos.R;
import com.amazon.gallery.foundation.metrics.v2.CompositeMetrics;
import com.amazon.gallery.foundation.utils.apilevel.Api;
import com.amazon.gallery.foundation.utils.di.BeanFactory;
import com.amazon.gallery.framework.kindle.EmptyBeanFactory;
import com.amazon.gallery.framework.kindle.util.IntentUtil;

/**
 * Introduce the user to the setting for auto resetting the permissions if the user
 * does not launch the app for an extended period of time in Android R and above.
 */
public class FTUEPermissionAutoResetActivity extends PermissionsActivity {

    public FTUEPermissionAutoResetHelper ftuePermissionAutoResetHelper;
    public CompositeMetrics compositeMetrics;

    public FTUEPermissionAutoResetActivity() {
        this(new EmptyBeanFactory());
    }

    public FTUEPermissionAutoResetActivity(BeanFactory beanFactory) {
        super(beanFactory);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection must come before onResume, which uses ftuePermissionAutoResetHelper and
        // compositeMetrics; without it both fields stay null.
        getActivityComponent().inject(this);
        setContentView(R.layout.activity_permission_auto_reset_ftue);
        setupToolbar();
    }

    public final void setupToolbar() {
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    }

    @Override
    public void onResume() {
        super.onResume();
        // This runs on every resume, so coming back after the show conditions have changed closes
        // the screen instead of showing it. Button listeners are attached only when the screen is
        // actually shown.
        if (Api.isAtLeastR() &&
                ftuePermissionAutoResetHelper.shouldShowPermissionAutoResetFtue(permissionsManager)) {
            setupListeners();
            compositeMetrics.recordSimpleEvent("FTUEAutoResetActivity", MetricEvent.AutoResetFtueDisplayed::name);
        } else {
            // The skipped path finishes without marking the visited flag, so the check runs again
            // the next time this activity starts.
            finish();
            compositeMetrics.recordSimpleEvent("FTUEAutoResetActivity", MetricEvent.AutoResetFtueSkipped::name);
        }
    }

    @Override
    public void onBackPressed() {
        // The flag is written before super.onBackPressed finishes the activity, so the dismissal
        // is recorded even though the activity is closing.
        ftuePermissionAutoResetHelper.markVisitedFlag();
        compositeMetrics.recordSimpleEvent("FTUEAutoResetActivity", MetricEvent.AutoResetFtueDismissedBack::name);
        super.onBackPressed();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar up arrow goes through onBackPressed, so it sets the same flag and records
        // the same DismissedBack event as the back key.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    public final void setupListeners() {
        findViewById(R.id.changePermissions).setOnClickListener(v -> {
            startActivity(IntentUtil.getPermissionSettingScreenIntent());
            ftuePermissionAutoResetHelper.markVisitedFlag();
            // Stores a preference saying settings were opened from this screen;
            // isPermissionSettingsLaunched reads it back until
            // setPermissionsSettingsLaunched(false) removes it.
            ftuePermissionAutoResetHelper.setPermissionsSettingsLaunched(true);
            compositeMetrics.recordSimpleEvent("FTUEAutoResetActivity",
                    MetricEvent.AutoResetFtuePermissionLaunched::name);
            finish();
        });

        findViewById(R.id.keepPermissions).setOnClickListener(v -> {
            ftuePermissionAutoResetHelper.markVisitedFlag();
            compositeMetrics.recordSimpleEvent("FTUEAutoResetActivity", MetricEvent.AutoResetFtueDismissSkip::name);
            finish();
        });
    }

    /**
     * Event names reach recordSimpleEvent as method references to name(), so each constant's
     * spelling is the value that gets recorded.
     */
    public enum MetricEvent {
        AutoResetFtueDisplayed,
        AutoResetFtueSkipped,
        AutoResetFtueDismissedBack,
        AutoResetFtuePermissionLaunched,
        AutoResetFtueDismissSkip,
        AutoResetPermissionDisabled,
        AutoResetPermissionIgnored,
    }
}

/*
 * Shows the device personalization screen that offers daily memories, with manual upload as an
 * alternative. The tapped button either enables daily memories at once, or first shows an
 * auto-save bottom sheet and waits for an AutoSaveEnabledEvent. The photo chooser is the other
 * route, and its result comes back through onActivityResult. Two global-bus observers, the message
 * mailbox and the onboarding context output are shared across the lifecycle methods. Every route
 * that completes or skips the flow marks the onboarding context as viewed, opens the next screen
 * and finishes this one.
 */
package com.amazon.gallery.thor.onboarding;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.amazon.bueller.photos.R;
import com.amazon.clouddrive.extended.model.Device;
import com.amazon.gallery.foundation.utils.messaging.ActionStatusEvent;
import com.amazon.gallery.foundation.utils.messaging.AutoSaveEnabledEvent;
import com.amazon.gallery.foundation.utils.messaging.GlobalBusHelper;
import com.amazon.gallery.foundation.utils.messaging.PausableDisposableObserver;
import com.amazon.gallery.foundation.utils.messaging.ViewContextEvent;
import com.amazon.gallery.framework.gallery.actions.MessageMailbox;
import com.amazon.gallery.framework.kindle.util.IntentUtil;
import com.amazon.gallery.framework.model.media.MediaType;
import com.amazon.gallery.framework.network.connectivity.NetworkConnectivity;
import com.amazon.gallery.framework.ui.base.view.ViewContext;
import com.amazon.gallery.thor.app.fragment.personalization.DevicePersonalizationMetricsHelper;
import com.amazon.gallery.thor.app.fragment.personalization.devices.DeviceUtility;
import com.amazon.gallery.thor.app.fragment.personalization.devices.UpdateSettingsConfig;
import com.amazon.gallery.thor.app.groups.model.GalleryGroup;
import com.amazon.gallery.thor.app.model.OnboardingDao;
import com.amazon.gallery.thor.app.permissions.PermissionsActivity;
import com.amazon.gallery.thor.dagger.ActivityComponent;
import com.amazon.gallery.thor.di.GalleryActivityBeans;

import io.reactivex.schedulers.Schedulers;

import java.util.Collections;

public class DevicePersonalizeConfirmActivity extends PermissionsActivity {

    public OnboardingDao onboardingDao;
    public DevicePersonalizationMetricsHelper metricsHelper;
    /**
     * Bus subscriptions that move the flow forward. They resume in onResume, pause in onPause and
     * are disposed in onDestroy, so events are handled only while the observers are resumed.
     */
    public PausableDisposableObserver<ActionStatusEvent> actionStatusEventObserver;
    public PausableDisposableObserver<AutoSaveEnabledEvent> autoSaveEnabledEventObserver;

    public NetworkConnectivity networkConnectivity;
    public MessageMailbox messageMailbox;
    /**
     * Device and onboarding context handed over by the previous screen. It is passed on to every
     * screen started from here and feeds the device-type metric tag.
     */
    public DevicePersonalizeOnboardingContextOutput onboardingContextOutput;

    public DevicePersonalizeConfirmActivity() {
        super(new GalleryActivityBeans());
    }

    @Override
    public void injectThis(ActivityComponent activityComponent) {
        activityComponent.inject(this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {

        // newIfDisposed gets a supplier that subscribes to the global bus with this activity's
        // handler, so each observer is tied to onActionStatusEvent or onAutoSaveEnabledEvent.
        actionStatusEventObserver = PausableDisposableObserver.newIfDisposed(
                actionStatusEventObserver,
                () -> GlobalBusHelper.getInstance().subscribe(ActionStatusEvent.class, this::onActionStatusEvent));

        autoSaveEnabledEventObserver = PausableDisposableObserver.newIfDisposed(
                autoSaveEnabledEventObserver,
                () -> GlobalBusHelper.getInstance().subscribe(AutoSaveEnabledEvent.class, this::onAutoSaveEnabledEvent));

        // Read under the FTUE activity's tag. Only enableDailyMemories checks it for null; every
        // other handler dereferences it directly.
        onboardingContextOutput = (DevicePersonalizeOnboardingContextOutput) getIntent().getSerializableExtra(DevicePersonalizeFTUEActivity.ONBOARDING_CONTEXT_OUTPUT_TAG);

        super.onCreate(savedInstanceState);
        setContentView(R.layout.device_personalization_confirm_screen);
        setupToolbar();
        ImageView deviceImageView = findViewById(R.id.device_image);
        deviceImageView.setImageResource(R.drawable.daily_memories_card);
        Button actionButton = findViewById(R.id.action_button);
        actionButton.setText(R.string.adrive_gallery_personalization_ftue_daily_memo_button);
        actionButton.setOnClickListener(v -> {
            metricsHelper.trackAttemptEnableDailyMemories(onboardingContextOutput.getDeviceType().name());
            // Photo auto-save picks the path. When it is off, the bottom sheet is shown and
            // enabling waits for an AutoSaveEnabledEvent. When it is on, daily memories are
            // enabled at once.
            if (!autoSaveManager.isAutoSaveEnabled(MediaType.PHOTO)) {
                metricsHelper.trackDailyMemoriesAutoSavePrompt(onboardingContextOutput.getDeviceType().name());
                DailyMemoriesBottomSheetFragment.newInstance(onboardingContextOutput.getDeviceType().name())
                        .show(getSupportFragmentManager(), null);
            } else {
                enableDailyMemories();
            }
        });
        View manualUploadView = findViewById(R.id.manual_upload_ingress);
        manualUploadView.setVisibility(View.VISIBLE);
        manualUploadView.setOnClickListener(v -> {
            metricsHelper.trackCreateManualCollection(onboardingContextOutput.getDeviceType().name());
            // The request code 602 is matched again in onActivityResult to pick up the chooser's
            // outcome.
            startActivityForResult(IntentUtil.createDevicePersonalizePhotoChooserIntent(onboardingContextOutput, null, getApplicationContext()),
                    602);
        });
        TextView titleTextView = findViewById(butterknife.R.id.title);
        titleTextView.setText(R.string.adrive_gallery_personalization_ftue_daily_memo_title);
        TextView messageTextView = findViewById(R.id.message);
        messageTextView.setText(onboardingContextOutput.getDeviceType().getDailyMemoMessageStringId());
    }

    @Override
    public void onResume() {
        super.onResume();
        actionStatusEventObserver.resume();
        autoSaveEnabledEventObserver.resume();
        // Published on every resume, not just on first creation, so the view context is restated
        // each time the screen returns to the foreground.
        GlobalBusHelper.getInstance().publish(new ViewContextEvent(ViewContext.DAILY_MEMORIES_FTUE));
        messageMailbox.registerMailbox();
    }

    @Override
    public void onPause() {
        // Teardown mirrors onResume in reverse: the mailbox first, then the observers, then the
        // superclass.
        messageMailbox.unregisterMailbox();
        actionStatusEventObserver.pause();
        autoSaveEnabledEventObserver.pause();
        super.onPause();
    }

    @Override
    public void onDestroy() {
        // Disposing here ends both bus subscriptions for good; the observers are not resumed after
        // this.
        messageMailbox.destroyMailbox();
        actionStatusEventObserver.dispose();
        autoSaveEnabledEventObserver.dispose();
        super.onDestroy();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode == 602) {
            // On success the chooser returns the created group under "create_group", which is
            // forwarded so the final screen shows its upload-success variant. Any other result
            // only records a dismissal and leaves this screen open.
            if (resultCode == Activity.RESULT_OK) {
                markOnboardingContextViewed();
                metricsHelper.trackPersonalizationScreenView(onboardingContextOutput.getDeviceType().name(), "PersonalizationCompleteManualFTUE");
                startActivity(DevicePersonalizeFinalActivity.createIntent((GalleryGroup)data.getParcelableExtra("create_group"), onboardingContextOutput, getApplicationContext()));
                finish();
            } else {
                metricsHelper.trackManualCurationDismiss(onboardingContextOutput.getDeviceType().name());
            }
        }
    }

    @Override
    public void onBackPressed() {
        // Only a metric is recorded; super is not called, so pressing back does not leave the
        // screen.
        metricsHelper.trackFTUEBackPressed(onboardingContextOutput.getDeviceType().name());
    }

    public final void setupToolbar() {
        Toolbar toolbar = findViewById(R.id.toolbar);
        toolbar.setTitle(getString(R.string.adrive_gallery_personalization_ftue_confirm_toolbar_title, onboardingContextOutput.getDeviceName()));
        setSupportActionBar(toolbar);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        MenuInflater inflater = getMenuInflater();
        inflater.inflate(R.menu.personalization_skip, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // Up navigation is routed to onBackPressed, so it also only records a metric.
            case android.R.id.home:
                onBackPressed();
                return true;
            case R.id.action_skip:
                // Skip marks the context viewed before leaving, the same as the completion paths.
                markOnboardingContextViewed();
                startActivity(DevicePersonalizeSkipActivity.createIntent(onboardingContextOutput, getApplicationContext()));
                finish();
                return true;
        }

        return super.onOptionsItemSelected(item);
    }

    // EVENTS

    public final void onActionStatusEvent(ActionStatusEvent actionStatusEvent) {
        // Only a successful event from UPDATE_DEVICE_SETTINGS completes the flow; failures and
        // other sources are ignored. The final screen is opened without a group, so it shows its
        // no-upload variant.
        if (ActionStatusEvent.ActionSource.UPDATE_DEVICE_SETTINGS == actionStatusEvent.actionSource && actionStatusEvent.success) {
            markOnboardingContextViewed();
            startActivity(DevicePersonalizeFinalActivity.createIntent(onboardingContextOutput, getApplicationContext()));
            finish();
        }
    }

    public final void markOnboardingContextViewed() {
        metricsHelper.trackPersonalizationDismissed(onboardingContextOutput.getDeviceType().name());
        // The patch is subscribed on the IO scheduler; its result is not observed and any error is
        // dropped. finish() does not wait for it.
        onboardingDao.patchOnboardingContext(OnboardingDao.OnboardingContextState.VIEWED, onboardingContextOutput.getContextId()).subscribeOn(Schedulers.io()).subscribe(response -> { }, error -> { });
    }

    public final void onAutoSaveEnabledEvent(AutoSaveEnabledEvent autoSaveEnabledEvent) {
        // The event carries nothing used here; its arrival alone resumes the enable step.
        enableDailyMemories();
    }

    // DELEGATES

    public final void enableDailyMemories() {
        // Without a context output there is no device to build the request from, so nothing is
        // sent.
        if (onboardingContextOutput == null) {
            return;
        }
        // The request targets daily memories with an empty collection list, override set and a
        // settings request. Completion is seen only through a matching ActionStatusEvent.
        UpdateSettingsConfig.UpdateSettingsConfigBuilder builder = UpdateSettingsConfig.builder();
        builder.updateType(UpdateSettingsConfig.UpdateType.DAILY_MEMORIES);
        builder.device(createDeviceFromOutput(onboardingContextOutput));
        builder.enableDailyMemories(true);
        builder.collectionIds(Collections.emptyList());
        builder.override(true);
        builder.shouldRequestSettings(true);
        DeviceUtility.updateSettingsWithSelectedCollections(this, networkConnectivity, builder.build());
    }

    /**
     * Static mapping into a Device: name and account are copied, and the enum's name() is used as
     * the type string.
     */
    public static Device createDeviceFromOutput(DevicePersonalizeOnboardingContextOutput output) {
        Device.DeviceBuilder builder = Device.builder();
        builder.name(output.getDeviceName());
        builder.type(output.getDeviceType().name());
        builder.deviceAccount(output.getDeviceAccount());
        return builder.build();
    }
}

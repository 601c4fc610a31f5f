/*
 * Runs one onboarding step that offers to turn on daily memories for the device in
 * onboardingContextOutput, then moves on to the add-family screen. The positive button opens
 * DailyMemoriesBottomSheetFragment when photo auto-save is off, and otherwise calls
 * enableDailyMemories directly. An AutoSaveEnabledEvent from the global bus also calls
 * enableDailyMemories, which sends a settings update through DeviceUtility. ActionStatusEvents
 * from the bus are routed to the base class's onActionCompleted or onActionAborted. The two bus
 * observers are built in onActivityCreated, resumed and paused along with the mailbox
 * registration, and disposed in onDestroy.
 */
package com.amazon.gallery.thor.onboarding;

import android.os.Bundle;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.navigation.NavController;
import androidx.navigation.Navigation;

import com.amazon.bueller.photos.R;
import com.amazon.clouddrive.extended.model.Device;
import com.amazon.gallery.foundation.utils.messaging.ActionStatusEvent;
import com.amazon.gallery.foundation.utils.messaging.AutoSaveEnabledEvent;
import com.amazon.gallery.foundation.utils.messaging.GlobalBusHelper;
import com.amazon.gallery.foundation.utils.messaging.PausableDisposableObserver;
import com.amazon.gallery.foundation.utils.messaging.ViewContextEvent;
import com.amazon.gallery.framework.gallery.actions.MessageMailbox;
import com.amazon.gallery.framework.model.media.MediaType;
import com.amazon.gallery.framework.network.autosave.AutoSaveManager;
import com.amazon.gallery.framework.network.connectivity.NetworkConnectivity;
import com.amazon.gallery.framework.ui.base.view.ViewContext;
import com.amazon.gallery.thor.app.fragment.personalization.SocialDevicePersonalizationMetricsHelper;
import com.amazon.gallery.thor.app.fragment.personalization.devices.DeviceUtility;
import com.amazon.gallery.thor.app.fragment.personalization.devices.UpdateSettingsConfig;
import com.amazon.gallery.thor.app.model.OnboardingDao;
import com.amazon.gallery.thor.dagger.ActivityComponent;

import io.reactivex.schedulers.Schedulers;

import java.util.Collections;

/**
 * Fills the base screen's image, title, message and two buttons for the daily-memories step, and
 * records the user's choice in personalizeResult.
 */
public class SocialPersonalizeDailyMemoryFragment extends AbstractSocialPersonalizeFragment {
    /**
     * These fields are set by activityComponent.inject in injectThis and are null until then; the
     * two observer fields are not injected.
     */
    public MessageMailbox messageMailbox;
    /**
     * Assigned in onActivityCreated through newIfDisposed, which receives the current observer and
     * a callback that subscribes on the bus.
     */
    public PausableDisposableObserver<ActionStatusEvent> actionStatusEventObserver;
    public PausableDisposableObserver<AutoSaveEnabledEvent> autoSaveEnabledEventObserver;
    public GlobalBusHelper globalBusHelper;
    public NetworkConnectivity networkConnectivity;
    public SocialDevicePersonalizationMetricsHelper metricsHelper;
    public AutoSaveManager autoSaveManager;
    public OnboardingDao onboardingDao;

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Publishes the DAILY_MEMORIES_FTUE view context each time the activity is created, before
        // either bus subscription is made.
        globalBusHelper.publish(new ViewContextEvent(ViewContext.DAILY_MEMORIES_FTUE));

        // The method references route each event type to its handler, onActionStatusEvent or
        // onAutoSaveEnabledEvent.
        actionStatusEventObserver = PausableDisposableObserver.newIfDisposed(actionStatusEventObserver,
                () -> globalBusHelper.subscribe(ActionStatusEvent.class, this::onActionStatusEvent));
        autoSaveEnabledEventObserver = PausableDisposableObserver.newIfDisposed(autoSaveEnabledEventObserver,
                () -> globalBusHelper.subscribe(AutoSaveEnabledEvent.class, this::onAutoSaveEnabledEvent));
    }

    @Override
    public void onResume() {
        super.onResume();

        // Events reach the handlers only between this resume and the matching pause in onPause.
        actionStatusEventObserver.resume();
        autoSaveEnabledEventObserver.resume();
        // Registered on every resume and unregistered on every pause, so the mailbox is registered
        // only while the screen is in the foreground.
        messageMailbox.registerMailbox();

        // The device type's enum constant name is the value reported for this screen view.
        metricsHelper.trackFTUEScreenView(onboardingContextOutput.getDeviceType().name());
    }

    @Override
    public void onPause() {
        // Reverses the order used in onResume: the mailbox goes first, then the observers, and
        // super runs last.
        messageMailbox.unregisterMailbox();

        actionStatusEventObserver.pause();
        autoSaveEnabledEventObserver.pause();

        super.onPause();
    }

    @Override
    public void onDestroy() {
        // Disposing ends the subscriptions for good; a later onActivityCreated gives newIfDisposed
        // a disposed observer to replace.
        messageMailbox.destroyMailbox();

        actionStatusEventObserver.dispose();
        autoSaveEnabledEventObserver.dispose();

        super.onDestroy();
    }

    @Override
    public int getNumberOfStep() {
        return 1;
    }

    @Override
    public void injectThis(ActivityComponent activityComponent) {
        // Base-class fields are injected first, then this class's own fields.
        super.injectThis(activityComponent);
        activityComponent.inject(this);
    }

    @Override
    public void navigateToNextScreen() {
        // Passing true adds "daily_memory_enabled" to personalizeResult before navigating.
        finishStepAndNavigateToNextScreen(true);
    }

    @Override
    public void setDeviceImage(@NonNull ImageView deviceImage) {
        deviceImage.setImageResource(R.drawable.daily_memories_card);
    }

    @Override
    public void setTitle(@NonNull TextView title) {
        title.setText(R.string.adrive_gallery_personalization_ftue_daily_memo_title);
    }

    @Override
    public void setMessage(@NonNull TextView message) {
        // The message resource id depends on the device type, so each type can show its own
        // wording.
        message.setText(onboardingContextOutput.getDeviceType().getDailyMemoMessageStringId());
    }

    @Override
    public void setPositiveButton(Button positiveButton) {
        positiveButton.setText(R.string.adrive_gallery_personalization_ftue_daily_memo_button);
        positiveButton.setOnClickListener(view -> {
            metricsHelper.trackFTUECTAAffirmative(onboardingContextOutput.getDeviceType().name());
            metricsHelper.trackAttemptEnableDailyMemories(onboardingContextOutput.getDeviceType().name());
            // Only photo auto-save is checked. When it is off, enabling is left to
            // onAutoSaveEnabledEvent, which runs when an AutoSaveEnabledEvent arrives on the bus.
            if (!autoSaveManager.isAutoSaveEnabled(MediaType.PHOTO)) {
                metricsHelper.trackDailyMemoriesAutoSavePrompt(onboardingContextOutput.getDeviceType().name());

                // The sheet receives the device type name and is shown with a null tag.
                DailyMemoriesBottomSheetFragment.newInstance(
                        onboardingContextOutput.getDeviceType().name()
                ).show(
                        requireFragmentManager(),
                        null
                );
            } else {
                enableDailyMemories();
            }
        });
    }

    @Override
    public void setNegativeButton(TextView negativeButton) {
        negativeButton.setText(R.string.adrive_gallery_social_personalization_skip_for_now);
        negativeButton.setOnClickListener(view -> {
            metricsHelper.trackFTUECTANegative(onboardingContextOutput.getDeviceType().name());
            // Skipping passes false, so "daily_memory_enabled" is not added, but the onboarding
            // context is still marked viewed.
            finishStepAndNavigateToNextScreen(false);
        });
    }

    /**
     * Records the outcome and leaves the step. The "daily_memory_enabled" entry is the key that
     * SocialPersonalizeFinalFragment checks when it chooses its first row.
     */
    public final void finishStepAndNavigateToNextScreen(boolean isDailyMemoriesEnabled) {
        String contextId = onboardingContextOutput.getContextId();
        // With no context id there is nothing to patch, so the server call is skipped but
        // navigation still happens.
        if (contextId != null) {
            markOnboardingContextViewed(contextId);
        }

        if (isDailyMemoriesEnabled) {
            personalizeResult.add("daily_memory_enabled");
        }

        metricsHelper.trackNavigateToAddFamilyScreen();

        // The controller is looked up from the socialPersonalizeHostFragment container in the host
        // activity.
        NavController controller = Navigation.findNavController(requireActivity(), R.id.socialPersonalizeHostFragment);
        controller.navigate(R.id.navigate_to_add_family);
    }

    public final void onActionStatusEvent(ActionStatusEvent statusEvent) {
        // Status events from other action sources share the bus and are ignored here. A failed
        // settings update records a failure metric before aborting.
        if (ActionStatusEvent.ActionSource.UPDATE_DEVICE_SETTINGS == statusEvent.actionSource) {
            if (statusEvent.success) {
                onActionCompleted();
            } else {
                metricsHelper.trackFTUEActionFailure();
                onActionAborted();
            }
        }
    }

    public final void markOnboardingContextViewed(@NonNull String onboardingContextId) {
        // The dismissal metric is recorded before the patch call and regardless of its outcome.
        metricsHelper.trackPersonalizationDismissed(onboardingContextOutput.getDeviceType().name());

        final OnboardingDao dao = onboardingDao;
        // Fire and forget on the io scheduler: the result is not observed, any error is dropped, and
        // navigation does not wait for this call.
        dao.patchOnboardingContext(OnboardingDao.OnboardingContextState.VIEWED,
                onboardingContextId)
                .subscribeOn(Schedulers.io())
                .subscribe(response -> { }, error -> { });
    }

    /**
     * The event's contents are ignored: any AutoSaveEnabledEvent that arrives while the observer
     * is resumed starts enabling.
     */
    public final void onAutoSaveEnabledEvent(AutoSaveEnabledEvent event) {
        enableDailyMemories();
    }

    public final void enableDailyMemories() {
        // Without a context there is no device to update, so the method returns before any metric
        // is recorded or onActionStarted is called.
        if (onboardingContextOutput == null) {
            return;
        }

        metricsHelper.trackEnableDailyMemory();
        // onActionStarted comes before the request; onActionStatusEvent is where this class calls
        // onActionCompleted or onActionAborted.
        onActionStarted();

        // The request is a DAILY_MEMORIES update with daily memories turned on, an empty
        // collection list, and both the override and shouldRequestSettings flags set.
        DeviceUtility.updateSettingsWithSelectedCollections(
                requireActivity(),
                networkConnectivity,
                UpdateSettingsConfig.builder()
                        .updateType(UpdateSettingsConfig.UpdateType.DAILY_MEMORIES)
                        .device(createDeviceFromOutput(onboardingContextOutput))
                        .enableDailyMemories(true)
                        .collectionIds(Collections.emptyList())
                        .override(true)
                        .shouldRequestSettings(true)
                        .build()
        );
    }


    /**
     * Static, so it reads only its argument. The type field gets the device type's enum constant
     * name, not a display string.
     */
    public static Device createDeviceFromOutput(DevicePersonalizeOnboardingContextOutput onboardingContextOutput) {
        return Device.builder()
                .name(onboardingContextOutput.getDeviceName())
                .type(onboardingContextOutput.getDeviceType().name())
                .deviceAccount(onboardingContextOutput.getDeviceAccount())
                .build();
    }
}

/*
 * Runs the onboarding step that adds photos for the device being personalized. When contacts were
 * added and a group arrived from the previous step, the positive button opens a photo chooser for
 * that group; otherwise it opens album creation. A created album triggers a device-settings update
 * with that album's collection id, and its result comes back through onActionStatusEvent.
 * createdGroup and createdAlbum are forwarded to the final screen. The message mailbox is
 * registered while resumed, and the action observer must be created in onActivityCreated before
 * the lifecycle methods use it.
 */
package com.amazon.gallery.thor.onboarding;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.navigation.NavController;
import androidx.navigation.Navigation;

import com.amazon.bueller.photos.R;
import com.amazon.clouddrive.extended.model.Collection;
import com.amazon.clouddrive.extended.model.Device;
import com.amazon.gallery.foundation.utils.messaging.ActionStatusEvent;
import com.amazon.gallery.foundation.utils.messaging.GlobalBusHelper;
import com.amazon.gallery.foundation.utils.messaging.PausableDisposableObserver;
import com.amazon.gallery.foundation.utils.messaging.ViewContextEvent;
import com.amazon.gallery.framework.gallery.actions.MessageMailbox;
import com.amazon.gallery.framework.kindle.util.IntentUtil;
import com.amazon.gallery.framework.metrics.MetricPage;
import com.amazon.gallery.framework.model.tags.Tag;
import com.amazon.gallery.framework.network.connectivity.NetworkConnectivity;
import com.amazon.gallery.framework.ui.base.view.ViewContext;
import com.amazon.gallery.thor.app.fragment.personalization.SocialDevicePersonalizationMetricsHelper;
import com.amazon.gallery.thor.app.fragment.personalization.devices.DeviceUtility;
import com.amazon.gallery.thor.app.fragment.personalization.devices.UpdateSettingsConfig;
import com.amazon.gallery.thor.app.groups.actions.GroupActionSpinnerDialog;
import com.amazon.gallery.thor.app.groups.model.GalleryGroup;
import com.amazon.gallery.thor.dagger.ActivityComponent;

import java.util.Collections;

import javax.inject.Inject;

public class SocialPersonalizeAddPhotosFragment extends AbstractSocialPersonalizeFragment {

    @Inject
    public MessageMailbox messageMailbox;

    @Inject
    public GlobalBusHelper globalBusHelper;

    @Inject
    public NetworkConnectivity networkConnectivity;

    @Inject
    public SocialDevicePersonalizationMetricsHelper metricsHelper;

    /**
     * Read from the "created_group" argument in onCreate; null when no arguments were passed or
     * the key is absent.
     */
    public GalleryGroup createdGroup;
    /**
     * Album returned by the album-creation screen. It is cleared when the settings update fails,
     * so it is not forwarded.
     */
    public Tag createdAlbum;
    /**
     * Assigned in onActivityCreated and used without a null check in onResume, onPause and
     * onDestroy.
     */
    public PausableDisposableObserver<ActionStatusEvent> actionStatusEventObserver;

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        globalBusHelper.publish(new ViewContextEvent(ViewContext.SOCIAL_ADD_PHOTOS_FTUE));
        actionStatusEventObserver = PausableDisposableObserver.newIfDisposed(actionStatusEventObserver,
                () -> globalBusHelper.subscribe(ActionStatusEvent.class, this::onActionStatusEvent));
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments createdGroup stays null, which routes the positive button to album
        // creation.
        if (getArguments() != null) {
            Bundle args = getArguments();
            createdGroup = args.getParcelable("created_group");
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Registered while resumed, unregistered in onPause and destroyed in onDestroy.
        messageMailbox.registerMailbox();
        actionStatusEventObserver.resume();
        metricsHelper.trackFTUEScreenView(onboardingContextOutput.getDeviceType().name());
    }

    @Override
    public void onPause() {
        messageMailbox.unregisterMailbox();
        actionStatusEventObserver.pause();
        super.onPause();
    }

    @Override
    public void onDestroy() {
        messageMailbox.destroyMailbox();
        actionStatusEventObserver.dispose();
        super.onDestroy();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // 278: photo chooser for the group, 279: album creation
        if (requestCode == 278) {
            if (resultCode == Activity.RESULT_OK) {
                if (data != null) {
                    // onActivityResult is delivered before onResume, so the mailbox is registered
                    // here before the result toasts are sent.
                    messageMailbox.registerMailbox();
                    Bundle resultBundle = data.getBundleExtra("result_bundle");
                    GroupActionSpinnerDialog.sendResultToasts(resultBundle);
                    metricsHelper.trackPhotosAddedToGroup(onboardingContextOutput.getDeviceType().name(), resultBundle.getInt("num_nodes"), MetricPage.FTUEAddPhotos.name());
                }
                // An error extra with a non-null value keeps the user on this screen. RESULT_OK
                // with null data counts as no error and moves on.
                boolean error = data!= null && data.hasExtra("extra_error") && data.getSerializableExtra("extra_error") != null;
                if (!error) {
                    navigateToNextScreen();
                }
            }
          }
        else if (requestCode == 279) {
            if (resultCode == Activity.RESULT_OK) {
                if (data != null) {
                    // The node count defaults to 0 when the extra is absent, and the metric is
                    // recorded even when no album came back.
                    createdAlbum = (Tag) data.getSerializableExtra("key_created_album");
                    int nodesCount = data.getIntExtra("key_number_of_nodes", 0);
                    metricsHelper.trackManualCurationPhotosAdded(onboardingContextOutput.getDeviceType().name(), nodesCount, MetricPage.FTUEAddPhotos.name());
                    // The settings update runs only with a created album. The action stays started
                    // until onActionStatusEvent completes or aborts it.
                    if (onboardingContextOutput != null && createdAlbum != null) {
                        metricsHelper.trackAddPhotosStart(SocialDevicePersonalizationMetricsHelper.MetricsEvent.AddPhotosToAlbumNavigation);
                        onActionStarted();
                        Device device = DevicePersonalizeConfirmActivity.createDeviceFromOutput(onboardingContextOutput);
                        // Requests settings for the device built from the onboarding output, with
                        // a single collection id formatted from the album's node id.
                        DeviceUtility.updateSettingsWithSelectedCollections(
                                requireActivity(),
                                networkConnectivity,
                                UpdateSettingsConfig.builder()
                                    .updateType(UpdateSettingsConfig.UpdateType.COLLECTION_IDS)
                                     .device(device)
                                     .collectionIds(Collections.singletonList(DeviceUtility.getFormattedCollectionId(Collection.CollectionType.ALBUM, createdAlbum.getNodeId())))
                                     .shouldRequestSettings(true)
                                     .build()
                        );
                    }
                }
            }
        }
    }

    @Override
    public void injectThis(ActivityComponent component) {
        super.injectThis(component);
        component.inject(this);
    }

    @Override
    public int getNumberOfStep() {
        // This screen reports itself as step 3, after the add-family step's 2.
        return 3;
    }

    @Override
    public void navigateToNextScreen () {
        // Reaching the next screen this way counts as photos having been added.
        finishStepAndNavigateToNextScreen(true);
    }

    @Override
    public void setDeviceImage(ImageView deviceImage) {
        deviceImage.setImageResource(onboardingContextOutput.getDeviceType().getDeviceImageId());
    }

    @Override
    public void setTitle(TextView title) {
        title.setText(R.string.adrive_gallery_social_personalization_add_photos_title);
    }

    @Override
    public void setMessage(TextView message) {
        // personalizeResult is null-checked here before use; the message then picks the group
        // wording or the album wording, formatted with the device name.
        boolean contactsAdded = (personalizeResult != null) && personalizeResult.contains("contacts_added");
        String deviceName = onboardingContextOutput.getDeviceName();
        message.setText(contactsAdded ? getString(onboardingContextOutput.getDeviceType().getSocialPersonalizeAddPhotosToGroupMessage(), deviceName) :
            getString(onboardingContextOutput.getDeviceType().getSocialPersonalizeAddPhotosToAlbumMessage(), deviceName));
    }

    @Override
    public void setPositiveButton(Button button) {
        button.setText(R.string.adrive_gallery_social_personalization_add_photos_positive_button);
        button.setOnClickListener(v -> {
            metricsHelper.trackFTUECTAAffirmative(onboardingContextOutput.getDeviceType().name());
            boolean contactsAdded = (personalizeResult != null) && personalizeResult.contains("contacts_added");
            // Both conditions are needed: contacts added without a forwarded group still takes the
            // album-creation path.
            if (contactsAdded && createdGroup != null) {
                Intent intent = IntentUtil
                        .createDevicePersonalizePhotoChooserIntent(onboardingContextOutput, createdGroup, requireContext());
                startActivityForResult(intent, 278);
            } else {
                Intent intent = IntentUtil.getCreateAlbumIntent(requireContext(), onboardingContextOutput.getDeviceName(), false);
                // Attaches the onboarding output to the album-creation intent under
                // "onboardingOutput".
                intent.putExtra("onboardingOutput", onboardingContextOutput);
                startActivityForResult(intent, 279);
            }
        });
    }

    @Override
    public void setNegativeButton(TextView button) {
        button.setText(R.string.adrive_gallery_social_personalization_skip_for_now);
        button.setOnClickListener(v -> {
            metricsHelper.trackFTUECTANegative(onboardingContextOutput.getDeviceType().name());
            finishStepAndNavigateToNextScreen(false);
        });
    }

    /**
     * The completion metric is recorded for both skip and success. Each of the group and the album
     * is forwarded only when non-null, and this screen always goes to the final screen.
     */
    public final void finishStepAndNavigateToNextScreen(boolean photosAdded) {
        metricsHelper.trackAddPhotosComplete();
        if (photosAdded) {
            personalizeResult.add("photos_added");
        }

        Bundle args = new Bundle();
        if (createdGroup != null) {
            args.putParcelable("created_group", createdGroup);
        }
        if (createdAlbum != null) {
            args.putSerializable("created_album", createdAlbum);
        }

        NavController navController = Navigation.findNavController(requireActivity(), R.id.socialPersonalizeHostFragment);
        navController.navigate(R.id.navigate_to_final, args);
   }

    /**
     * Reacts only to UPDATE_DEVICE_SETTINGS events. On failure the album is dropped before the UI
     * is restored, so it is not passed to the final screen.
     */
    public final void onActionStatusEvent(ActionStatusEvent event) {
        if (ActionStatusEvent.ActionSource.UPDATE_DEVICE_SETTINGS == event.actionSource) {
            if (event.success) {
                onActionCompleted();
            }
            else {
                createdAlbum = null;
                metricsHelper.trackFTUEActionFailure();
                onActionAborted();
            }
        }
    }
}

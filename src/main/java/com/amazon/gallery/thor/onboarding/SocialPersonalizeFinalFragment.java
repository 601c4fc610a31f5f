/*
 * Shows the closing summary of the personalization flow as three rows: daily memories, sharing and
 * adding photos. Each row has a mark, a title and a message. onCreateView only looks up the views.
 * onActivityCreated then injects dependencies, reads the activity's personalizeResult strings and
 * the optional "created_group" argument, and fills each row from them. The button finishes the
 * activity, and it also publishes HomeScreenShowGroupsTabEvent when a group was created.
 */
package com.amazon.gallery.thor.onboarding;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.amazon.bueller.photos.R;
import com.amazon.gallery.foundation.utils.messaging.GlobalBusHelper;
import com.amazon.gallery.foundation.utils.messaging.HomeScreenShowGroupsTabEvent;
import com.amazon.gallery.foundation.utils.messaging.ViewContextEvent;
import com.amazon.gallery.framework.ui.base.view.ViewContext;
import com.amazon.gallery.thor.app.fragment.personalization.SocialDevicePersonalizationMetricsHelper;
import com.amazon.gallery.thor.app.groups.model.GalleryGroup;

import java.util.Set;

public class SocialPersonalizeFinalFragment extends Fragment {
    public GlobalBusHelper globalBusHelper;
    /**
     * Taken from the host activity in onActivityCreated; onResume checks it for null.
     */
    public DevicePersonalizeOnboardingContextOutput onboardingContextOutput;
    public ImageView dailyMemoryMark;
    public ImageView sharingMark;
    public ImageView addPhotosMark;
    public TextView dailyMemoryTitle;
    public TextView sharingTitle;
    public TextView addPhotosTitle;
    public TextView dailyMemoryMessage;
    public TextView sharingMessage;
    public TextView addPhotosMessage;
    public Button actionButton;
    public SocialDevicePersonalizationMetricsHelper metricsHelper;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The row views are looked up here and filled only later in onActivityCreated, once the
        // activity state is available.
        View view = inflater.inflate(R.layout.social_personalize_final_fragment, container, false);
        setHasOptionsMenu(true);

        dailyMemoryMark = view.findViewById(R.id.mark_1);
        sharingMark = view.findViewById(R.id.mark_2);
        addPhotosMark = view.findViewById(R.id.mark_3);
        dailyMemoryTitle = view.findViewById(R.id.subtitle_1);
        sharingTitle = view.findViewById(R.id.subtitle_2);
        addPhotosTitle = view.findViewById(R.id.subtitle_3);
        dailyMemoryMessage = view.findViewById(R.id.message_1);
        sharingMessage = view.findViewById(R.id.message_2);
        addPhotosMessage = view.findViewById(R.id.message_3);
        actionButton = view.findViewById(R.id.positive_button);

        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // The host must be a SocialDevicePersonalizeActivity, or the cast throws. Injection
        // happens here, after onCreateView, so globalBusHelper and metricsHelper are null until
        // now.
        SocialDevicePersonalizeActivity activity = (SocialDevicePersonalizeActivity) requireActivity();
        onboardingContextOutput = activity.getDevicePersonalizeOnboardingContextOutput();
        activity.getActivityComponent().inject(this);

        globalBusHelper.publish(new ViewContextEvent(ViewContext.SOCIAL_FINAL_FTUE));

        final Set<String> personalizeResult = activity.getPersonalizeResult();
        final GalleryGroup createdGroup;
        // With no arguments, createdGroup is null: the sharing row shows its negative form and the
        // button does not ask for the groups tab.
        if (getArguments() != null) {
            createdGroup = getArguments().getParcelable("created_group");
        } else {
            createdGroup = null;
        }

        final String deviceName = onboardingContextOutput.getDeviceName();
        // The first row depends only on "daily_memory_enabled": present gives a check mark and
        // positive text, and absent gives an exclamation mark and negative text.
        final boolean isDailyMemorySuccess = personalizeResult.contains("daily_memory_enabled");
        dailyMemoryMark.setImageResource( isDailyMemorySuccess ? R.drawable.ic_check_mark : R.drawable.ic_exclamation);
        dailyMemoryTitle.setText(isDailyMemorySuccess
                ? R.string.adrive_gallery_social_personalization_confirmation_title_1_positive
                : R.string.adrive_gallery_social_personalization_confirmation_title_1_negative
        );
        // The positive message id comes from the device type, while the negative one is a fixed
        // resource.
        dailyMemoryMessage.setText(isDailyMemorySuccess
                ? onboardingContextOutput.getDeviceType().getSocialPersonalizeConfirmationDailyMemoryPositiveMessage()
                : R.string.adrive_gallery_social_personalization_confirmation_detail_1_negative
        );

        // Both conditions are needed: a created group with no "contacts_added" entry still counts
        // as a sharing failure.
        final boolean isSharingSuccess = (createdGroup != null) && personalizeResult.contains("contacts_added");
        sharingMark.setImageResource( isSharingSuccess ? R.drawable.ic_check_mark : R.drawable.ic_exclamation);
        sharingTitle.setText(isSharingSuccess
                ? R.string.adrive_gallery_social_personalization_confirmation_title_2_positive
                : R.string.adrive_gallery_social_personalization_confirmation_title_2_negative
        );
        // The positive message is formatted with deviceName; the negative one takes no argument.
        sharingMessage.setText(isSharingSuccess
                ? getString(onboardingContextOutput.getDeviceType().getSocialPersonalizeConfirmationSharingPositiveMessage(), deviceName)
                : getString(R.string.adrive_gallery_social_personalization_confirmation_detail_2_negative)
        );

        if (personalizeResult.contains("add_photos_skipped")) {
            // do not show add photos row if user skipped
            addPhotosMark.setVisibility(View.GONE);
            addPhotosTitle.setVisibility(View.GONE);
            addPhotosMessage.setVisibility(View.GONE);
        } else {
            // The title uses three cases: photos added gives title_3_positive, not added with
            // sharing gives title_3_negative, and not added without sharing gives the no_share
            // title. For example, with "photos_added" present and no group, the message is
            // detail_3_positive_album formatted with deviceName.
            final boolean isAddSuccess = personalizeResult.contains("photos_added");
            addPhotosMark.setImageResource( isAddSuccess ? R.drawable.ic_check_mark : R.drawable.ic_exclamation);
            addPhotosTitle.setText(isAddSuccess
                    ? R.string.adrive_gallery_social_personalization_confirmation_title_3_positive
                    : (isSharingSuccess
                            ? R.string.adrive_gallery_social_personalization_confirmation_title_3_negative
                            : R.string.adrive_gallery_social_personalization_confirmation_title_3_negative_no_share
                    )
            );
            addPhotosMessage.setText(getString(isAddSuccess
                    ? (isSharingSuccess
                            ? R.string.adrive_gallery_social_personalization_confirmation_detail_3_positive_group
                            : R.string.adrive_gallery_social_personalization_confirmation_detail_3_positive_album
                    )
                    : (isSharingSuccess
                            ? onboardingContextOutput.getDeviceType().getSocialPersonalizeConfirmationAddPhotosNegativeMessage()
                            : R.string.adrive_gallery_social_personalization_confirmation_detail_3_negative_no_share
                    ),
                    deviceName
            ));
        }

        actionButton.setText(R.string.adrive_gallery_personalization_ftue_final_screen_button);
        // Whether a group exists is fixed when the listener is set up, not when the button is
        // clicked.
        actionButton.setOnClickListener(view -> finishSocialPersonalizeFlow(createdGroup != null));
    }

    @Override
    public void onResume() {
        super.onResume();

        // When no context is available, null is passed as the type name.
        metricsHelper.trackFTUEScreenView(onboardingContextOutput != null ? onboardingContextOutput.getDeviceType().name() : null);
    }

    /**
     * The activity is finished before the event is published, so the groups-tab request goes out
     * on the bus after this screen has asked to close.
     */
    public final void finishSocialPersonalizeFlow(boolean showGroups) {
        Activity activity = requireActivity();
        activity.finish();

        if (showGroups) {
            globalBusHelper.publish(new HomeScreenShowGroupsTabEvent());
        }
    }
}

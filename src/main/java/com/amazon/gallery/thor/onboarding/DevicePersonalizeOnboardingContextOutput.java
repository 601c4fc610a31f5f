/*
 * Carries the device details that drive the device-personalization onboarding screens, along with
 * per-device resource ids for their text and banner image. An instance is built in one of two
 * ways: from a server onboarding context response, whose data map supplies name, type and account,
 * or from a Device record, which leaves the context id null.
 * isDevicePersonalizationOnboardingContext screens a response before the response constructor uses
 * it, and shouldLaunchDevicePersonalizationOnboarding gates the flow on two account features.
 * Screens then look up their strings and images through the DeviceType enum held in deviceType.
 */
package com.amazon.gallery.thor.onboarding;

import com.amazon.bueller.photos.R;
import com.amazon.clouddrive.extended.model.Device;
import com.amazon.clouddrive.extended.model.OnboardingContextResponse;
import com.amazon.gallery.framework.network.bff.operations.accountfeatures.AccountFeatureState;
import com.amazon.gallery.framework.network.bff.operations.accountfeatures.AccountFeatures;
import com.amazon.gallery.thor.app.authentication.AccountStateManager;
import com.amazon.gallery.thor.app.model.OnboardingDao;

import java.io.Serializable;

import org.apache.commons.lang3.EnumUtils;

/**
 * Serializable so an instance can travel as an Intent extra, as DevicePersonalizeSkipActivity
 * does. Every field is final and set once in a constructor, and DeviceType, being an enum, is
 * serialized by its constant name.
 */
public class DevicePersonalizeOnboardingContextOutput implements Serializable {
    public final String deviceName;
    public final DeviceType deviceType;
    public final String deviceAccount;
    /**
     * Always null when built from a Device, so callers must not assume an onboarding context
     * exists.
     */
    public final String contextId;

    public String getDeviceName() {
        return deviceName;
    }

    public DeviceType getDeviceType() {
        return deviceType;
    }

    public String getDeviceAccount() {
        return deviceAccount;
    }

    public String getContextId() {
        return contextId;
    }

    /**
     * Expects a response that has already passed isDevicePersonalizationOnboardingContext. valueOf
     * throws IllegalArgumentException for a deviceType string that matches no constant, and
     * NullPointerException for a null one. Missing deviceName or deviceAccount entries are not
     * checked and leave those fields null.
     */
    public DevicePersonalizeOnboardingContextOutput(final OnboardingContextResponse onboardingContextResponse) {
        deviceName = onboardingContextResponse.getData().get("deviceName");
        // The match is exact and case-sensitive: "ECHO_SHOW" maps to ECHO_SHOW, while "echo_show"
        // or "Echo_Show" throws.
        deviceType = DeviceType.valueOf(onboardingContextResponse.getData().get("deviceType"));
        deviceAccount = onboardingContextResponse.getData().get("deviceAccount");
        contextId = onboardingContextResponse.getContextId();
    }

    /**
     * Builds the same output from a Device record. device.getType() must equal a DeviceType
     * constant name exactly, or valueOf throws, and this path has no validity check like the one
     * for responses.
     */
    public DevicePersonalizeOnboardingContextOutput(final Device device) {
        this.deviceName = device.getName();
        this.deviceType = DeviceType.valueOf(device.getType());
        this.deviceAccount = device.getDeviceAccount();
        this.contextId = null;
    }

    /**
     * True only when all four checks pass. They run left to right with short-circuiting, so the
     * type, data and state reads happen only after OnboardingDao accepts the response. Context
     * type and state are compared with the constant's name on the left, so a null type or state
     * yields false rather than throwing. EnumUtils.isValidEnum returns false for a null or unknown
     * deviceType, and that is what keeps valueOf in the response constructor from throwing.
     */
    public static boolean isDevicePersonalizationOnboardingContext(final OnboardingContextResponse onboardingContextResponse) {
        return OnboardingDao.isValidOnboardingContextResponse(onboardingContextResponse) &&
               OnboardingDao.OnboardingContextType.DEVICE_PERSONALIZATION_LANDING_PAGE.name().equals(onboardingContextResponse.getContextType()) &&
               EnumUtils.isValidEnum(DeviceType.class, onboardingContextResponse.getData().get("deviceType")) &&
               OnboardingDao.OnboardingContextState.AVAILABLE.name().equals(onboardingContextResponse.getState());
    }

    /**
     * Both account features must be ENABLED. Any other state of either feature returns false, and
     * the second lookup is skipped when the first fails.
     */
    public static boolean shouldLaunchDevicePersonalizationOnboarding(final AccountStateManager accountStateManager) {
        return accountStateManager.isFeatureInGivenState(AccountFeatures.DEVICE_PERSONALIZATION_MOBILE_FTUE, AccountFeatureState.ENABLED) &&
               accountStateManager.isFeatureInGivenState(AccountFeatures.DEVICE_PERSONALIZATION, AccountFeatureState.ENABLED);
    }

    /**
     * Maps each supported device type to the fourteen resource ids its onboarding screens show.
     * The constant names double as the accepted deviceType strings, both from the server data map
     * and from Device.getType(), so renaming a constant changes which inputs are accepted. The
     * second and third constants differ only in their greeting and daily memo strings, and they
     * share the same banner drawable.
     */
    public enum DeviceType {
        /**
         * Arguments are positional and all int, so swapping two of them still compiles but shows
         * the wrong text. The order must follow the constructor's parameter list, with the
         * drawable id last.
         */
        FIRE_TV(R.string.adrive_gallery_personalization_ftue_greeting_firetv,
                R.string.adrive_gallery_personalization_ftue_daily_memo_message_firetv,
                R.string.adrive_gallery_personalization_ftue_final_screen_message_firetv,
                R.string.adrive_gallery_personalization_ftue_final_screen_sub_title_firetv,
                R.string.adrive_gallery_personalization_ftue_final_screen_button_after_upload_firetv,
                R.string.adrive_gallery_dps_finish_setup_modal_heading_screensaver,
                R.string.adrive_gallery_social_personalization_add_family_message_firetv,
                R.string.adrive_gallery_social_personalization_add_photos_message_firetv_group,
                R.string.adrive_gallery_social_personalization_add_photos_message_firetv_album,
                R.string.adrive_gallery_social_personalization_confirmation_detail_1_positive_firetv,
                R.string.adrive_gallery_social_personalization_confirmation_detail_2_positive_firetv,
                R.string.adrive_gallery_social_personalization_confirmation_detail_3_negative_firetv,
                R.string.adrive_gallery_social_personalization_add_family_title_firetv,
                R.drawable.firetv_ftue_banner
                ),
        ECHO_SHOW(R.string.adrive_gallery_personalization_ftue_greeting_echo_show,
                R.string.adrive_gallery_personalization_ftue_daily_memo_message_echo_show,
                R.string.adrive_gallery_personalization_ftue_final_screen_message_echo_device,
                R.string.adrive_gallery_personalization_ftue_final_screen_sub_title_echo_device,
                R.string.adrive_gallery_personalization_ftue_final_screen_button_after_upload_echo_device,
                R.string.adrive_gallery_dps_finish_setup_modal_heading_background,
                R.string.adrive_gallery_social_personalization_add_family_message_echo_device,
                R.string.adrive_gallery_social_personalization_add_photos_message_echo_device_group,
                R.string.adrive_gallery_social_personalization_add_photos_message_echo_device_album,
                R.string.adrive_gallery_social_personalization_confirmation_detail_1_positive_echo,
                R.string.adrive_gallery_social_personalization_confirmation_detail_2_positive_echo,
                R.string.adrive_gallery_social_personalization_confirmation_detail_3_negative_echo,
                R.string.adrive_gallery_social_personalization_add_family_title_echo_device,
                R.drawable.echo_show_ftue_banner),
        ECHO_SPOT(R.string.adrive_gallery_personalization_ftue_greeting_echo_spot,
                R.string.adrive_gallery_personalization_ftue_daily_memo_message_echo_spot,
                R.string.adrive_gallery_personalization_ftue_final_screen_message_echo_device,
                R.string.adrive_gallery_personalization_ftue_final_screen_sub_title_echo_device,
                R.string.adrive_gallery_personalization_ftue_final_screen_button_after_upload_echo_device,
                R.string.adrive_gallery_dps_finish_setup_modal_heading_background,
                R.string.adrive_gallery_social_personalization_add_family_message_echo_device,
                R.string.adrive_gallery_social_personalization_add_photos_message_echo_device_group,
                R.string.adrive_gallery_social_personalization_add_photos_message_echo_device_album,
                R.string.adrive_gallery_social_personalization_confirmation_detail_1_positive_echo,
                R.string.adrive_gallery_social_personalization_confirmation_detail_2_positive_echo,
                R.string.adrive_gallery_social_personalization_confirmation_detail_3_negative_echo,
                R.string.adrive_gallery_social_personalization_add_family_title_echo_device,
                R.drawable.echo_show_ftue_banner);


        /**
         * Each field holds an Android resource id, not text, so resolve it with getString or
         * setImageResource. The social fields lack the StringId suffix but still hold string ids;
         * only deviceImageId refers to a drawable.
         */
        public final int greetingStringId;
        public final int dailyMemoMessageStringId;
        public final int finalScreenMessageStringId;
        public final int finalScreenSubTitleStringId;
        public final int finalScreenUploadSuccessButtonStringId;
        public final int finalizeSetupModalTitleStringId;
        public final int socialPersonalizeAddFamilyMessage;
        public final int socialPersonalizeAddPhotosToGroupMessage;
        public final int socialPersonalizeAddPhotosToAlbumMessage;
        public final int socialPersonalizeConfirmationDailyMemoryPositiveMessage;
        public final int socialPersonalizeConfirmationSharingPositiveMessage;
        public final int socialPersonalizeConfirmationAddPhotosNegativeMessage;
        public final int socialPersonalizeAddFamilyTitle;
        /**
         * DevicePersonalizeSkipActivity passes this id to setImageResource for its device image
         * view.
         */
        public final int deviceImageId;


        DeviceType(final int greetingStringId,
                   final int dailyMemoMessageStringId,
                   final int finalScreenMessageStringId,
                   final int finalScreenSubTitleStringId,
                   final int finalScreenUploadSuccessButtonStringId,
                   final int finalizeSetupModalTitleStringId,
                   final int socialPersonalizeAddFamilyMessage,
                   final int socialPersonalizeAddPhotosToGroupMessage,
                   final int socialPersonalizeAddPhotosToAlbumMessage,
                   final int socialPersonalizeConfirmationDailyMemoryPositiveMessage,
                   final int socialPersonalizeConfirmationSharingPositiveMessage,
                   final int socialPersonalizeConfirmationAddPhotosNegativeMessage,
                   final int socialPersonalizeAddFamilyTitle,
                   final int deviceImageId) {
            this.greetingStringId = greetingStringId;
            this.dailyMemoMessageStringId = dailyMemoMessageStringId;
            this.finalScreenMessageStringId = finalScreenMessageStringId;
            this.finalScreenSubTitleStringId = finalScreenSubTitleStringId;
            this.finalScreenUploadSuccessButtonStringId = finalScreenUploadSuccessButtonStringId;
            this.finalizeSetupModalTitleStringId = finalizeSetupModalTitleStringId;
            this.socialPersonalizeAddFamilyMessage = socialPersonalizeAddFamilyMessage;
            this.socialPersonalizeAddPhotosToGroupMessage = socialPersonalizeAddPhotosToGroupMessage;
            this.socialPersonalizeAddPhotosToAlbumMessage = socialPersonalizeAddPhotosToAlbumMessage;
            this.socialPersonalizeConfirmationDailyMemoryPositiveMessage = socialPersonalizeConfirmationDailyMemoryPositiveMessage;
            this.socialPersonalizeConfirmationSharingPositiveMessage = socialPersonalizeConfirmationSharingPositiveMessage;
            this.socialPersonalizeConfirmationAddPhotosNegativeMessage = socialPersonalizeConfirmationAddPhotosNegativeMessage;
            this.socialPersonalizeAddFamilyTitle = socialPersonalizeAddFamilyTitle;
            this.deviceImageId = deviceImageId;
        }

        public int getGreetingStringId() {
            return greetingStringId;
        }

        public int getDailyMemoMessageStringId() {
            return dailyMemoMessageStringId;
        }

        public int getFinalScreenMessageStringId() {
            return finalScreenMessageStringId;
        }

        public int getFinalScreenSubTitleStringId() {
            return finalScreenSubTitleStringId;
        }

        public int getFinalScreenUploadSuccessButtonStringId() {
            return finalScreenUploadSuccessButtonStringId;
        }

        public int getFinalizeSetupModalTitleStringId() {
            return finalizeSetupModalTitleStringId;
        }

        public int getSocialPersonalizeAddFamilyMessage() {
            return socialPersonalizeAddFamilyMessage;
        }

        public int getSocialPersonalizeAddPhotosToGroupMessage() {
            return socialPersonalizeAddPhotosToGroupMessage;
        }

        public int getSocialPersonalizeAddPhotosToAlbumMessage() {
            return socialPersonalizeAddPhotosToAlbumMessage;
        }

        public int getSocialPersonalizeConfirmationDailyMemoryPositiveMessage() {
            return socialPersonalizeConfirmationDailyMemoryPositiveMessage;
        }

        public int getSocialPersonalizeConfirmationSharingPositiveMessage() {
            return socialPersonalizeConfirmationSharingPositiveMessage;
        }

        public int getSocialPersonalizeConfirmationAddPhotosNegativeMessage() {
            return socialPersonalizeConfirmationAddPhotosNegativeMessage;
        }

        public int getSocialPersonalizeAddFamilyTitle() {
            return socialPersonalizeAddFamilyTitle;
        }

        public int getDeviceImageId() {
            return deviceImageId;
        }
    }
}

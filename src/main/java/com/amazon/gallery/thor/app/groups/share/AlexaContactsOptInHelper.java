package com.amazon.gallery.thor.app.groups.share;

import android.content.SharedPreferences;

import com.amazon.clouddrive.extended.model.Profile;
import com.amazon.gallery.thor.app.groups.model.GroupsDAO;

import io.reactivex.Single;

/**
 * Helper class to provide data for an Alexa Contact Opt-in
 */
public class AlexaContactsOptInHelper {

    private static final String ALEXA_CONTACTS_PREFERENCE_KEY = "alexaContactsPreference";
    private static final String ALEXA_CONTACTS_ELIGIBLE_KEY = "alexaContactsEligible";
    private static final String ALEXA_CONTACTS_MADE_CHOICE_KEY = "alexaContactsMadeChoice";

    public final GroupsDAO groupsDAO;
    public final SharedPreferences sharedPreferences;

    public AlexaContactsOptInHelper(GroupsDAO groupsDAO,
                                    SharedPreferences sharedPreferences) {
        this.groupsDAO = groupsDAO;
        this.sharedPreferences = sharedPreferences;
    }

    /**
     * Update the local cache with information contained within a {@link Profile}
     */
    public void updateCacheFromProfileResponse(Profile profileResponse) {

        // A null profile leaves the cached eligibility and preference unchanged.
        if (profileResponse == null) {
            return;
        }

        // Eligibility is true only when the capabilities list exists and holds this exact string.
        boolean alexaContactsEligible = profileResponse.getCapabilities() != null
                && profileResponse.getCapabilities().contains("ALEXA_CONTACTS_ELIGIBLE");

        // Missing preferences or contacts map means the user is treated as not yet having chosen.
        AlexaContactsPreference contactsPreference = AlexaContactsPreference.NONE;

        if (profileResponse.getPreferences() != null && profileResponse.getPreferences().getContacts() != null) {
            contactsPreference = AlexaContactsPreference.fromString(
                    profileResponse.getPreferences().getContacts().get("ALEXA"));
        }

        // Both values are written in one edit so readers never see one updated without the other;
        // apply() writes asynchronously.
        sharedPreferences.edit()
                .putBoolean(ALEXA_CONTACTS_ELIGIBLE_KEY, alexaContactsEligible)
                .putString(ALEXA_CONTACTS_PREFERENCE_KEY, contactsPreference.toString())
                .apply();
    }

    /**
     * Should the settings sub-section be displayed
     */
    public boolean shouldShowInSettings() {
        // Defaults to false, so before any profile is cached the section stays hidden.
        return sharedPreferences.getBoolean(ALEXA_CONTACTS_ELIGIBLE_KEY, false);
    }

    /**
     * Should the disclosure screen be shown
     *
     * @param checkForMadeChoice value whether to get model preference from an acceptance/
     *                           dismissal or an arbitrary read. For users just entering the opt-in
     *                           flow this value has no meaning, but for an account linked user
     *                           with better context this can mean a permanent dismissal.
     */
    public boolean shouldShowOptInOverlay(boolean checkForMadeChoice) {
        // All three must hold: no recorded choice when checking for one, eligible, and preference
        // still NONE.
        return (!checkForMadeChoice || !sharedPreferences.getBoolean(ALEXA_CONTACTS_MADE_CHOICE_KEY, false))
                && sharedPreferences.getBoolean(ALEXA_CONTACTS_ELIGIBLE_KEY, false)
                && getPreference() == AlexaContactsPreference.NONE;
    }

    /**
     * Should the opt-in prompt be displayed, which informs the user
     * they haven't taken action yet
     */
    public boolean shouldShowOptInIcon() {
        // Also shown for NO_SYNC, so the icon stays until the user turns sync on.
        return sharedPreferences.getBoolean(ALEXA_CONTACTS_ELIGIBLE_KEY, false)
                && getPreference() != AlexaContactsPreference.SYNC;
    }

    /**
     * Makes an update operation to the AlexaContactsPreference.
     * On success, it stores the preference locally and denotes that the user has made an affirmative/negative choice
     */
    public Single<Boolean> setPreferenceAsync(boolean syncContacts) {
        // regardless of what the call to set preference returns, recognize that we have seen this user at least once
        sharedPreferences.edit()
                .putBoolean(ALEXA_CONTACTS_MADE_CHOICE_KEY, true)
                .apply();

        // Only SYNC or NO_SYNC are sent; NONE cannot be set from here.
        AlexaContactsPreference newPreference = syncContacts ?
                AlexaContactsPreference.SYNC :
                AlexaContactsPreference.NO_SYNC;

        // The cache is refreshed only on success; on failure the stored preference is unchanged
        // but the made-choice flag stays set.
        return groupsDAO.patchAlexaContactsPreference(newPreference)
                .map((updateProfileResponse) -> {
                    updateCacheFromProfileResponse(updateProfileResponse);
                    // Reports the stored state after the server reply, not the requested value.
                    return getPreference() == AlexaContactsPreference.SYNC;
                });
    }

    /**
     * Retrieves this user's preference for Alexa Contacts
     */
    public AlexaContactsPreference getPreference() {
        // Unknown or missing stored strings read as NONE.
        return AlexaContactsPreference.fromString(
                sharedPreferences.getString(ALEXA_CONTACTS_PREFERENCE_KEY, AlexaContactsPreference.NONE.toString())
        );
    }
}

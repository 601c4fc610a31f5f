package com.amazon.gallery.thor.app.groups.share;

import java.util.Collections;
import java.util.Map;

/**
 * Collection of static types and convenience methods for communicating with the Profile Service
 * regarding Alexa Contacts preferences
 */
public enum AlexaContactsPreference {

    NONE, // user has not yet opted in
    NO_SYNC,  // disable alexa contacts
    SYNC; // enable alexa contacts

    /**
     * Converts a String value to a known {@link AlexaContactsPreference}.
     * If the param is null or unknown, the return value defaults to {@link #NONE}
     */
    public static AlexaContactsPreference fromString(String preference) {
        // valueOf would throw on null, so null is handled separately.
        if (preference == null) {
            return NONE;
        }

        try {
            return AlexaContactsPreference.valueOf(preference);
        } catch (IllegalArgumentException e) {
            return NONE;
        }
    }

    /**
     * Converts a {@link AlexaContactsPreference} type into a Map which can be sent to the Profile Service
     */
    public static Map<String, String> generateContactsPreferenceMap(final AlexaContactsPreference preference) {
        // NONE is never sent; callers get null instead of a map.
        if (preference == null || preference == NONE) {
            return null;
        } else {
            // The key "ALEXA" matches the one read back in updateCacheFromProfileResponse.
            return Collections.singletonMap("ALEXA", preference.name());
        }
    }
}

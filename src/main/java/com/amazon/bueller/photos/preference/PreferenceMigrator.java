/*
 * Moves stored preferences from the version recorded under VERSION_PREFERENCE up to
 * CURRENT_VERSION, then records CURRENT_VERSION. Each case handles one older version and falls
 * through to the next, so a store several versions behind runs every step in order. Only version 0
 * has work: album selections stored as object IDs are rewritten as node IDs in both the main and
 * the slideshow preference files.
 */
package com.amazon.bueller.photos.preference;

import android.content.Context;
import android.content.SharedPreferences;

import com.amazon.gallery.foundation.utils.log.GLogger;
import com.amazon.gallery.framework.model.ObjectID;
import com.amazon.mixtape.utils.IdUtils;

/**
 * Updates all shared preferences to next Preference Migration version.
 * A higher versionCode indicates a more updated application.
 *  Case 0: versionCode of zero represents a Preference version of the pre-migrator. An older version of Bueller.
 */
public class PreferenceMigrator {

    private static final String TAG = PreferenceMigrator.class.getSimpleName();
    public static String VERSION_PREFERENCE = "preferences_version_code"; // Preference used to store the migration version
    public static int CURRENT_VERSION = 1; // Must be increased when a new case is added. Represents the current version of migration.

    public static void updatePreferences(Context context) {

        SharedPreferences mainPreferences = context.getSharedPreferences("com.amazon.bueller.photos_preferences", Context.MODE_MULTI_PROCESS);
        // A missing key means the store predates the migrator, so it reads as 0 and gets the full
        // migration.
        int version = mainPreferences.getInt(VERSION_PREFERENCE, 0);

        // Cases have no break, so an older version runs every later case; any version that has no
        // case, including CURRENT_VERSION, lands on default and changes nothing.
        switch (version) {
            case 0: // Versions of preferences that don't have any variable for migration check.
                // In case zero, we are migrating preferences from any set of sharedPreferences that have the key album.
                // Making sure to migrate slideshow preferences.
                SharedPreferences slideshowPreferences = context.getSharedPreferences("com.amazon.bueller.photos.SLIDESHOW_PREFERENCE", Context.MODE_MULTI_PROCESS);

                SharedPreferences[] sharedPreferences = {mainPreferences, slideshowPreferences};
                for (SharedPreferences preferences : sharedPreferences) {

                    if (preferences != null && preferences.contains("key_album")) {
                        final String albumPreference = preferences.getString("key_album", "");
                        // Not migrating AMAZON_COLLECTION, 500MOSTRECENT and ALLPHOTOS
                        if (!albumPreference.isEmpty() && !(albumPreference.equals("AMAZON_COLLECTION") || albumPreference.equals("500MOSTRECENT") || albumPreference.equals("ALLPHOTOS"))) {
                            try {
                                ObjectID objId = ObjectID.parseString(albumPreference);
                                String nodeId = IdUtils.objectIdToNodeId(objId.getMostSignificantBits(), objId.getLeastSignificantBits());
                                preferences.edit().putString("key_album", nodeId).apply();
                            } catch (RuntimeException e) {
                                GLogger.wx(TAG, "Couldn't parse objectid", e);
                            }
                        }

                    }
                }
            default:
                break;
        }

        if (version == CURRENT_VERSION) {
            GLogger.i(TAG, String.format("SharedPreferences don't need to be migrated, at %d.", CURRENT_VERSION));
        } else {
            GLogger.i(TAG, String.format("SharedPreferences migrated from %d to %d.", version, CURRENT_VERSION));
        }
        // Written on every call, so work runs at most once per version; a stored version above
        // CURRENT_VERSION is overwritten with CURRENT_VERSION.
        mainPreferences.edit().putInt(VERSION_PREFERENCE, CURRENT_VERSION).apply();
    }
}

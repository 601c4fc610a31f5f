/*
 * Checks feature switches that are kept both in memory and in the "feature_manager" shared
 * preferences. Setting a switch writes it to the preference, and loadSetting reads the stored
 * booleans back. A string entry is not taken as a switch, and a later set overrides a loaded value
 * in memory and in the stored file.
 */
package com.amazon.gallery.foundation.utils.featuremanager;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class FeatureManagerTest {

    private final Context context = RuntimeEnvironment.getApplication();
    /**
     * The preferences file the manager writes. The tests read it to check writes and seed it
     * before loadSetting.
     */
    private final SharedPreferences prefs = context.getSharedPreferences("feature_manager", Context.MODE_PRIVATE);

    @Test
    public void aSwitchIsStoredAndReadBackAfterARestart() {
        // FeatureName can be given as a lambda, so its single abstract method returns the key.
        // Each test uses its own keys because the manager is called statically and its state may
        // carry over.
        FeatureName stored = () -> "storedSwitch";
        FeatureName neverSet = () -> "neverSetSwitch";

        // The two-argument form turns the switch on.
        FeatureManager.setFeatureEnabled(context, stored);

        assertTrue(FeatureManager.isFeatureEnabled(stored));
        assertTrue(prefs.getBoolean("storedSwitch", false));
        assertFalse(FeatureManager.isFeatureEnabled(neverSet));
    }

    @Test
    public void loadSettingTakesStoredSwitchesAndALaterSetWins() {
        FeatureName search = () -> "loadedSwitch";
        // commit writes synchronously, so loadSetting below sees both entries.
        prefs.edit().putBoolean("loadedSwitch", true).putString("notASwitch", "yes").commit();

        FeatureManager.loadSetting(context);
        assertTrue(FeatureManager.isFeatureEnabled(search));
        // The string-valued entry is not reported as an enabled switch.
        assertFalse(FeatureManager.isFeatureEnabled(() -> "notASwitch"));

        // Setting false after loading wins over the loaded true, both in memory and in the stored
        // preference.
        FeatureManager.setFeatureEnabled(context, search, false);
        assertFalse(FeatureManager.isFeatureEnabled(search));
        assertFalse(prefs.getBoolean("loadedSwitch", true));
    }
}

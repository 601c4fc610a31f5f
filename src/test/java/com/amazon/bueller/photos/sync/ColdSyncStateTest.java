/*
 * Checks ColdSyncState over the sync preferences file. An observer added with
 * registerColdSyncObserver hears only real changes to coldBootStatusV2, and after destroy the
 * state keeps its last value even when the preference changes.
 */
package com.amazon.bueller.photos.sync;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ColdSyncStateTest {

    /**
     * Robolectric gives each test a fresh application, so aFreshInstallStartsNotSynced sees no key
     * written by the other test.
     */
    private final SharedPreferences prefs = RuntimeEnvironment.getApplication()
            .getSharedPreferences("sync", Context.MODE_PRIVATE);

    @Test
    public void observersHearOnlyRealChangesOfTheColdBootFlag() {
        // Fixes the starting value before the state reads it.
        prefs.edit().putBoolean("coldBootStatusV2", false).commit();
        ColdSyncState state = new ColdSyncState(prefs);
        List<Boolean> heard = new ArrayList<>();
        state.registerColdSyncObserver(heard::add);

        // A write to another key sends the observer nothing.
        prefs.edit().putBoolean("otherKey", true).commit();
        prefs.edit().putBoolean("coldBootStatusV2", true).commit();
        // Writing the same true value again counts as no change.
        prefs.edit().putBoolean("coldBootStatusV2", true).commit();

        assertTrue(state.isColdSyncFinished());
        // Two writes of true produce a single notification.
        assertEquals(List.of(true), heard);

        state.destroy(prefs);
        prefs.edit().putBoolean("coldBootStatusV2", false).commit();
        // After destroy, the false write is not followed, so the state still reports true.
        assertTrue(state.isColdSyncFinished());
    }

    @Test
    public void aFreshInstallStartsNotSynced() {
        // With no key stored, cold sync counts as not finished.
        assertFalse(new ColdSyncState(prefs).isColdSyncFinished());
    }
}

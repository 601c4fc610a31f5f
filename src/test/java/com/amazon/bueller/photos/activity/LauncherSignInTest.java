/*
 * Starts the program without an account and checks how the launcher handles its add-account
 * request. The @Before method launches the launcher and captures the for-result intent it has to
 * start. Each test then delivers a result to the launcher: OK after signIn leads on to the cold
 * boot screen, and cancelled leaves the launcher finishing with no explicit screen started.
 */
package com.amazon.bueller.photos.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.provider.Settings;

import com.amazon.bueller.photos.GalleryApplication;
import com.amazon.bueller.photos.ProgramHost;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.shadows.ShadowActivity;

/**
 * A device whose setup registered no account: the launcher asks the platform's add-account screen
 * for one and goes on to the first sync or closes, as the platform answers.
 */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
@Config(shadows = {ProgramHost.HostContext.class, ProgramHost.HostJobScheduler.class})
public class LauncherSignInTest {

    // The launcher under test, kept so the add-account result can be delivered back to it.
    private Activity launcher;
    // The add-account intent the launcher asked for; receiveResult matches the result against this
    // intent, so it is the one passed back.
    private Intent addAccount;

    @Before
    public void launchWithoutAnAccount() {
        ProgramHost.start(false);
        // the onboarding answer has come and asks for no onboarding
        GalleryApplication.getTvAppComponent().getAccountPreferences().edit().putString("onboardingScreens", "").commit();
        launcher = ProgramHost.launch(LauncherActivityTest.launcherIntent());
        final ShadowActivity.IntentForResult asked = shadowOf(launcher).getNextStartedActivityForResult();
        assertNotNull("the launcher asked for no screen", asked);
        assertEquals(Settings.ACTION_ADD_ACCOUNT, asked.intent.getAction());
        addAccount = asked.intent;
    }

    @Test
    public void signedInTheProgramGoesOnToTheFirstSync() {
        // the platform's screen registers the account and answers
        ProgramHost.signIn();
        // The account is registered before the result arrives, so it already exists when the
        // launcher handles RESULT_OK.
        shadowOf(launcher).receiveResult(addAccount, Activity.RESULT_OK, null);
        final Intent[] next = new Intent[1];
        // Intents without a component are consumed and skipped, so the wait goes on until an
        // explicit screen has been started.
        ProgramHost.drive(() -> (next[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null
                && next[0].getComponent() != null, 15_000);
        assertNotNull("the launcher started nothing", next[0]);
        assertEquals(ColdBootActivity.class.getName(), next[0].getComponent().getClassName());
        assertTrue(launcher.isFinishing());
    }

    @Test
    public void cancelledTheLauncherCloses() {
        shadowOf(launcher).receiveResult(addAccount, Activity.RESULT_CANCELED, null);
        ProgramHost.run(1_000);
        assertTrue(launcher.isFinishing());
        final Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // A cancelled answer must start no explicit screen; an implicit intent with no component
        // is tolerated.
        assertTrue(String.valueOf(next), next == null || next.getComponent() == null);
    }
}

/*
 * Checks the parental PIN gate: application restrictions are set on the shadow
 * RestrictionsManager, the program is launched through its launcher activity, and the platform's
 * permission-response broadcast is sent by hand. restrict sets each named key to true,
 * launchFromTheLauncher starts LauncherActivity and runs for a while, and answerPin broadcasts a
 * bundle with a request id and a result. The tests then check whether the launcher finishes and
 * which activity starts next. The last test drives TvParentalControls' static setters and its
 * check directly.
 */
package com.amazon.bueller.photos.parentalcontrols;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.RestrictionsManager;
import android.os.Bundle;
import android.os.PersistableBundle;

import com.amazon.bueller.photos.GalleryApplication;
import com.amazon.bueller.photos.ProgramHost;
import com.amazon.bueller.photos.activity.ColdBootActivity;
import com.amazon.bueller.photos.activity.LauncherActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.experimental.LazyApplication;

/**
 * The parental PIN gate: the device's restrictions block the photos or app launches, and the
 * platform answers the PIN request with a permission response broadcast.
 */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
@Config(shadows = {ProgramHost.HostContext.class, ProgramHost.HostJobScheduler.class})
public class TvParentalControlsTest {

    // Set fresh in startProgram before each test.
    private Application app;

    @Before
    public void startProgram() {
        app = ProgramHost.start();
        GalleryApplication.getTvAppComponent().getAccountPreferences().edit()
                .putString("onboardingScreens", "").commit();
    }

    // Replaces the whole restriction bundle, so keys not passed are absent and a call with no
    // arguments blocks nothing.
    private void restrict(final String... blocks) {
        final Bundle restrictions = new Bundle();
        for (String block : blocks) {
            restrictions.putBoolean(block, true);
        }
        shadowOf((RestrictionsManager) app.getSystemService(Context.RESTRICTIONS_SERVICE))
                .setApplicationRestrictions(restrictions);
    }

    private Activity launchFromTheLauncher() {
        final Activity launcher = ProgramHost.launch(new Intent(Intent.ACTION_MAIN)
                .addCategory(Intent.CATEGORY_LAUNCHER)
                .setClassName("com.amazon.bueller.photos", LauncherActivity.class.getName()));
        // Gives the launch time to reach the PIN request before the tests check that nothing else
        // has started.
        ProgramHost.run(1_000);
        return launcher;
    }

    // Builds the bundle the platform would send; only a request id equal to
    // TvParentalControls.REQUEST_ID is acted on, as answersToOtherRequestsAreIgnored shows.
    private void answerPin(final String requestId, final int result) {
        final PersistableBundle response = new PersistableBundle();
        response.putString(RestrictionsManager.REQUEST_KEY_ID, requestId);
        response.putInt(RestrictionsManager.RESPONSE_KEY_RESULT, result);
        // setPackage keeps the broadcast to this program's own receivers.
        app.sendBroadcast(new Intent(RestrictionsManager.ACTION_PERMISSION_RESPONSE_RECEIVED)
                .setPackage(app.getPackageName())
                .putExtra(RestrictionsManager.EXTRA_RESPONSE_BUNDLE, response));
        // Lets the receiver handle the broadcast before the caller asserts.
        ProgramHost.run(1_000);
    }

    @Test
    public void blockedPhotosOpenOnlyAfterTheParentsPin() {
        restrict("PHOTOS_BLOCKED");
        final Activity launcher = launchFromTheLauncher();
        // While the PIN is outstanding, nothing has been started and the launcher stays open.
        assertNull(shadowOf(app).getNextStartedActivity());
        assertFalse(launcher.isFinishing());

        answerPin(TvParentalControls.REQUEST_ID, RestrictionsManager.RESULT_APPROVED);

        final Intent[] next = new Intent[1];
        // Polls up to the 15_000 limit for the next started activity.
        ProgramHost.drive(() -> (next[0] = shadowOf(app).getNextStartedActivity()) != null, 15_000);
        // Approval moves on to ColdBootActivity.
        assertEquals(ColdBootActivity.class.getName(), next[0].getComponent().getClassName());
    }

    @Test
    public void aDeniedPinClosesTheApp() {
        restrict("PHOTOS_BLOCKED");
        final Activity launcher = launchFromTheLauncher();
        answerPin(TvParentalControls.REQUEST_ID, RestrictionsManager.RESULT_DENIED);
        // Denial finishes the launcher without starting anything.
        assertTrue(launcher.isFinishing());
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    @Test
    public void answersToOtherRequestsAreIgnored() {
        restrict("PHOTOS_BLOCKED");
        final Activity launcher = launchFromTheLauncher();
        // An answer under another id leaves the launcher waiting, with nothing started.
        answerPin("some.other.REQUEST", RestrictionsManager.RESULT_APPROVED);
        assertFalse(launcher.isFinishing());
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    @Test
    public void aLaunchAlreadyPinProtectedIsNotAskedAgainButOtherLaunchesAre() {
        restrict("PASSWORD_PROTECT_APP_LAUNCH", "PHOTOS_BLOCKED");
        TvParentalControls.setCheckPermissionState(app, true);
        TvParentalControls.setAppLaunchedFromLauncherIcon(app, true);
        // With permission already checked and the launch made from the launcher icon, the gate is
        // skipped even though both blocks are set.
        assertFalse(TvParentalControls.shouldShowParentalControl(app));
        TvParentalControls.setAppLaunchedFromLauncherIcon(app, false);
        // Clearing only the launcher-icon flag brings the gate back.
        assertTrue(TvParentalControls.shouldShowParentalControl(app));
    }
}

/*
 * Checks which screen the launcher activity opens once start-up has settled, apart from the first
 * start. Each test starts the program and clears the onboarding list, then builds an intent
 * (launcherIntent, or by hand for the ad) and passes it to route, which launches it and hands back
 * the next activity intent started. The pre-home cases call firstSyncDone before routing, because
 * it marks the first sync complete and waits for the account features. The upsell test goes
 * further: it launches the pre-home intent itself, follows it to the upsell screen and fills in
 * that screen's email form.
 */
package com.amazon.bueller.photos.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import com.amazon.bueller.photos.GalleryApplication;
import com.amazon.bueller.photos.ProgramHost;
import com.amazon.bueller.photos.R;
import com.amazon.gallery.thor.dagger.TvAppComponent;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.experimental.LazyApplication;

/**
 * Where the launcher sends the user besides the first start (ProgramStartTest follows that one to
 * the cold boot screen).
 */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
@Config(shadows = {ProgramHost.HostContext.class, ProgramHost.HostJobScheduler.class, ProgramHost.HostWebView.class})
public class LauncherActivityTest {

    // The component of the application started in startProgram; each test reads the account
    // preferences and the sync manager from it.
    private TvAppComponent app;

    @Before
    public void startProgram() {
        ProgramHost.start();
        app = GalleryApplication.getTvAppComponent();
        // the onboarding answer has come and asks for no onboarding
        app.getAccountPreferences().edit().putString("onboardingScreens", "").commit();
    }

    // An explicit main/launcher intent aimed at LauncherActivity; it is package-visible so
    // LauncherSignInTest and ThisDayActivityTest launch the program the same way.
    static Intent launcherIntent() {
        return new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setClassName("com.amazon.bueller.photos", LauncherActivity.class.getName());
    }

    /** Launches the launcher with the intent and returns the activity it starts. */
    static Intent route(final Intent intent) {
        final Activity launcher = ProgramHost.launch(intent);
        // A one-element array, because the lambda can only capture effectively final locals and
        // still has to hand the started intent back.
        final Intent[] next = new Intent[1];
        // The condition both fetches and tests the intent, and getNextStartedActivity takes it off
        // the queue, so it is kept in next[0] instead of being fetched again afterwards.
        ProgramHost.drive(() -> (next[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null,
                15_000);
        assertNotNull("the launcher started nothing", next[0]);
        // The launcher only routes, so it has to be finishing itself once it has started the next
        // screen.
        assertTrue(launcher.isFinishing());
        return next[0];
    }

    /**
     * The first sync has completed and the account's features and onboarding, which the program
     * fetches then, have come; the onboarding has been seen.
     */
    private void firstSyncDone() {
        app.getSyncManager().setColdBootCompleted(true);
        // The features only arrive after the first sync, so the FAMILY_ARCHIVE key is awaited only
        // after cold boot has been marked complete.
        assertTrue(ProgramHost.drive(() -> app.getAccountPreferences().contains("FAMILY_ARCHIVE"), 15_000));
        // The same fetch also brings the onboarding answer, so the empty list is written again
        // afterwards to mark onboarding as seen.
        app.getAccountPreferences().edit().putString("onboardingScreens", "").commit();
    }

    @Test
    public void afterTheFirstSyncTheLauncherOpensPreHome() {
        firstSyncDone();
        assertEquals(PreHomeActivity.class.getName(), route(launcherIntent()).getComponent().getClassName());
    }

    @Test
    public void onboardingScreensLeftUnseenComeFirst() {
        // A non-empty JSON list of unseen screens makes the launcher choose onboarding over
        // pre-home, and the list has to arrive unchanged in the onboardingScreenJson extra.
        app.getAccountPreferences().edit().putString("onboardingScreens", "[\"album_0\"]").commit();
        final Intent next = route(launcherIntent());
        assertEquals(TvOnboardingActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("[\"album_0\"]", next.getStringExtra("onboardingScreenJson"));
    }

    @Test
    public void anAdOpensPreHomeAndTheFamilyOnlyWhereTheAccountHasIt() {
        firstSyncDone();
        // An ad-category intent with the family flag set; the flag only becomes the deep-link
        // extra when the account holds the family archive.
        final Intent ad = new Intent(Intent.ACTION_MAIN).addCategory("amazon.intent.category.AD")
                .setClassName("com.amazon.bueller.photos", LauncherActivity.class.getName())
                .putExtra("family", true);
        final Intent next = route(ad);
        assertEquals(PreHomeActivity.class.getName(), next.getComponent().getClassName());
        // the local server's account has the family archive
        assertTrue(next.getBooleanExtra("INTENT_EXTRA_DEEPLINK_TO_FAMILY", false));
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    @Config(qualifiers = "w960dp-h540dp-land-xhdpi")
    public void anEmptyLibraryAfterTheFirstSyncOpensTheUpsellThatSendsTheLinkByEmail() throws Exception {
        firstSyncDone();
        final Intent preHome = route(launcherIntent());
        // route only returns the intent the launcher started, so pre-home is launched here by hand
        // before following it.
        ProgramHost.launch(preHome);
        final Activity next = ProgramHost.follow(15_000);
        assertNotNull("the pre-home screen started nothing", next);
        assertEquals(UpsellActivity.class, next.getClass());

        // its send buttons show once the profile lookup and the learn-more page have answered
        final String byEmail = next.getString(R.string.adrive_gallery_upsell_send_via_email);
        // The result of drive is not checked; the next line repeats the condition so that a
        // failure prints the texts on screen.
        ProgramHost.drive(() -> ProgramHost.visibleTexts(next).contains(byEmail), 30_000);
        assertTrue("the upsell shows " + ProgramHost.visibleTexts(next), ProgramHost.visibleTexts(next).contains(byEmail));
        ProgramHost.record(next, 1);
        next.findViewById(R.id.send_by_existing_email_button).performClick();
        // The click moves focus into the address field, and the focused view is cast to EditText,
        // so focus landing anywhere else fails the test.
        final EditText address = (EditText) next.getWindow().getDecorView().findFocus();
        address.setText("someone@example.com");
        // The done action submits the address the way the keyboard's done key would.
        address.onEditorAction(EditorInfo.IME_ACTION_DONE);
        // The confirmation text is formatted with the entered address, so it only matches if that
        // same address was sent.
        final String sent = next.getString(R.string.adrive_gallery_upsell_email_confirmation, "someone@example.com");
        ProgramHost.drive(() -> ProgramHost.visibleTexts(next).contains(sent), 15_000);
        assertTrue("the upsell shows " + ProgramHost.visibleTexts(next), ProgramHost.visibleTexts(next).contains(sent));
        ProgramHost.record(next, 2);
    }
}

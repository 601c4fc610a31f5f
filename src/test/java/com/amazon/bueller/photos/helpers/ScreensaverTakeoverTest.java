/*
 * Drives the program under Robolectric to check the screensaver takeover prompt on the home
 * screen. A fake chooser service, bound through the shadow application, records each message code
 * it receives and replies on the message's replyTo with the same code. The prompt helper launches
 * the launcher and then home, and polls home's fragment manager until the tagged prompt is
 * resumed. The tests then check the prompt's class, its button words and what each click leads to.
 * The last test calls TakeoverChooserRequestHelper directly, editing the account and
 * takeover_chooser preferences to move the session number, the last display time and the display
 * count.
 */
package com.amazon.bueller.photos.helpers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.Messenger;
import android.os.RemoteException;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.amazon.bueller.photos.GalleryApplication;
import com.amazon.bueller.photos.ProgramHost;
import com.amazon.bueller.photos.R;
import com.amazon.bueller.photos.activity.DownloadAppActivity;
import com.amazon.bueller.photos.activity.HomeActivity;
import com.amazon.bueller.photos.activity.LauncherActivity;
import com.amazon.bueller.photos.activity.SetupScreensaverActivity;
import com.amazon.bueller.photos.fragment.DailyMemoriesPersonalizationPromptDialogFragment;
import com.amazon.bueller.photos.fragment.DownloadAppPersonalizationPromptDialogFragment;
import com.amazon.bueller.photos.fragment.ManualPersonalizationPromptDialogFragment;

import java.io.IOException;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.experimental.LazyApplication;

/**
 * In a session without the onboarding screens, the home screen asks the device's screensaver app
 * which takeover to show and shows its screensaver personalization prompt; the prompt waits out the
 * onboarding session and sixty days, and comes at most three times. Each prompt's buttons say what
 * they do; the download-app prompt leads through getting the app and setting up the screensaver.
 */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w960dp-h540dp-land-xhdpi", shadows = {ProgramHost.HostJobScheduler.class})
public class ScreensaverTakeoverTest {

    // Used in prompt both as the component of the intent to match and as the component the bind
    // reports.
    private static final ComponentName CHOOSER = new ComponentName("com.amazon.ftv.screensaver",
            "com.amazon.ftv.screensaver.app.services.TakeoverChooserService");

    /** What the device's screensaver app was asked, in order. */
    private final List<Integer> requests = new CopyOnWriteArrayList<>();

    /**
     * Starts a new session on a device whose screensaver app answers a registration and offers the
     * given takeover, and opens home. @return the prompt that home shows
     */
    private DialogFragment prompt(final Application app, final String takeoverType) {
        // The handler is on the main looper, so the fake answers only while that looper runs;
        // returning true marks each message handled.
        final Messenger chooser = new Messenger(new Handler(Looper.getMainLooper(), msg -> {
            // Codes are recorded before replying, so requests keeps arrival order; the first test
            // expects exactly [1, 3].
            requests.add(msg.what);
            // Each reply carries the request's own code; codes other than 3 and 4 get a reply with
            // no payload.
            final Message reply = Message.obtain(null, msg.what);
            // Code 3 is answered with the takeover type given to prompt, which picks the prompt
            // class: for example, DAILY_MEMORIES_TAKEOVER leads to
            // DailyMemoriesPersonalizationPromptDialogFragment.
            if (msg.what == 3) {
                final Bundle takeover = new Bundle();
                takeover.putString("key_remote_takeover_type", takeoverType);
                reply.obj = takeover;
            } else if (msg.what == 4) {
                final Bundle set = new Bundle();
                set.putBoolean("key_screensaver_set_success", true);
                reply.obj = set;
            }
            try {
                msg.replyTo.send(reply);
            } catch (RemoteException e) {
                // A failed send becomes an AssertionError, so the test fails at the broken reply
                // instead of waiting out a poll.
                throw new AssertionError(e);
            }
            return true;
        }));
        // Registered before the launches below, so any bind they make to CHOOSER receives the
        // fake's binder.
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(new Intent().setComponent(CHOOSER),
                CHOOSER, chooser.getBinder());

        // Entering through the launcher activity first is what starts the new session; home is
        // then opened explicitly on top.
        ProgramHost.launch(new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setClassName(app.getPackageName(), LauncherActivity.class.getName()));
        final HomeActivity home = (HomeActivity) ProgramHost.launch(new Intent(app, HomeActivity.class));
        // Drops the activities queued by these launches, so later checks of started activities see
        // only those started after the prompt shows.
        shadowOf(app).clearNextStartedActivities();

        // A one-element array lets the lambda hand back the fragment it found, because a lambda
        // captures only effectively final locals.
        final DialogFragment[] prompt = new DialogFragment[1];
        // Waiting for isResumed, and not just for the fragment to exist, ensures its dialog and
        // window are there before buttons reads them.
        assertTrue(ProgramHost.drive(() -> (prompt[0] = (DialogFragment) home.getSupportFragmentManager()
                .findFragmentByTag("personalization_takeover_fragment")) != null && prompt[0].isResumed(), 10_000));
        return prompt[0];
    }

    /** The words of the prompt's buttons, as its window shows them; saves its picture under target/screens/. */
    private static List<String> buttons(final DialogFragment prompt, final int step) throws IOException {
        // The step number tells apart pictures saved for the same prompt class; the picture is
        // saved before the words are read.
        ProgramHost.record(prompt.getDialog().getWindow(), prompt.getClass(), step);
        return ProgramHost.visibleTexts(prompt.getDialog().getWindow());
    }

    @Test
    public void aNewSessionsHomeShowsTheTakeoverTheScreensaverAppChooses() throws IOException {
        final Application app = ProgramHost.start();
        final DialogFragment prompt = prompt(app, "DEFAULT_TAKEOVER");
        assertTrue(prompt instanceof ManualPersonalizationPromptDialogFragment);
        // One exchange comes before the takeover type is asked for, and no code-4 message is sent
        // just because the prompt opens.
        assertEquals(List.of(1, 3), requests);
        // Showing the prompt once raises the stored count from its default 0 to 1.
        assertEquals(1, app.getSharedPreferences("takeover_chooser", Context.MODE_PRIVATE)
                .getInt("key_num_times_displayed", 0));
        assertEquals(List.of("Set as screensaver", "Not now"), buttons(prompt, 1));
    }

    @Test
    public void theDailyMemoriesPromptOffersDailyMemoriesOrChoosingPhotosAndSaysWhenTheyAreSet() throws IOException {
        final DialogFragment prompt = prompt(ProgramHost.start(), "DAILY_MEMORIES_TAKEOVER");
        assertTrue(prompt instanceof DailyMemoriesPersonalizationPromptDialogFragment);
        assertEquals(List.of("Use daily memories", "Choose photos", "Not now"), buttons(prompt, 1));
        // Taken before the click so the finished dialog can still be looked up on home afterwards.
        final HomeActivity home = (HomeActivity) prompt.requireActivity();

        // the screensaver app sets daily memories, and home says it is done
        prompt.getDialog().findViewById(R.id.dialog_action_hero).performClick();
        final DialogFragment[] finished = new DialogFragment[1];
        // The finished dialog is a separate fragment under its own tag on home, polled with a
        // 5_000 limit.
        assertTrue(ProgramHost.drive(() -> (finished[0] = (DialogFragment) home.getSupportFragmentManager()
                .findFragmentByTag("personalization_finished_takeover_fragment")) != null && finished[0].isResumed(), 5_000));
        assertEquals(List.of("Done"), buttons(finished[0], 2));
    }

    @Test
    public void theDownloadAppPromptLeadsThroughGettingTheAppAndSettingUpTheScreensaverBackToHome() throws IOException {
        final DialogFragment prompt = prompt(ProgramHost.start(), "DOWNLOAD_MOBILE_APP");
        assertTrue(prompt instanceof DownloadAppPersonalizationPromptDialogFragment);
        assertEquals(List.of("Get started", "Not now"), buttons(prompt, 1));
        final HomeActivity home = (HomeActivity) prompt.requireActivity();

        prompt.getDialog().findViewById(R.id.dialog_action_hero).performClick();
        // follow returns the next activity the program starts within the limit; here it must be
        // DownloadAppActivity.
        final Activity download = ProgramHost.follow(5_000);
        // The message shows what was started if the type does not match.
        assertTrue(String.valueOf(download), download instanceof DownloadAppActivity);
        // no spinner or failure until a link is sent
        assertEquals(List.of("Next", "Send a link by text"), ProgramHost.visibleTexts(download));
        ProgramHost.record(download, 2);
        // the text link opens the form for the phone number, whose field keeps its focus once laid out
        final TextView link = download.findViewById(R.id.text_link_button);
        link.performClick();
        // Running 500 lets layout and focus settle before the focused view is looked up.
        ProgramHost.run(500);
        final View field = download.getWindow().getDecorView().findFocus();
        assertTrue(String.valueOf(field), field instanceof EditText);
        // the keyboard's send action on an empty field sends nothing and shows the form's error
        final EditorInfo keyboard = new EditorInfo();
        // This call fills keyboard, and the later error check reads keyboard's extras; both sends
        // go through this one connection.
        final InputConnection input = field.onCreateInputConnection(keyboard);
        input.performEditorAction(EditorInfo.IME_ACTION_SEND);
        assertEquals("Enter a valid number or address.", keyboard.extras.getString("errorMessage"));
        // A null value means the sending state was never set, so the empty field started no send.
        assertNull(((DownloadAppActivity) download).viewModel.getIsSMSLinkSending().getValue());
        // a number the keyboard enters and sends goes to the local server, and the link can be sent again
        input.commitText("2065550100", 1);
        input.performEditorAction(EditorInfo.IME_ACTION_SEND);
        // The link's text turning to Send again marks a finished send.
        assertTrue(ProgramHost.drive(() -> "Send again".contentEquals(link.getText()), 10_000));

        download.findViewById(R.id.next_button).performClick();
        final Activity setup = ProgramHost.follow(5_000);
        assertTrue(String.valueOf(setup), setup instanceof SetupScreensaverActivity);
        assertEquals(List.of("Done"), ProgramHost.visibleTexts(setup));
        ProgramHost.record(setup, 3);
        setup.findViewById(R.id.next_button).performClick();
        // Done on the setup screen finishes it and leaves a result code and intent on its shadow.
        assertTrue(setup.isFinishing());
        // Robolectric does not hand results back by itself, so setup's result is delivered to
        // download here, matched by the intent download started.
        shadowOf(download).receiveResult(setup.getIntent(), shadowOf(setup).getResultCode(), shadowOf(setup).getResultIntent());
        assertTrue(download.isFinishing());
        // The chain unwinds to home: both pushed screens finish and home stays.
        assertFalse(home.isFinishing());
    }

    @Test
    public void theTakeoverWaitsOutTheOnboardingSessionAndSixtyDaysAndStopsAfterThree() {
        final Application app = ProgramHost.start();
        // Session numbers live in the account preferences, display counts and times in
        // takeover_chooser.
        final SharedPreferences account = GalleryApplication.getTvAppComponent().getAccountPreferences();
        final SharedPreferences takeovers = app.getSharedPreferences("takeover_chooser", Context.MODE_PRIVATE);
        final TakeoverChooserRequestHelper helper =
                new TakeoverChooserRequestHelper(Robolectric.buildActivity(Activity.class).get(), false);

        // The same number in both keys means onboarding was shown in the current session.
        account.edit().putLong("key_session_number", 4).putLong("onboarding_screens_displayed_session_number", 4).commit();
        assertTrue(helper.haveOnboardingScreensDisplayedThisSession());
        // Moving to session 5 leaves the onboarding record at 4, so this is a later session.
        account.edit().putLong("key_session_number", 5).commit();
        assertFalse(helper.haveOnboardingScreensDisplayedThisSession());

        // Nothing has been displayed yet, so prompting is allowed.
        assertTrue(helper.canPersonalizeThisSession());
        // Counts one display and stamps the current time, so the next check falls inside the
        // sixty-day wait.
        helper.increaseDisplayCountAndUpdateTimestamp();
        assertFalse(helper.canPersonalizeThisSession());
        // A stamp 61 days back is past the wait, so prompting is allowed again with a count of 1.
        takeovers.edit().putLong("key_last_display_timestamp", System.currentTimeMillis() - TimeUnit.DAYS.toMillis(61)).commit();
        assertTrue(helper.canPersonalizeThisSession());
        // At 3 displays prompting stops, even though the 61-day-old stamp is past the wait.
        takeovers.edit().putInt("key_num_times_displayed", 3).commit();
        assertFalse(helper.canPersonalizeThisSession());
    }
}

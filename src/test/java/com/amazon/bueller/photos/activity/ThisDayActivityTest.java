/*
 * Exercises the this-day screens with the day fixed through the override that the debug screen
 * writes, so the results do not follow the real calendar. debugBuild and releaseBuild set and
 * clear DebugAssert.isDebugBuild around each test. setThisDay writes the override before home
 * walks the program's screens, and the tests then open this-day from the home row, from the voice
 * intent, or after changing the day on the debug screen's spinners. The last test runs its own
 * local server over a copied library with one extra photo, to check that the current year is left
 * out of this-day. home is also used by the settings page tests.
 */
package com.amazon.bueller.photos.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Spinner;
import android.widget.TextView;

import com.amazon.bueller.photos.GalleryApplication;
import com.amazon.bueller.photos.ProgramHost;
import com.amazon.bueller.photos.R;
import com.amazon.gallery.foundation.utils.DebugAssert;
import com.amazon.gallery.framework.kindle.util.FTVIntentUtil;
import com.amazon.gallery.thor.app.ui.widget.DashboardRow;
import com.amazon.gallery.thor.thisday.ThisDayMetricsHelper;

import java.awt.image.BufferedImage;
import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.nio.file.Files;
import java.util.Calendar;
import java.util.TimeZone;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.imageio.ImageIO;

import org.apache.commons.io.FileUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.experimental.LazyApplication;

/**
 * "This day": the photos of the library's December 18 (2018, 2019 and 2020) and August 14 (2022).
 * The tests pick the day on the debug screen's This Day date, as a debug build does, so that they
 * don't depend on today's date.
 */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w960dp-h540dp-land-xhdpi",
        shadows = {ProgramHost.HostContext.class, ProgramHost.HostJobScheduler.class})
public class ThisDayActivityTest {

    @Before
    public void debugBuild() {
        // The override is the debug screen's, and it applies as in a debug build, so the static
        // flag is set before each test and cleared again in releaseBuild.
        DebugAssert.isDebugBuild = true;
    }

    @After
    public void releaseBuild() {
        DebugAssert.isDebugBuild = false;
    }

    /** Starts the program and follows it through its first sync to the home screen. */
    static HomeActivity home() {
        // An empty onboarding list keeps the launcher from turning off to onboarding screens.
        GalleryApplication.getTvAppComponent().getAccountPreferences().edit().putString("onboardingScreens", "").commit();
        Activity screen = ProgramHost.launch(LauncherActivityTest.launcherIntent());
        // At most six screens are followed after the launcher, and each step must start something;
        // if home is never reached, the cast below fails.
        for (int step = 0; !(screen instanceof HomeActivity) && step < 6; step++) {
            screen = ProgramHost.follow(60_000);
            assertNotNull("the program started no next screen", screen);
        }
        return (HomeActivity) screen;
    }

    // month takes Calendar's zero-based constants. The year stays the current one, and because
    // only year, month and day are set, the time of day is whatever the clock shows.
    private static void setThisDay(final int month, final int day) {
        final Calendar date = Calendar.getInstance();
        date.set(date.get(Calendar.YEAR), month, day);
        // The override is stored in milliseconds, and commit writes it synchronously so it is in
        // place before the screens read it.
        ProgramHost.start().getSharedPreferences("galleryKindleSharedPrefs", Context.MODE_PRIVATE).edit()
                .putLong("THIS_DAY_TIME_OVERRIDE", date.getTimeInMillis()).commit();
    }

    // Both halves of a press are dispatched, so a listener acting on either key down or key up
    // sees it.
    static void press(final Activity screen, final int keyCode) {
        screen.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, keyCode));
        screen.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, keyCode));
    }

    /** Waits until the screen's top bar counts the given number of items. */
    static boolean shows(final Activity screen, final int items) {
        // Builds the same plural text the top bar shows; for example, 3 picks the plural form for
        // three and formats it with "3".
        final String count = screen.getResources().getQuantityString(R.plurals.firetv_num_items, items, String.valueOf(items));
        return ProgramHost.drive(() -> ProgramHost.visibleTexts(screen).contains(count), 20_000);
    }

    @Test
    public void selectingAYearOnHomesThisDayRowShowsThatYearsPhotos() throws Exception {
        setThisDay(Calendar.DECEMBER, 18);
        final HomeActivity home = home();
        // Waits until the newest year's label shows on the row; the result is not checked, because
        // the assertions below fail anyway if the row never filled.
        ProgramHost.drive(() -> ProgramHost.visibleTexts(home).contains("2020"), 20_000);
        // the row comes first and its newest photo has the focus; the remote's select key
        assertEquals(0, home.dashboardView.getRowIndex(DashboardRow.RowType.ThisDay));
        // Focus on the carousel lands on the row's newest photo, and the center key then opens it.
        home.dashboardView.dashboardCarouselView.requestFocus();
        press(home, KeyEvent.KEYCODE_DPAD_CENTER);
        final Activity thisDay = ProgramHost.follow(10_000);
        assertEquals(ThisDayActivity.class, thisDay.getClass());
        // The packed day timestamp must name the newest earlier year's day; -1 stands in only when
        // the extra is missing.
        assertEquals(20201218, thisDay.getIntent().getIntExtra("thisDayTimeStamp", -1));
        assertTrue(ProgramHost.visibleTexts(thisDay).toString(), shows(thisDay, 1));
        ProgramHost.record(thisDay, 1);
    }

    @Test
    public void theVoiceRequestShowsThisDayOfEveryEarlierYear() {
        setThisDay(Calendar.DECEMBER, 18);
        home();
        final Activity thisDay = ProgramHost.launch(FTVIntentUtil.getThisDayActivityIntent(-1,
                ThisDayMetricsHelper.FireTvLaunchSource.THIS_DAY_VOICE));
        // December 18 of 2018, 2019 and 2020; not the library's other photos
        assertTrue(ProgramHost.visibleTexts(thisDay).toString(), shows(thisDay, 3));
    }

    @Test
    public void theDebugScreensThisDayDateDecidesThePhotos() {
        setThisDay(Calendar.DECEMBER, 18);
        home();
        final Activity debug = ProgramHost.launch(FTVIntentUtil.getDebugActivityIntent());
        // The month spinner's positions follow Calendar's zero-based months, and the day spinner
        // begins at day 1, so day d sits at position d - 1.
        spinner(debug, "Set Month (This Day)").setSelection(Calendar.AUGUST);
        // Lets each selection be handled before the next spinner changes.
        ProgramHost.run(200);
        spinner(debug, "Set Day of Month (This Day)").setSelection(14 - 1);
        ProgramHost.run(200);
        final Activity thisDay = ProgramHost.launch(FTVIntentUtil.getThisDayActivityIntent(-1,
                ThisDayMetricsHelper.FireTvLaunchSource.THIS_DAY_VOICE));
        // the two holiday photos of August 14, 2022
        assertTrue(ProgramHost.visibleTexts(thisDay).toString(), shows(thisDay, 2));
    }

    /** The spinner of the debug screen's option row with that description. */
    private static Spinner spinner(final Activity debug, final String description) {
        // Rows are matched on their description text. The spinner can sit anywhere under the value
        // frame, hence the recursive find.
        final ViewGroup options = debug.findViewById(R.id.optionsContainer);
        for (int i = 0; i < options.getChildCount(); i++) {
            final View row = options.getChildAt(i);
            if (description.equals(((TextView) row.findViewById(R.id.descriptionTextView)).getText().toString())) {
                return find(row.findViewById(R.id.valueFrame));
            }
        }
        throw new AssertionError("no option " + description);
    }

    // A depth-first search that returns the first Spinner, the view itself included, or null if
    // the subtree has none.
    private static Spinner find(final View view) {
        if (view instanceof Spinner) {
            return (Spinner) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                final Spinner found = find(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Test
    public void aPhotoOfThisDayInTheCurrentYearStaysOutOfThisDay() throws Exception {
        // a server of its own over a copy of the library with a photo (no date in it) of this year's December 18
        final File library = Files.createTempDirectory("this-day-library").toFile();
        // The local.server.library system property can point to another library; otherwise the
        // stubs path relative to the working directory is used.
        FileUtils.copyDirectory(new File(System.getProperty("local.server.library", "stubs/server/library")), library);
        final File photo = new File(library, "today.png");
        assertTrue(ImageIO.write(new BufferedImage(16, 24, BufferedImage.TYPE_INT_RGB), "png", photo));
        final Calendar date = Calendar.getInstance(TimeZone.getTimeZone("UTC"));
        date.set(date.get(Calendar.YEAR), Calendar.DECEMBER, 18, 12, 0, 0);
        // The file time is the photo's only source of a date, so it is set to midday UTC of this
        // year's day.
        assertTrue(photo.setLastModified(date.getTimeInMillis()));
        // Port 0 leaves the choice of a free port to the server, and its errors go to the test's
        // own stderr.
        final Process server = new ProcessBuilder("python3", "stubs/server/server.py", "--port", "0", "--quiet",
                "--library", library.getPath()).redirectError(ProcessBuilder.Redirect.INHERIT).start();
        // The previous endpoint is saved so the finally block can put it back for later tests.
        final String endpoint = System.getProperty("clouddrive.master.endpoint");
        try {
            // The first line the server prints has to carry the loopback host and port; the
            // captured digits become the endpoint's port.
            final Matcher port = Pattern.compile("127.0.0.1:(\\d+)/").matcher(
                    new BufferedReader(new InputStreamReader(server.getInputStream())).readLine());
            assertTrue(port.find());
            // The endpoint is switched before home walks the program's screens, so the first sync
            // talks to this server.
            System.setProperty("clouddrive.master.endpoint", "http://127.0.0.1:" + port.group(1) + "/drive/v1/");
            setThisDay(Calendar.DECEMBER, 18);
            final HomeActivity home = home();
            ProgramHost.drive(() -> ProgramHost.visibleTexts(home).contains("2020"), 20_000);
            // the row holds the earlier years only: its newest photo is still 2020's
            home.dashboardView.dashboardCarouselView.requestFocus();
            press(home, KeyEvent.KEYCODE_DPAD_CENTER);
            final Activity thisDay = ProgramHost.follow(10_000);
            // The same day as in the first test: the new photo in the current year did not become
            // the row's newest.
            assertEquals(20201218, thisDay.getIntent().getIntExtra("thisDayTimeStamp", -1));
        } finally {
            // Runs even when an assertion fails: the server is stopped, the endpoint restored and
            // the copy deleted.
            server.destroy();
            System.setProperty("clouddrive.master.endpoint", endpoint);
            FileUtils.deleteQuietly(library);
        }
    }
}

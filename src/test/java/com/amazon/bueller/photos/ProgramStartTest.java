package com.amazon.bueller.photos;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.KeyEvent;

import com.amazon.bueller.photos.activity.HomeActivity;
import com.amazon.bueller.photos.activity.LauncherActivity;
import com.amazon.bueller.photos.activity.TvOnboardingActivity;
import com.amazon.bueller.photos.activity.UpsellActivity;
import com.amazon.gallery.thor.app.ui.widget.DashboardRow;
import com.amazon.gallery.thor.app.ui.widget.DashboardView;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.experimental.LazyApplication;

/**
 * Starts the program as the device's launcher does and follows it screen by screen (onboarding,
 * first sync, pre-home) to the home screen, printing each screen's texts and saving its picture
 * under target/screens/. Needs the local server (README "Local server"):
 * {@code python3 stubs/server/server.py --port 8787 & mvn test -Dtest=ProgramStartTest}.
 */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w960dp-h540dp-land-xhdpi",
        shadows = {ProgramHost.HostContext.class, ProgramHost.HostJobScheduler.class})
public class ProgramStartTest {

    @Test
    public void theLauncherIntentReachesHomeShowingTheServersAlbums() throws Exception {
        ProgramHost.start();
        final Intent launcher = new Intent(Intent.ACTION_MAIN)
                .addCategory(Intent.CATEGORY_LAUNCHER)
                .setClassName("com.amazon.bueller.photos", LauncherActivity.class.getName());

        Activity screen = ProgramHost.launch(launcher);
        int step = 0;
        ProgramHost.record(screen, step);
        while (!(screen instanceof HomeActivity) && !(screen instanceof UpsellActivity) && step < 10) {
            if (screen instanceof TvOnboardingActivity) {
                // the user skips the onboarding with the remote's Back key
                ProgramHost.run(1_000);
                screen.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
                screen.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
            }
            screen = ProgramHost.follow(60_000);
            assertNotNull("the program started no next screen after step " + step, screen);
            ProgramHost.record(screen, ++step);
        }
        assertEquals(HomeActivity.class, screen.getClass());

        final List<String> albums = new ArrayList<>();
        for (File entry : new File(System.getProperty("local.server.library", "stubs/server/library")).listFiles()) {
            if (entry.isDirectory() && !entry.getName().startsWith(".")) {
                albums.add(entry.getName());
            }
        }
        // the albums row comes after the rows of photos and videos (and This Day, on a day of the library's
        // photos): the dashboard goes to it, as the remote's down key takes it there
        final DashboardView dashboard = ((HomeActivity) screen).dashboardView;
        ProgramHost.drive(() -> dashboard.getRowIndex(DashboardRow.RowType.Albums) >= 0, 30_000);
        dashboard.dashboardCarouselView.setSelection(dashboard.getRowIndex(DashboardRow.RowType.Albums));
        final Activity home = screen;
        ProgramHost.drive(() -> ProgramHost.visibleTexts(home).containsAll(albums), 30_000);
        ProgramHost.record(home, ++step);
        assertTrue("home shows " + ProgramHost.visibleTexts(home) + ", not the albums " + albums,
                ProgramHost.visibleTexts(home).containsAll(albums));
    }
}

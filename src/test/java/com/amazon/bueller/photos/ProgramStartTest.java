package com.amazon.bueller.photos;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityThread;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.os.Build;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;

import com.amazon.bueller.photos.activity.BrowseTest;
import com.amazon.bueller.photos.activity.FamilyVaultActivity;
import com.amazon.bueller.photos.activity.HomeActivity;
import com.amazon.bueller.photos.activity.LauncherActivity;
import com.amazon.bueller.photos.activity.ListGroupsActivity;
import com.amazon.bueller.photos.activity.PeopleActivity;
import com.amazon.bueller.photos.activity.PlacesActivity;
import com.amazon.bueller.photos.activity.PreHomeActivity;
import com.amazon.bueller.photos.activity.TvOnboardingActivity;
import com.amazon.bueller.photos.activity.UpsellActivity;
import com.amazon.gallery.thor.app.ui.widget.DashboardRow;
import com.amazon.gallery.thor.app.ui.widget.DashboardView;
import com.amazon.gallery.thor.dagger.TvAppComponent;
import com.amazon.tv.LauncherLibrary;
import com.amazon.tv.LauncherLibrarySettings;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.apache.commons.io.FileUtils;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.util.ReflectionHelpers;

/**
 * Starts the program as the device's launcher does and follows it screen by screen (onboarding,
 * first sync, pre-home) to the home screen, printing each screen's texts and saving its picture
 * under target/screens/; home's sections open, and the next launch shows the account's onboarding.
 * Needs the local server (README "Local server"):
 * {@code python3 stubs/server/server.py --port 8787 & mvn test -Dtest=ProgramStartTest}.
 */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w960dp-h540dp-land-xhdpi",
        shadows = {ProgramHost.HostContext.class, ProgramHost.HostJobScheduler.class, ProgramHost.HostWebView.class})
public class ProgramStartTest {

    private static final Intent LAUNCHER = new Intent(Intent.ACTION_MAIN)
            .addCategory(Intent.CATEGORY_LAUNCHER)
            .setClassName("com.amazon.bueller.photos", LauncherActivity.class.getName());

    private final List<Class<?>> screens = new ArrayList<>();
    private int step;

    /** Launches the program from the launcher and follows it to the home screen. */
    private Activity launchToHome() throws Exception {
        Activity screen = ProgramHost.launch(LAUNCHER);
        ProgramHost.record(screen, step);
        while (!(screen instanceof HomeActivity) && !(screen instanceof UpsellActivity) && screens.size() < 10) {
            if (screen instanceof TvOnboardingActivity) {
                // each page shows its album's photo, opaque and filling the page behind its texts; the user
                // goes on with Next to the last page and skips the onboarding there with the remote's Back key
                final TvOnboardingActivity onboarding = (TvOnboardingActivity) screen;
                for (int page = 0; page < onboarding.adapter.getCount(); page++) {
                    final int shown = page;
                    final ImageView photo = onboarding.adapter.backgroundView.get(page);
                    assertTrue("page " + page + " shows no photo", ProgramHost.drive(() -> onboarding.pager
                            .getCurrentItem() == shown && photo.getDrawable() != null && photo.getAlpha() == 1
                            && photo.getImageAlpha() == 255, 10_000));
                    ProgramHost.run(1_000);
                    ProgramHost.record(screen, ++step);
                    assertEquals(onboarding.pager.getWidth(), photo.getWidth());
                    assertEquals(onboarding.pager.getHeight(), photo.getHeight());
                    if (page < onboarding.adapter.getCount() - 1) {
                        ((View) photo.getParent()).findViewById(R.id.primary_button).performClick();
                    }
                }
                screen.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
                screen.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
            }
            screen = ProgramHost.follow(60_000);
            assertNotNull("the program started no next screen after step " + step, screen);
            screens.add(screen.getClass());
            ProgramHost.record(screen, ++step);
        }
        assertEquals(HomeActivity.class, screen.getClass());
        return screen;
    }

    @Test
    public void theLauncherIntentReachesHomeWhoseSectionsOpenOnTheServersAlbumsAndTheAccountsItems() throws Exception {
        ProgramHost.start();
        final Activity home = launchToHome();

        // the sections of the account's features, which the program fetched after the first sync
        final List<String> sections = Arrays.asList(home.getString(R.string.adrive_gallery_people_nav_item_text),
                home.getString(R.string.adrive_gallery_places_nav_item_text),
                home.getString(R.string.adrive_gallery_navigation_tab_sharing),
                home.getString(R.string.adrive_gallery_family_vault_nav_item_text));
        ProgramHost.drive(() -> ProgramHost.visibleTexts(home).containsAll(sections), 10_000);
        ProgramHost.record(home, ++step);
        assertTrue("home's navigation lists " + ProgramHost.visibleTexts(home) + ", not " + sections,
                ProgramHost.visibleTexts(home).containsAll(sections));

        // home's albums row shows the library's albums (its folders), and each section opens from its
        // navigation item on the library's items (stubs/server/library/.search.json): Ann and Ben, the
        // seaside, the family archive's garden photo
        final List<String> albums = new ArrayList<>();
        for (File entry : new File(System.getProperty("local.server.library", "stubs/server/library")).listFiles()) {
            if (entry.isDirectory() && !entry.getName().startsWith(".")) {
                albums.add(entry.getName());
            }
        }
        // the albums row comes after the rows of photos and videos (and This Day, on a day of the library's
        // photos): the dashboard goes to it, as the remote's down key takes it there
        final DashboardView dashboard = ((HomeActivity) home).dashboardView;
        ProgramHost.drive(() -> dashboard.getRowIndex(DashboardRow.RowType.Albums) >= 0, 30_000);
        dashboard.dashboardCarouselView.setSelection(dashboard.getRowIndex(DashboardRow.RowType.Albums));
        ProgramHost.drive(() -> ProgramHost.visibleTexts(home).containsAll(albums), 30_000);
        ProgramHost.record(home, ++step);
        assertTrue("home shows " + ProgramHost.visibleTexts(home) + ", not the albums " + albums,
                ProgramHost.visibleTexts(home).containsAll(albums));
        final PeopleActivity people = (PeopleActivity) BrowseTest.open(home, sections.get(0));
        assertTrue(ProgramHost.drive(() -> people.contentView.adapter.getItemCount() == 2, 15_000));
        ProgramHost.record(people, ++step);
        final PlacesActivity places = (PlacesActivity) BrowseTest.open(home, sections.get(1));
        assertTrue(ProgramHost.drive(() -> ProgramHost.visibleTexts(places).contains("Seaside"), 15_000));
        ProgramHost.record(places, ++step);
        final ListGroupsActivity groups = (ListGroupsActivity) BrowseTest.open(home, sections.get(2));
        // the groups that the server answers (other runs on the same server may have made some)
        assertTrue(ProgramHost.drive(() -> ProgramHost.visibleTexts(groups).contains(count(groups,
                groups.contentView.adapter.getItemCount())), 15_000));
        ProgramHost.record(groups, ++step);
        final FamilyVaultActivity family = (FamilyVaultActivity) BrowseTest.open(home, sections.get(3));
        assertTrue(ProgramHost.drive(() -> ProgramHost.visibleTexts(family).contains(count(family, 1)), 15_000));
        ProgramHost.record(family, ++step);
    }

    @Test
    public void aPhotoAddedToTheFamilyArchiveAfterTheFirstSyncShowsInTheFamilyVaultAfterTheNextSync() throws Exception {
        // a server of its own over a copy of the library, which the test changes
        final File library = Files.createTempDirectory("family-library").toFile();
        FileUtils.copyDirectory(new File(System.getProperty("local.server.library", "stubs/server/library")), library);
        final Process server = new ProcessBuilder("python3", "stubs/server/server.py", "--port", "0", "--quiet",
                "--library", library.getPath()).redirectError(ProcessBuilder.Redirect.INHERIT).start();
        final String endpoint = System.getProperty("clouddrive.master.endpoint");
        try {
            final Matcher port = Pattern.compile("127.0.0.1:(\\d+)/").matcher(
                    new BufferedReader(new InputStreamReader(server.getInputStream())).readLine());
            assertTrue(port.find());
            System.setProperty("clouddrive.master.endpoint", "http://127.0.0.1:" + port.group(1) + "/drive/v1/");
            ProgramHost.start();
            final Activity home = launchToHome();
            final String vault = home.getString(R.string.adrive_gallery_family_vault_nav_item_text);
            final Activity before = BrowseTest.open(home, vault);
            assertTrue(ProgramHost.drive(() -> ProgramHost.visibleTexts(before).contains(count(before, 1)), 15_000));

            // the user puts a new photo into the family archive (the garden photo with another checksum)
            final File facts = new File(library, ".search.json");
            final JSONObject search = new JSONObject(FileUtils.readFileToString(facts, StandardCharsets.UTF_8));
            search.getJSONArray("family").put("Family/porch.jpg");
            final File written = new File(library, ".search.json.new");
            FileUtils.writeStringToFile(written, search.toString(), StandardCharsets.UTF_8);
            Files.move(written.toPath(), facts.toPath(), StandardCopyOption.ATOMIC_MOVE);
            final byte[] photo = FileUtils.readFileToByteArray(new File(library, "Family/garden.jpg"));
            FileUtils.writeByteArrayToFile(new File(library, "Family/porch.jpg"), Arrays.copyOf(photo, photo.length + 1));
            final int items = FileUtils.listFiles(library, new String[] {"jpg", "png", "mp4"}, true).size();
            // the server reads its folder again at most once a second
            ProgramHost.run(1_500);
            final TvAppComponent app = GalleryApplication.getTvAppComponent();
            app.getSyncManager().scheduleForegroundSync();
            assertTrue(ProgramHost.drive(() -> app.getMediaItemDao().getAllItems().getMediaItems().size() == items
                    && !ProgramHost.isWorking(), 30_000));

            final Activity family = BrowseTest.open(home, vault);
            ProgramHost.drive(() -> ProgramHost.visibleTexts(family).contains(count(family, 2)), 15_000);
            ProgramHost.record(family, ++step);
            assertTrue(ProgramHost.visibleTexts(family).toString(),
                    ProgramHost.visibleTexts(family).contains(count(family, 2)));
            final Activity yours = BrowseTest.open(home, "Your photos");
            assertTrue(ProgramHost.drive(() -> ProgramHost.visibleTexts(yours).contains(count(yours, items)), 15_000));
        } finally {
            server.destroy();
            System.setProperty("clouddrive.master.endpoint", endpoint);
            FileUtils.deleteQuietly(library);
        }
    }

    private static String count(final Activity screen, final int items) {
        return screen.getResources().getQuantityString(R.plurals.firetv_num_items, items, String.valueOf(items));
    }

    /**
     * On the device the launcher (of this platform's target) holds the library settings, which the
     * program opens as it starts: a setting that the launcher makes reaches the program.
     */
    @Test
    public void aLibrarySettingThatTheDevicesLauncherMakesReachesTheProgram() throws Exception {
        final PackageInfo launcher = new PackageInfo();
        launcher.packageName = "com.amazon.tv.launcher";
        launcher.applicationInfo = new ApplicationInfo();
        launcher.applicationInfo.packageName = launcher.packageName;
        launcher.applicationInfo.targetSdkVersion = Build.VERSION.SDK_INT;
        launcher.applicationInfo.dataDir = Files.createTempDirectory("launcher").toString();
        final Context system = ((ActivityThread) RuntimeEnvironment.getActivityThread()).getSystemContext();
        shadowOf(system.getPackageManager()).installPackage(launcher);
        // a new process: the library is initialised afresh
        ReflectionHelpers.setStaticField(LauncherLibrary.class, "sContext", null);
        final Context app = ProgramHost.start();
        app.createPackageContext(launcher.packageName, 0).getSharedPreferences("launcher_library_settings",
                Context.MODE_PRIVATE).edit().putBoolean("navUpBehaviorIsBack", true).commit();
        assertTrue(LauncherLibrarySettings.getInstance().getNavUpBehaviorIsBack());
    }

    @Test
    public void theSecondLaunchShowsTheAccountsOnboardingOnceThenHome() throws Exception {
        ProgramHost.start();
        launchToHome();
        screens.clear();
        launchToHome();
        assertEquals(Arrays.asList(TvOnboardingActivity.class, PreHomeActivity.class, HomeActivity.class), screens);
    }
}

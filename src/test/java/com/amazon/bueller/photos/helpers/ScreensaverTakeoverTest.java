package com.amazon.bueller.photos.helpers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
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

import com.amazon.bueller.photos.GalleryApplication;
import com.amazon.bueller.photos.ProgramHost;
import com.amazon.bueller.photos.activity.HomeActivity;
import com.amazon.bueller.photos.activity.LauncherActivity;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.experimental.LazyApplication;

/**
 * In a session without the onboarding screens, the home screen asks the device's screensaver app
 * which takeover to show and shows its screensaver personalization prompt; the prompt waits out the
 * onboarding session and sixty days, and comes at most three times.
 */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
@Config(qualifiers = "w960dp-h540dp-land-xhdpi", shadows = {ProgramHost.HostJobScheduler.class})
public class ScreensaverTakeoverTest {

    private static final ComponentName CHOOSER = new ComponentName("com.amazon.ftv.screensaver",
            "com.amazon.ftv.screensaver.app.services.TakeoverChooserService");

    @Test
    public void aNewSessionsHomeShowsTheTakeoverTheScreensaverAppChooses() {
        final Application app = ProgramHost.start();
        // the screensaver app of the device: it answers a registration and offers its default
        // personalization takeover
        final List<Integer> requests = new CopyOnWriteArrayList<>();
        final Messenger chooser = new Messenger(new Handler(Looper.getMainLooper(), msg -> {
            requests.add(msg.what);
            final Message reply = Message.obtain(null, msg.what);
            if (msg.what == 3) {
                final Bundle takeover = new Bundle();
                takeover.putString("key_remote_takeover_type", "DEFAULT_TAKEOVER");
                reply.obj = takeover;
            }
            try {
                msg.replyTo.send(reply);
            } catch (RemoteException e) {
                throw new AssertionError(e);
            }
            return true;
        }));
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(new Intent().setComponent(CHOOSER),
                CHOOSER, chooser.getBinder());

        ProgramHost.launch(new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setClassName(app.getPackageName(), LauncherActivity.class.getName()));
        final HomeActivity home = (HomeActivity) ProgramHost.launch(new Intent(app, HomeActivity.class));

        assertTrue(ProgramHost.drive(() -> home.getSupportFragmentManager()
                .findFragmentByTag("personalization_takeover_fragment") != null, 10_000));
        assertEquals(List.of(1, 3), requests);
        assertEquals(1, app.getSharedPreferences("takeover_chooser", Context.MODE_PRIVATE)
                .getInt("key_num_times_displayed", 0));
    }

    @Test
    public void theTakeoverWaitsOutTheOnboardingSessionAndSixtyDaysAndStopsAfterThree() {
        final Application app = ProgramHost.start();
        final SharedPreferences account = GalleryApplication.getTvAppComponent().getAccountPreferences();
        final SharedPreferences takeovers = app.getSharedPreferences("takeover_chooser", Context.MODE_PRIVATE);
        final TakeoverChooserRequestHelper helper =
                new TakeoverChooserRequestHelper(Robolectric.buildActivity(Activity.class).get(), false);

        account.edit().putLong("key_session_number", 4).putLong("onboarding_screens_displayed_session_number", 4).commit();
        assertTrue(helper.haveOnboardingScreensDisplayedThisSession());
        account.edit().putLong("key_session_number", 5).commit();
        assertFalse(helper.haveOnboardingScreensDisplayedThisSession());

        assertTrue(helper.canPersonalizeThisSession());
        helper.increaseDisplayCountAndUpdateTimestamp();
        assertFalse(helper.canPersonalizeThisSession());
        takeovers.edit().putLong("key_last_display_timestamp", System.currentTimeMillis() - TimeUnit.DAYS.toMillis(61)).commit();
        assertTrue(helper.canPersonalizeThisSession());
        takeovers.edit().putInt("key_num_times_displayed", 3).commit();
        assertFalse(helper.canPersonalizeThisSession());
    }
}

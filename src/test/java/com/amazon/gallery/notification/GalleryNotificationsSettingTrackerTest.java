/*
 * Checks that the notification setting tracker reports and stores only changes of the system's
 * notification switch. A proxy profiler records each `trackEvent` call as its first two arguments
 * joined by a colon. The IO scheduler is swapped for a trampoline so the tracker's background work
 * runs inside each foreground call. The test then flips the shadow notification manager between
 * foreground calls.
 */
package com.amazon.gallery.notification;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.NotificationManager;
import android.content.Context;

import androidx.preference.PreferenceManager;

import com.amazon.gallery.foundation.metrics.Profiler;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class GalleryNotificationsSettingTrackerTest {

    private final Context context = RuntimeEnvironment.getApplication();
    private final List<String> events = new ArrayList<>();
    private Activity activity;
    private GalleryNotificationsSettingTracker tracker;

    @Before
    public void setUp() {
        // The tracker's IO work now runs on the calling thread; `tearDown` resets the hooks so
        // other tests get the real schedulers.
        RxJavaPlugins.setIoSchedulerHandler(scheduler -> Schedulers.trampoline());
        // A dynamic proxy stands in for the profiler interface. Every call returns null, which is
        // enough for the calls whose results go unused.
        Profiler profiler = (Profiler) Proxy.newProxyInstance(Profiler.class.getClassLoader(),
                new Class<?>[]{Profiler.class}, (proxy, method, args) -> {
                    if (method.getName().equals("trackEvent")) {
                        // For example, a call with the tracker's name and "OSNotificationsDenied"
                        // is recorded as
                        // "GalleryNotificationsSettingTracker:OSNotificationsDenied".
                        events.add(args[0] + ":" + args[1]);
                    }
                    return null;
                });
        tracker = new GalleryNotificationsSettingTracker(context, profiler);
        // A created activity is needed only as the argument of the foreground callback.
        activity = Robolectric.buildActivity(Activity.class).create().get();
    }

    @After
    public void tearDown() {
        RxJavaPlugins.reset();
    }

    private void setNotificationsEnabled(boolean enabled) {
        shadowOf((NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE))
                .setNotificationsEnabled(enabled);
    }

    @Test
    public void onlyAChangeOfTheOsSettingIsReportedAndRemembered() {
        setNotificationsEnabled(true);
        tracker.onApplicationForegrounded(activity);
        // With notifications on at the start, the first foreground reports nothing.
        assertEquals(List.of(), events);

        setNotificationsEnabled(false);
        tracker.onApplicationForegrounded(activity);
        // The second foreground with the same setting adds no event, so the list still has one
        // entry after two calls.
        tracker.onApplicationForegrounded(activity);
        assertEquals(List.of("GalleryNotificationsSettingTracker:OSNotificationsDenied"), events);
        // The read defaults to true, so the assertion passes only if the tracker wrote false to
        // this key.
        assertFalse(PreferenceManager.getDefaultSharedPreferences(context)
                .getBoolean("gallery_notification_setting", true));

        setNotificationsEnabled(true);
        tracker.onApplicationForegrounded(activity);
        // Turning the switch back on adds one "granted" event after the earlier "denied" one.
        assertEquals(List.of("GalleryNotificationsSettingTracker:OSNotificationsDenied",
                "GalleryNotificationsSettingTracker:OSNotificationsGranted"), events);
    }
}

/*
 * Sends the package-replaced broadcast, finds among the shadow alarm manager's alarms the one
 * whose saved intent action is the AppUpgradeNotificationService class name, and checks that it
 * triggers at 19:59 local time. It then fires that alarm and polls the shadow notification manager
 * until notification 92735 is posted with the upgrade title string.
 */
package com.amazon.bueller.photos.receivers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;

import com.amazon.bueller.photos.ProgramHost;
import com.amazon.bueller.photos.R;
import com.amazon.bueller.photos.service.AppUpgradeNotificationService;

import java.util.Calendar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.shadows.ShadowAlarmManager;

/**
 * The upgrade broadcast sets an alarm for the evening; when it fires, the upgrade notification is
 * posted.
 */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
@Config(shadows = {ProgramHost.HostContext.class, ProgramHost.HostJobScheduler.class})
public class AppUpgradeNotificationTest {

    @Test
    public void anUpgradeSetsAnEveningAlarmThatPostsTheUpgradeNotification() {
        final Application app = ProgramHost.start();
        // setPackage limits the broadcast to this program's receivers.
        app.sendBroadcast(new Intent(Intent.ACTION_MY_PACKAGE_REPLACED).setPackage(app.getPackageName()));
        // Gives the receiver time to schedule the alarm before the alarms are read.
        ProgramHost.run(200);

        final ShadowAlarmManager alarms = shadowOf(app.getSystemService(AlarmManager.class));
        ShadowAlarmManager.ScheduledAlarm upgrade = null;
        // Every scheduled alarm is scanned; if several match, the last one found is kept.
        for (ShadowAlarmManager.ScheduledAlarm alarm : alarms.getScheduledAlarms()) {
            final Intent intent = shadowOf(alarm.operation).getSavedIntent();
            if (AppUpgradeNotificationService.class.getName().equals(intent.getAction())) {
                upgrade = alarm;
            }
        }
        assertNotNull("no alarm for the upgrade notification", upgrade);
        // Calendar.getInstance uses the default time zone, so hour and minute are checked in local
        // time.
        final Calendar at = Calendar.getInstance();
        at.setTimeInMillis(upgrade.getTriggerAtMs());
        assertEquals(19, at.get(Calendar.HOUR_OF_DAY));
        assertEquals(59, at.get(Calendar.MINUTE));

        // Firing sends the alarm's pending intent.
        alarms.fireAlarm(upgrade);
        final NotificationManager notifications = app.getSystemService(NotificationManager.class);
        // Posting happens after the fired intent is handled, so the notification is polled for up
        // to the 10_000 limit.
        assertTrue(ProgramHost.drive(() -> shadowOf(notifications).getNotification(92735) != null, 10_000));
        final Notification posted = shadowOf(notifications).getNotification(92735);
        assertEquals(app.getString(R.string.adrive_gallery_upgrade_notification_title),
                shadowOf(posted).getContentTitle());
    }
}

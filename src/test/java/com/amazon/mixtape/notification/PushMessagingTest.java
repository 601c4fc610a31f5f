package com.amazon.mixtape.notification;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.NotificationManager;
import android.content.Intent;

import com.amazon.bueller.photos.ProgramHost;
import com.amazon.mixtape.configuration.MixtapeConfig;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.experimental.LazyApplication;

/**
 * Device messaging as the program receives it: a registration id makes this device's source a push
 * endpoint of the signed-in account (on the local server), and a message is shown as a notification,
 * tagged with its id as the inline reply dismisses it.
 */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
@Config(shadows = {ProgramHost.HostContext.class, ProgramHost.HostJobScheduler.class})
public class PushMessagingTest {

    private static Intent deviceMessaging(final Application app, final String action) {
        return new Intent("com.amazon.device.messaging.intent." + action)
                .addCategory(app.getPackageName())
                .setPackage(app.getPackageName());
    }

    @Test
    public void aDeviceMessagingRegistrationMakesTheSourceAPushEndpoint() {
        final Application app = ProgramHost.start();
        final String account = MixtapeConfig.getNotificationConfig().getAccountIdProvider().getCurrentAccountId().get();
        app.sendBroadcast(deviceMessaging(app, "REGISTRATION").putExtra("registration_id", "adm-registration-1"));

        assertTrue(ProgramHost.drive(() -> NotificationRegistrationService.isAccountRegistered(account)
                && !ProgramHost.isWorking(), 20_000));
        assertEquals("adm-registration-1", PushInfoCache.getRegistrationToken());
    }

    @Test
    public void aPushMessageIsShownAsANotification() {
        final Application app = ProgramHost.start();
        app.sendBroadcast(deviceMessaging(app, "RECEIVE").putExtra("default",
                "{\"id\": \"push-1\", \"title\": \"New photos\", \"body\": \"3 photos were added\"}"));

        final NotificationManager notifications = app.getSystemService(NotificationManager.class);
        assertTrue(ProgramHost.drive(() -> shadowOf(notifications).getNotification("push-1", 0) != null,
                10_000));
        assertEquals("New photos", shadowOf(shadowOf(notifications).getNotification("push-1", 0))
                .getContentTitle());
    }
}

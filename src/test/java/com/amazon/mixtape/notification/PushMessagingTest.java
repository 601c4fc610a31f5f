/*
 * Delivers device messaging intents to the running program by broadcast and checks what they
 * cause. A REGISTRATION intent must register the signed-in account and cache the token. A RECEIVE
 * intent whose default extra is a JSON message must become a notification tagged with the message
 * id. An inline reply sent through the notification's first action must remove it when the group
 * exists and leave it otherwise. replyToComment is shared by both reply tests and returns the
 * notification manager so each test can check the outcome.
 */
package com.amazon.mixtape.notification;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.RemoteInput;
import android.content.Intent;
import android.os.Bundle;

import com.amazon.bueller.photos.GalleryApplication;
import com.amazon.bueller.photos.ProgramHost;
import com.amazon.mixtape.configuration.MixtapeConfig;

import java.util.Locale;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.experimental.LazyApplication;

/**
 * Device messaging as the program receives it: a registration id makes this device's source a push
 * endpoint of the signed-in account (on the local server), and a message is shown as a notification,
 * tagged with its id as the inline reply dismisses it once the local server has taken the reply.
 */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
@Config(shadows = {ProgramHost.HostContext.class, ProgramHost.HostJobScheduler.class})
public class PushMessagingTest {

    // Builds a device messaging intent whose action ends in the given word, with the app's package
    // as both category and target package, so the broadcast goes to this program only.
    private static Intent deviceMessaging(final Application app, final String action) {
        return new Intent("com.amazon.device.messaging.intent." + action)
                .addCategory(app.getPackageName())
                .setPackage(app.getPackageName());
    }

    @Test
    public void aDeviceMessagingRegistrationMakesTheSourceAPushEndpoint() {
        final Application app = ProgramHost.start();
        // The account currently signed in; the registration is checked against this id.
        final String account = MixtapeConfig.getNotificationConfig().getAccountIdProvider().getCurrentAccountId().get();
        app.sendBroadcast(deviceMessaging(app, "REGISTRATION").putExtra("registration_id", "adm-registration-1"));

        // Waits up to 20 seconds for the account to be registered and the program to be idle, so
        // the token check below runs after all registration work.
        assertTrue(ProgramHost.drive(() -> NotificationRegistrationService.isAccountRegistered(account)
                && !ProgramHost.isWorking(), 20_000));
        assertEquals("adm-registration-1", PushInfoCache.getRegistrationToken());
    }

    @Test
    public void aPushMessageIsShownAsANotification() {
        final Application app = ProgramHost.start();
        // The message travels in the default extra as JSON, and its id becomes the notification's
        // tag.
        app.sendBroadcast(deviceMessaging(app, "RECEIVE").putExtra("default",
                "{\"id\": \"push-1\", \"title\": \"New photos\", \"body\": \"3 photos were added\"}"));

        final NotificationManager notifications = app.getSystemService(NotificationManager.class);
        // Notifications are looked up by tag and id 0, where the tag is the message id.
        assertTrue(ProgramHost.drive(() -> shadowOf(notifications).getNotification("push-1", 0) != null,
                10_000));
        assertEquals("New photos", shadowOf(shadowOf(notifications).getNotification("push-1", 0))
                .getContentTitle());
    }

    @Test
    public void aReplyToAGroupNotificationIsPostedAndDismissesIt() {
        final Application app = ProgramHost.start();
        // Creates a group whose name is made unique by nanoTime and blocks until its id is
        // available.
        final String group = GalleryApplication.getTvAppComponent().provideGroupsDAO()
                .createGroup(Locale.getDefault().toString(), "Cousins " + System.nanoTime(), null, null, null)
                .blockingFirst().getGroupId();
        final NotificationManager notifications = replyToComment(app, group, "push-2");
        // The tagged notification disappearing within ten seconds is the sign that the reply was
        // accepted.
        assertTrue(ProgramHost.drive(() -> shadowOf(notifications).getNotification("push-2", 0) == null, 10_000));
    }

    @Test
    public void aReplyThatTheServerRefusesLeavesTheNotification() {
        final Application app = ProgramHost.start();
        // This group id was never created, so the reply is refused.
        final NotificationManager notifications = replyToComment(app, "no-such-group", "push-3");
        // Runs for three seconds with no condition to wait on, since the expected outcome is that
        // nothing changes.
        ProgramHost.run(3_000);
        assertNotNull(shadowOf(notifications).getNotification("push-3", 0));
    }

    @Test
    public void anItemReactionWhoseUrlHasAHashInAnIdIsShown() {
        final Application app = ProgramHost.start();
        // The path segment o#1 holds a hash that a URI parser reads as the start of a fragment;
        // the message must still become a notification.
        app.sendBroadcast(deviceMessaging(app, "RECEIVE").putExtra("default", "{\"id\": \"push-4\", "
                + "\"title\": \"Ann commented\", \"body\": \"Nice\", \"notificationUrl\": "
                + "\"content://com.amazon.clouddrive/groups/g1/photos/o#1/n1/reactions/r1/\"}"));

        final NotificationManager notifications = app.getSystemService(NotificationManager.class);
        assertTrue(ProgramHost.drive(() -> shadowOf(notifications).getNotification("push-4", 0) != null,
                10_000));
    }

    /**
     * Shows a notification of a comment in the group, as a push message brings it, and replies to
     * it inline as the user does.
     */
    private static NotificationManager replyToComment(final Application app, final String group, final String id) {
        // The cover field is itself a JSON string, so its quotes are escaped twice, once for the
        // inner JSON and once for Java.
        app.sendBroadcast(deviceMessaging(app, "RECEIVE").putExtra("default", "{\"id\": \"" + id
                + "\", \"title\": \"Ann commented\", \"body\": \"What a day\", \"notificationUrl\": "
                + "\"content://com.amazon.clouddrive/groups/" + group + "/reactions/r1/\", "
                + "\"cover\": \"{\\\"nodeId\\\": \\\"n1\\\"}\"}"));
        final NotificationManager notifications = app.getSystemService(NotificationManager.class);
        assertTrue(ProgramHost.drive(() -> shadowOf(notifications).getNotification(id, 0) != null, 10_000));
        // The reply action is taken to be the notification's first action.
        final Notification.Action reply = shadowOf(notifications).getNotification(id, 0).actions[0];

        // Puts the reply text under the first remote input's result key and attaches it to a fresh
        // intent, as the system does when the user types a reply.
        final Bundle typed = new Bundle();
        typed.putCharSequence(reply.getRemoteInputs()[0].getResultKey(), "Lovely photos");
        final Intent answer = new Intent();
        RemoteInput.addResultsToIntent(reply.getRemoteInputs(), answer, typed);
        try {
            // Sends the action's pending intent with that intent as fill-in, so the typed results
            // reach the receiver.
            reply.actionIntent.send(app, 0, answer);
        } catch (PendingIntent.CanceledException e) {
            // A cancelled pending intent means the reply could not be sent, so the test fails
            // here.
            throw new AssertionError(e);
        }
        return notifications;
    }
}

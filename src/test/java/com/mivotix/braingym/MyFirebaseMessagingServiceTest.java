/*
 * Checks MyFirebaseMessagingService by starting it with MESSAGING_EVENT intents whose extras make
 * up the received message, then reading the shadow NotificationManager. An intent with a body
 * extra is a notification message; an intent without one carries only data.
 */
package com.mivotix.braingym;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import com.google.firebase.messaging.RemoteMessage;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MyFirebaseMessagingServiceTest {

    /**
     * Each call builds and starts a new service instance, and startCommand hands the intent's
     * extras on to onMessageReceived.
     */
    private static void deliver(String body) {
        Intent intent = new Intent("com.google.firebase.MESSAGING_EVENT").putExtra(RemoteMessage.EXTRA_BODY, body);
        Robolectric.buildService(MyFirebaseMessagingService.class, intent).create().startCommand(0, 1);
    }

    @Test
    public void eachMessageBecomesTheOneNotificationThatOpensTheApp() {
        NotificationManager manager = (NotificationManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.NOTIFICATION_SERVICE);
        deliver("Time to train");
        deliver("New level");

        // Two deliveries leave one notification, which holds the later text, so each message
        // replaces the one before it.
        assertEquals(1, shadowOf(manager).size());
        Notification notification = shadowOf(manager).getNotification(0);
        assertEquals("Brain Gym", notification.extras.getString(Notification.EXTRA_TITLE));
        assertEquals("New level", notification.extras.getString(Notification.EXTRA_TEXT));
        // The auto-cancel flag must be set, and the content intent must open SplashActivity.
        assertTrue((notification.flags & Notification.FLAG_AUTO_CANCEL) != 0);
        assertEquals(SplashActivity.class.getName(),
                shadowOf(notification.contentIntent).getSavedIntent().getComponent().getClassName());
    }

    @Test
    public void aDataOnlyMessageShowsNoNotification() {
        // This intent has only a level extra and no body, so the message has no notification and
        // nothing should be posted.
        Intent intent = new Intent("com.google.firebase.MESSAGING_EVENT").putExtra("level", "5");
        Robolectric.buildService(MyFirebaseMessagingService.class, intent).create().startCommand(0, 1);

        NotificationManager manager = (NotificationManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.NOTIFICATION_SERVICE);
        assertEquals(0, shadowOf(manager).size());
    }
}

// Stand-in for the Firebase Cloud Messaging client (not served here, and the push server can't be
// had): one received push message, whose notification body comes from the extra EXTRA_BODY. A
// message without that extra carries only data, and has no notification.
package com.google.firebase.messaging;

import android.os.Bundle;

public final class RemoteMessage {

    public static final String EXTRA_BODY = "gcm.notification.body";

    private final Notification notification;

    RemoteMessage(Bundle extras) {
        this.notification = extras.containsKey(EXTRA_BODY) ? new Notification(extras.getString(EXTRA_BODY)) : null;
    }

    /** Null for a data-only message. */
    public Notification getNotification() {
        return notification;
    }

    public static class Notification {

        private final String body;

        Notification(String body) {
            this.body = body;
        }

        public String getBody() {
            return body;
        }
    }
}

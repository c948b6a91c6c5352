// Stand-in for Firebase Cloud Messaging's RemoteMessage, built from the extras of the intent that
// delivers it. Convention of this stand-in: the string extras "gcm.notification.title" and
// "gcm.notification.body" form the notification payload (getNotification() is null when neither is
// there); every other string extra whose key does not start with "gcm." or "google." is a data entry.
package com.google.firebase.messaging;

import android.os.Bundle;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

public final class RemoteMessage {
    static final String KEY_TITLE = "gcm.notification.title";
    static final String KEY_BODY = "gcm.notification.body";

    private final Bundle bundle;
    private Notification notification;

    public RemoteMessage(Bundle bundle) {
        this.bundle = new Bundle(bundle);
    }

    public Notification getNotification() {
        if (notification == null && (bundle.getString(KEY_TITLE) != null || bundle.getString(KEY_BODY) != null)) {
            notification = new Notification(bundle.getString(KEY_TITLE), bundle.getString(KEY_BODY));
        }
        return notification;
    }

    public Map<String, String> getData() {
        Map<String, String> data = new LinkedHashMap<>();
        for (String key : bundle.keySet()) {
            String value = bundle.getString(key);
            // Keys such as "from", "message_type" and "collapse_key" count as data in this stub,
            // while the real getData() leaves them out as well.
            if (value != null && !key.startsWith("gcm.") && !key.startsWith("google.")) {
                data.put(key, value);
            }
        }
        return Collections.unmodifiableMap(data);
    }

    public static class Notification {
        private final String title;
        private final String body;

        Notification(String title, String body) {
            this.title = title;
            this.body = body;
        }

        public String getTitle() {
            return title;
        }

        public String getBody() {
            return body;
        }
    }
}

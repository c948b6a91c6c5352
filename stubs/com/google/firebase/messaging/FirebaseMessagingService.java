// Stand-in for Firebase Cloud Messaging's FirebaseMessagingService. There is no push server: a
// message is delivered by starting the service (startService) with an intent whose extras are the
// message (see RemoteMessage for which extras are the notification and which are data); the service
// calls onMessageReceived with it on the main thread and stops. An intent with the action
// "com.google.firebase.messaging.NEW_TOKEN" instead hands its "token" extra to onNewToken.
package com.google.firebase.messaging;

import android.app.Service;
import android.content.Intent;
import android.os.Bundle;
import android.os.IBinder;

public class FirebaseMessagingService extends Service {
    static final String ACTION_NEW_TOKEN = "com.google.firebase.messaging.NEW_TOKEN";
    static final String EXTRA_TOKEN = "token";

    public FirebaseMessagingService() {
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (intent != null) {
            if (ACTION_NEW_TOKEN.equals(intent.getAction())) {
                String token = intent.getStringExtra(EXTRA_TOKEN);
                if (token != null) {
                    onNewToken(token);
                }
            } else {
                Bundle extras = intent.getExtras();
                // Runs on the main thread here, whereas the real service calls onMessageReceived
                // on a background thread.
                onMessageReceived(new RemoteMessage(extras != null ? extras : new Bundle()));
            }
        }
        stopSelf(startId);
        return START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    /** Called for each message delivered to the service. */
    public void onMessageReceived(RemoteMessage remoteMessage) {
    }

    /** Called when the app's registration token is replaced. */
    public void onNewToken(String token) {
    }
}

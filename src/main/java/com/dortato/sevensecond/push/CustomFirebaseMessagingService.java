/*
 * Turns each incoming Firebase Cloud Messaging message that carries a notification payload into a
 * high-priority local notification whose tap opens SplashScreenActivity in a fresh task. Messages
 * without that payload are ignored. Every notification uses the fixed id 777, and the previous one
 * is cancelled first, so at most one of them is shown at a time.
 */
package com.dortato.sevensecond.push;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Intent;
import android.os.Bundle;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.dortato.sevensecond.R;
import com.dortato.sevensecond.ui.SplashScreenActivity;

import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;
import androidx.core.content.ContextCompat;

import kotlin.jvm.internal.Intrinsics;

public final class CustomFirebaseMessagingService extends FirebaseMessagingService {
   @Override
   public void onMessageReceived(RemoteMessage remoteMessage) {
      Intrinsics.checkNotNullParameter(remoteMessage, "remoteMessage");
      if (remoteMessage.getNotification() != null) {
         RemoteMessage.Notification notification = remoteMessage.getNotification();
         Intrinsics.checkNotNull(notification);
         Intrinsics.checkNotNullExpressionValue(notification, "remoteMessage.notification!!");
         NotificationManagerCompat notificationManager = NotificationManagerCompat.from(this);
         Intrinsics.checkNotNullExpressionValue(notificationManager, "NotificationManagerCompat.from(this)");
         Intent intent = new Intent(this, SplashScreenActivity.class);
         // NEW_TASK together with CLEAR_TASK removes any existing activities in the task, so a tap
         // restarts the app from the splash screen.
         intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
         // FLAG_IMMUTABLE matters because apps targeting Android 12 or later must give every
         // PendingIntent a mutability flag.
         PendingIntent pendingIntent = PendingIntent.getActivity(this, 0, intent, PendingIntent.FLAG_IMMUTABLE);
         // On Android 8 and later the notification only appears if a channel with this id has been
         // created.
         NotificationCompat.Builder builder = new NotificationCompat.Builder(this, this.getString(R.string.push_channel_id));
         builder.setSmallIcon(R.drawable.seven_push);
         builder.setContentTitle(notification.getTitle());
         builder.setContentText(notification.getBody());
         NotificationCompat.BigTextStyle bigTextStyle = new NotificationCompat.BigTextStyle();
         bigTextStyle.bigText(notification.getBody());
         builder.setStyle(bigTextStyle);
         builder.setPriority(NotificationCompat.PRIORITY_HIGH);
         builder.setContentIntent(pendingIntent);
         // The LED blinks 500 ms on and 1000 ms off; on Android 8 and later the channel's settings
         // decide lights, vibration and importance instead.
         builder.setLights(ContextCompat.getColor(this, R.color.yellow_winner), 500, 1000);
         builder.setColor(ContextCompat.getColor(this, R.color.black));
         // The pattern waits 500 ms, then vibrates for 500 ms.
         builder.setVibrate(new long[]{500L, 500L});
         builder.setColorized(true);
         builder.setAutoCancel(true);
         notificationManager.cancel(777);
         Notification builtNotification = builder.build();
         Bundle extras = builtNotification.extras;
         boolean useSideChannel = false;
         if (extras != null) {
            if (extras.getBoolean("android.support.useSideChannel")) {
               useSideChannel = true;
            }
         }

         if (useSideChannel) {
            notificationManager.notify(777, builtNotification);
         } else {
            notificationManager.notify(777, builtNotification);
         }
      }

   }

   @Override
   public void onNewToken(String value) {
      Intrinsics.checkNotNullParameter(value, "p0");
   }
}

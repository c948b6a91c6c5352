package com.dortato.sevensecond.push;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Intent;
import android.os.Bundle;

import b0.k.b.d;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.dortato.sevensecond.R;
import com.dortato.sevensecond.ui.SplashScreenActivity;

import w.i.b.i;
import w.i.b.j;
import w.i.b.n;
import w.i.c.a;

/**
 * Only messages carrying a notification payload produce output. Data-only messages are ignored.
 */
public final class CustomFirebaseMessagingService extends FirebaseMessagingService {
   @Override
   public void onMessageReceived(RemoteMessage remoteMessage) {
      d.e(remoteMessage, "remoteMessage");
      if (remoteMessage.getNotification() != null) {
         RemoteMessage.Notification notification = remoteMessage.getNotification();
         d.c(notification);
         d.d(notification, "remoteMessage.notification!!");
         n notificationManager = new n(this);
         d.d(notificationManager, "NotificationManagerCompat.from(this)");
         Intent intent = new Intent(this, SplashScreenActivity.class);
         // start in a new task, clearing any existing one
         intent.setFlags(268468224);
         // Every message uses request code 0 and an equal intent, so all posted notifications
         // share one PendingIntent.
         PendingIntent pendingIntent = PendingIntent.getActivity(this, 0, intent, 0);
         j builder = new j(this, this.getString(R.string.push_channel_id));
         builder.t.icon = R.drawable.seven_push;
         builder.e(notification.a);
         builder.d(notification.b);
         i bigTextStyle = new i();
         bigTextStyle.b(notification.b);
         builder.i(bigTextStyle);
         builder.i = 1;
         builder.f = pendingIntent;
         builder.g(a.a(this, R.color.yellow_winner), 500, 1000);
         builder.p = a.a(this, R.color.black);
         builder.t.vibrate = new long[]{500L, 500L};
         builder.m = true;
         builder.n = true;
         builder.c(true);
         // The id 777 is used in every cancel and post call here. Changing it in one place breaks
         // the pairing with the others.
         notificationManager.b.cancel(null, 777);
         Notification builtNotification = builder.a();
         Bundle extras = builtNotification.extras;
         // When extras is null, the direct posting branch is taken.
         boolean useSideChannel = false;
         if (extras != null) {
            if (extras.getBoolean("android.support.useSideChannel")) {
               useSideChannel = true;
            }
         }

         if (useSideChannel) {
            notificationManager.a(new n.a(notificationManager.a_4.getPackageName(), 777, null, builtNotification));
            notificationManager.b.cancel(null, 777);
         } else {
            notificationManager.b.notify(null, 777, builtNotification);
         }
      }

   }

   @Override
   public void i(String value) {
      d.e(value, "p0");
   }
}

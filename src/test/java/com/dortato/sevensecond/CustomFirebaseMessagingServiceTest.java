/*
 * Drives the push service in Robolectric by starting it with an intent whose string extras form
 * the message, then reads back what it posted from the shadow notification manager. deliver turns
 * alternating key/value strings into extras and runs create then startCommand. notifications()
 * reads the system service after each delivery. The first test checks the title, body and channel,
 * and that tapping the notification starts the splash in a new task. The second checks that a
 * data-only message posts nothing and that a later message replaces the shown one.
 */
package com.dortato.sevensecond;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import com.dortato.sevensecond.push.CustomFirebaseMessagingService;
import com.dortato.sevensecond.ui.SplashScreenActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNotificationManager;

/** A push message with a notification payload shows a notification that opens the splash. */
@RunWith(RobolectricTestRunner.class)
public class CustomFirebaseMessagingServiceTest {

    /** Delivers a message as the messaging stand-in does: the start intent's extras are the message. */
    private static void deliver(String... extras) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CustomFirebaseMessagingService.class);
        // Arguments are read in pairs, key then value, so callers must pass an even count or the
        // last key would index past the end.
        for (int i = 0; i < extras.length; i += 2) {
            intent.putExtra(extras[i], extras[i + 1]);
        }
        // The tests assert straight after this call without idling the looper, so the notification
        // is expected to be posted while the command is being handled.
        Robolectric.buildService(CustomFirebaseMessagingService.class, intent).create().startCommand(0, 1);
    }

    private static ShadowNotificationManager notifications() {
        Context context = RuntimeEnvironment.getApplication();
        // This is the shadow of the real system service, so size() and getNotification see
        // everything the service posted during the test.
        return shadowOf((NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE));
    }

    @Test
    public void notificationMessageShowsItsTextAndOpensSplash() throws Exception {
        deliver("gcm.notification.title", "Party tonight", "gcm.notification.body", "New challenges are waiting");

        assertEquals(1, notifications().size());
        // 777 is the id the notification is looked up under; the replacement test depends on every
        // message reusing it.
        Notification notification = notifications().getNotification(777);
        assertEquals("Party tonight", notification.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
        assertEquals("New challenges are waiting", notification.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        Context context = RuntimeEnvironment.getApplication();
        String channelId = context.getString(R.string.push_channel_id);
        assertEquals(channelId, notification.getChannelId());
        // The channel must also exist on the manager, not only be named on the notification.
        assertNotNull(((NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE)).getNotificationChannel(channelId));

        // Sending the PendingIntent starts its activity, which the application shadow then records
        // as the next started activity.
        notification.contentIntent.send();
        Intent opened = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(SplashScreenActivity.class.getName(), opened.getComponent().getClassName());
        // The flag is tested as a bit mask because other flags may be set alongside it.
        assertTrue((opened.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
    }

    @Test
    public void dataOnlyMessagePostsNothingAndANewMessageReplacesTheShownOne() {
        // "category" is not a notification key, so this message carries data only and posts
        // nothing.
        deliver("category", "mix");
        assertEquals(0, notifications().size());

        deliver("gcm.notification.title", "First", "gcm.notification.body", "one");
        deliver("gcm.notification.title", "Second", "gcm.notification.body", "two");

        // Two shown messages leave one entry: both use id 777, so the second replaces the first
        // and its texts are the ones read back.
        assertEquals(1, notifications().size());
        Notification notification = notifications().getNotification(777);
        assertEquals("Second", notification.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
        assertEquals("two", notification.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
    }
}

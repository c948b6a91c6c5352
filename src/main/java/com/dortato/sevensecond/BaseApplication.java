/*
 * Everything is built once in onCreate, before any activity runs. Other code then reads these
 * public fields directly, as the load tasks do through getBaseApplication().database. Until
 * onCreate has run, both fields are null.
 */
package com.dortato.sevensecond;

import android.app.Application;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.os.Build;

import androidx.room.Room;

import com.dortato.sevensecond.database.MyDatabase;
import com.dortato.sevensecond.ui.CrashActivity;
import com.dortato.sevensecond.ui.SplashScreenActivity;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;

import app.locale.CrashReporter;

import cat.ereza.customactivityoncrash.CustomActivityOnCrash;
import cat.ereza.customactivityoncrash.config.CaocConfig;

/**
 * Holds the app-wide database and the Firebase root reference, and installs crash reporting, the
 * crash screen and the push notification channel before any activity starts.
 */
public class BaseApplication extends Application {
    public MyDatabase database;
    public DatabaseReference fireChallenges;

    @Override
    public void onCreate() {
        super.onCreate();
        // Room only opens the file on the first query, so building it here costs little.
        this.database = Room.databaseBuilder(this, MyDatabase.class, "seven_second_database").build();
        // getReference() is called with no path, so this points at the root of the Firebase
        // Realtime Database.
        this.fireChallenges = FirebaseDatabase.getInstance().getReference();
        // CrashReporter receives the Crashlytics instance through a field accessed by its class
        // name, so the reporter can be reached without a Context.
        CrashReporter.crashReporter = FirebaseCrashlytics.getInstance();

        // Library manifests are not merged, so the library's init provider never runs and the
        // handler is installed here. An uncaught crash then opens CrashActivity, whose restart
        // button starts over from the splash.
        CustomActivityOnCrash.install(this);
        CaocConfig.Builder.create()
                .errorActivity(CrashActivity.class)
                .restartActivity(SplashScreenActivity.class)
                .apply();

        // From API 26 notifications posted to a channel that does not exist are dropped.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            String channelId = getString(R.string.push_channel_id);
            // The channel id doubles as the name users see, and IMPORTANCE_HIGH lets its
            // notifications make a sound and appear on screen. Creating a channel that already
            // exists does not reset its importance, so this can run on every launch.
            NotificationChannel channel = new NotificationChannel(channelId, channelId, NotificationManager.IMPORTANCE_HIGH);
            NotificationManager manager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
            manager.createNotificationChannel(channel);
        }
    }
}

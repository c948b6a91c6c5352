// Stand-in for Firebase Crashlytics' FirebaseCrashlytics: there is no report server here, so a
// recorded non-fatal exception is written to the log (tag "FirebaseCrashlytics") with the thread it
// was recorded on, the time and its stack trace.
package com.google.firebase.crashlytics;

import android.util.Log;

import java.util.Date;

public final class FirebaseCrashlytics {
    private static final String TAG = "FirebaseCrashlytics";

    private static FirebaseCrashlytics instance;

    private FirebaseCrashlytics() {
    }

    public static synchronized FirebaseCrashlytics getInstance() {
        if (instance == null) {
            instance = new FirebaseCrashlytics();
        }
        return instance;
    }

    public void recordException(Throwable throwable) {
        if (throwable == null) {
            Log.w(TAG, "A null value was passed to recordException. Ignoring.");
            return;
        }
        Log.e(TAG, "Non-fatal exception on thread \"" + Thread.currentThread().getName() + "\" at "
                + new Date(), throwable);
    }
}

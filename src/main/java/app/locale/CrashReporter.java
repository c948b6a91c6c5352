/*
 * Static entry point for sending non-fatal exceptions to Firebase Crashlytics.
 */
package app.locale;

import android.annotation.SuppressLint;
import android.content.Context;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

import java.util.Objects;

public final class CrashReporter {
    public static FirebaseCrashlytics crashReporter;

    @SuppressLint("StaticFieldLeak")
    public static CrashReporter instance;

    public CrashReporter(Context context) {
    }

    public static void reportException(Throwable e) {
        FirebaseCrashlytics firebaseCrashlytics = crashReporter;
        // crashReporter must be assigned before the first call. While it is null, this throws
        // NullPointerException and the exception is not reported.
        Objects.requireNonNull(firebaseCrashlytics);
        // hand the non-fatal report to the reporter's background worker
        firebaseCrashlytics.recordException(e);
    }
}

/*
 * Robolectric tests of crash handling. One test installs the app's crash handler by creating the
 * application afresh, crashes it, and follows the CrashActivity restart back to the splash. The
 * other checks that a reported exception reaches the log under the Crashlytics tag. Process ending
 * is replaced by a shadow that records the kill and throws ProcessEnded, so both the handler and
 * the restart button end with that exception instead of stopping the JVM. The default uncaught
 * handler is saved before each test and restored after it.
 */
package com.dortato.sevensecond;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Process;
import android.util.Log;
import android.view.View;
import android.widget.Button;

import app.locale.CrashReporter;

import cat.ereza.customactivityoncrash.CustomActivityOnCrash;
import cat.ereza.customactivityoncrash.config.CaocConfig;

import com.dortato.sevensecond.ui.CrashActivity;
import com.dortato.sevensecond.ui.SplashScreenActivity;

import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowProcess;

/**
 * An uncaught crash opens CrashActivity, whose restart button starts the app over from the
 * splash; reported exceptions go to Crashlytics.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = CrashActivityTest.ShadowEndingProcess.class)
public class CrashActivityTest {

    /** Thrown where the process would end, so the library's System.exit after killProcess never runs. */
    static final class ProcessEnded extends RuntimeException {
    }

    /** android.os.Process whose killProcess records the pid, as Robolectric's does, then ends the caller. */
    @Implements(Process.class)
    public static class ShadowEndingProcess extends ShadowProcess {
        @Implementation
        protected static void killProcess(int pid) {
            // Keeps Robolectric's record, so wasKilled finds the pid at the end of the crash test.
            ShadowProcess.killProcess(pid);
            throw new ProcessEnded();
        }
    }

    /**
     * The handler in place before the test, put back in tearDown.
     */
    private Thread.UncaughtExceptionHandler handlerBefore;

    @Before
    public void setUp() {
        handlerBefore = Thread.getDefaultUncaughtExceptionHandler();
    }

    @After
    public void tearDown() {
        Thread.setDefaultUncaughtExceptionHandler(handlerBefore);
    }

    @Test
    public void crashOpensCrashScreenWhoseRestartStartsOverFromSplash() {
        // The default handler is JVM-wide and may stay from an earlier test's app: start this app afresh.
        Thread.setDefaultUncaughtExceptionHandler(null);
        // A fresh default config, so settings from an earlier test are gone before app.onCreate
        // sets the app's own, checked below.
        CustomActivityOnCrash.setConfig(new CaocConfig());
        Application app = RuntimeEnvironment.getApplication();
        // Calling onCreate again registers the handler, which was cleared just above.
        app.onCreate();
        // A live activity, which the crash is then expected to finish.
        SplashScreenActivity splash = Robolectric.buildActivity(SplashScreenActivity.class).setup().get();

        Thread.UncaughtExceptionHandler handler = Thread.getDefaultUncaughtExceptionHandler();
        // Checked only by package, since the handler class belongs to the library.
        assertTrue(handler.getClass().getName().startsWith("cat.ereza.customactivityoncrash."));
        assertEquals(CrashActivity.class, CustomActivityOnCrash.getConfig().getErrorActivityClass());
        assertEquals(SplashScreenActivity.class, CustomActivityOnCrash.getConfig().getRestartActivityClass());

        // The handler ends in killProcess, so the shadow's ProcessEnded surfaces here after
        // CrashActivity has been started.
        assertThrows(ProcessEnded.class, () -> handler.uncaughtException(Thread.currentThread(), new IllegalStateException("boom")));

        assertTrue(splash.isFinishing());
        // CrashActivity is started from the application, not from the splash.
        Intent crashIntent = shadowOf(app).getNextStartedActivity();
        assertEquals(CrashActivity.class.getName(), crashIntent.getComponent().getClassName());

        // Built from the crash intent, as it would be delivered.
        CrashActivity crash = Robolectric.buildActivity(CrashActivity.class, crashIntent).setup().get();
        Button restart = crash.findViewById(R.id.restartButton);
        assertEquals(View.VISIBLE, restart.getVisibility());
        assertEquals(crash.getString(R.string.crash_restart), restart.getText().toString());

        // The restart also ends the process, through the same killProcess.
        assertThrows(ProcessEnded.class, restart::performClick);

        assertTrue(crash.isFinishing());
        Intent restarted = shadowOf(crash).getNextStartedActivity();
        assertEquals(SplashScreenActivity.class.getName(), restarted.getComponent().getClassName());
        // The restart clears the old task, so the splash starts with nothing under it.
        assertTrue((restarted.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);
        assertTrue(ShadowProcess.wasKilled(Process.myPid()));
    }

    @Test
    public void reportedExceptionGoesToCrashlytics() {
        Throwable reported = new Throwable("In app review Complete");

        CrashReporter.reportException(reported);

        // Robolectric keeps what Log received; the reporter must log exactly once, at error level,
        // with the same object.
        List<ShadowLog.LogItem> logs = ShadowLog.getLogsForTag("FirebaseCrashlytics");
        assertEquals(1, logs.size());
        assertEquals(Log.ERROR, logs.get(0).type);
        assertSame(reported, logs.get(0).throwable);
    }
}

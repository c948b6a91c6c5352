/*
 * Robolectric tests of the splash screen's first-run terms dialog. Each launch idles the main
 * looper until the splash's delayed step has run. The test then works the dialog's buttons and
 * checks the accepted flag in the "aam" preference file and which activity, if any, the splash
 * started. A flag committed before launch skips the dialog entirely.
 */
package com.dortato.sevensecond;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import com.dortato.sevensecond.ui.SplashScreenActivity;
import com.dortato.sevensecond.ui.menu.MainActivity;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** The splash asks for the terms on the first launch and goes straight to the menu later. */
@RunWith(RobolectricTestRunner.class)
public class SplashScreenActivityTest {

    private static SplashScreenActivity launchSplash() {
        SplashScreenActivity splash = Robolectric.buildActivity(SplashScreenActivity.class).setup().get();
        // 2200 ms of main-looper time lets the splash's delayed work run, which either shows the
        // terms dialog or goes to the menu.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2200));
        return splash;
    }

    @Test
    public void firstLaunchShowsTermsAndAcceptingOpensMenu() {
        SplashScreenActivity splash = launchSplash();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());

        dialog.findViewById(R.id.buttonPositive).performClick();
        // Idling runs whatever the click posted before the results are read.
        shadowOf(Looper.getMainLooper()).idle();

        Context context = RuntimeEnvironment.getApplication();
        // Accepting stores the flag as true; the later-launch test shows that this flag skips the
        // dialog.
        assertTrue(context.getSharedPreferences("aam", Context.MODE_PRIVATE).getBoolean("cxmzbvmcbzzxcnmbxzcbmc", false));
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }

    @Test
    public void decliningTermsClosesTheSplash() {
        SplashScreenActivity splash = launchSplash();
        Dialog dialog = ShadowDialog.getLatestDialog();

        dialog.findViewById(R.id.buttonNegative).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertFalse(dialog.isShowing());
        assertTrue(splash.isFinishing());
        // Declining finishes the splash without starting any activity and without writing the
        // flag, so a next launch would ask again.
        assertNull(shadowOf(splash).getNextStartedActivity());
        assertFalse(TestSupport.prefs().contains("cxmzbvmcbzzxcnmbxzcbmc"));
    }

    @Test
    public void laterLaunchGoesStraightToMenu() {
        Context context = RuntimeEnvironment.getApplication();
        // commit writes synchronously, so the flag is already stored when the splash reads it
        // during launch.
        context.getSharedPreferences("aam", Context.MODE_PRIVATE).edit().putBoolean("cxmzbvmcbzzxcnmbxzcbmc", true).commit();

        SplashScreenActivity splash = launchSplash();

        // Null means no dialog at all was shown during this test's launch.
        assertNull(ShadowDialog.getLatestDialog());
        assertEquals(MainActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }
}

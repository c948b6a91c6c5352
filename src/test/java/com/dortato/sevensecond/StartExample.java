/*
 * Runs the app's first launch inside Robolectric as a single JUnit test. main runs JUnitCore on
 * this class and turns the outcome into an exit code. start builds the splash, idles past its
 * delay, accepts the terms and builds whichever activity the splash then started. Each screen's
 * visible texts are printed by walking its view tree.
 */
package com.dortato.sevensecond;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dortato.sevensecond.ui.SplashScreenActivity;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.junit.runner.notification.Failure;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/**
 * The README's start example: Robolectric is the host. It launches the launcher activity through the
 * manifest's application, waits out the splash, accepts the terms on this first run, and prints each
 * screen it reaches.
 */
@RunWith(RobolectricTestRunner.class)
public class StartExample {

    public static void main(String[] args) {
        // Set before runClasses because Robolectric reads this property when it starts.
        System.setProperty("robolectric.usePreinstrumentedJars", "false");
        Result result = JUnitCore.runClasses(StartExample.class);
        for (Failure failure : result.getFailures()) {
            System.out.println(failure.getTrace());
        }
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    @Test
    public void start() {
        Activity splash = Robolectric.buildActivity(SplashScreenActivity.class).setup().get();
        print("Screen", splash.getClass().getSimpleName(), splash.getWindow().getDecorView());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2200));

        // A fresh Robolectric application has no stored acceptance, so the latest dialog is the
        // terms one.
        Dialog terms = ShadowDialog.getLatestDialog();
        print("Dialog", "terms", terms.getWindow().getDecorView());
        terms.findViewById(R.id.buttonPositive).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        Intent next = shadowOf(splash).getNextStartedActivity();
        // The next activity's class comes from the started intent, not from this code, so the
        // example follows wherever the splash leads.
        Activity menu = Robolectric.buildActivity(activityClass(next), next).setup().get();
        print("Screen", menu.getClass().getSimpleName(), menu.getWindow().getDecorView());
    }

    @SuppressWarnings("unchecked")
    private static Class<? extends Activity> activityClass(Intent intent) {
        try {
            // An intent naming a class that cannot be loaded ends the run with
            // IllegalStateException.
            return (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    private static void print(String kind, String name, View root) {
        StringBuilder texts = new StringBuilder();
        collectTexts(root, texts);
        // Output is a heading such as "== Screen: MainActivity" followed by each text on its own
        // indented line.
        System.out.println("== " + kind + ": " + name + texts);
    }

    private static void collectTexts(View view, StringBuilder texts) {
        // A view that is not VISIBLE is skipped together with all its children, so hidden parts of
        // a layout print nothing.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // Buttons are TextViews too, so their labels print; empty texts are left out.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.append("\n   ").append(((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collectTexts(group.getChildAt(i), texts);
            }
        }
    }
}

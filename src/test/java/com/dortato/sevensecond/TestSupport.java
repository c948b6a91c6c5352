/*
 * Static helpers shared by the Robolectric tests: the app's preference file, main-looper idling,
 * media info for playback, and a reset of lifecycle's cached view model factory.
 */
package com.dortato.sevensecond;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Looper;

import androidx.lifecycle.ViewModelProvider;

import java.lang.reflect.Field;
import java.time.Duration;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;

/** The host's part in the Robolectric tests: what a phone would provide, and waiting for the app. */
public final class TestSupport {
    private TestSupport() {
    }

    /** The app's preference file "aam". */
    public static SharedPreferences prefs() {
        return RuntimeEnvironment.getApplication().getSharedPreferences("aam", Context.MODE_PRIVATE);
    }

    /** Runs the main looper for the given time (posted and delayed work, animations). */
    public static void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** Lets MediaPlayer play any sound the app loads (the ding), as a device would. */
    public static void allowMediaPlayback() {
        // Every data source reports a 200 ms duration and prepares without delay; otherwise
        // ShadowMediaPlayer fails on a source it has no info for.
        ShadowMediaPlayer.setMediaInfoProvider(dataSource -> new ShadowMediaPlayer.MediaInfo(200, 0));
    }

    /**
     * Lifecycle's shared AndroidViewModelFactory keeps the first Application it was given; each
     * Robolectric test has its own, so a view model must be built with the current one.
     */
    public static void forgetSharedViewModelFactory() {
        try {
            // Clearing the private static sInstance makes the next request build a factory for the
            // current test's Application; a lifecycle library without that field ends in
            // IllegalStateException.
            Field instance = ViewModelProvider.AndroidViewModelFactory.class.getDeclaredField("sInstance");
            instance.setAccessible(true);
            instance.set(null, null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}

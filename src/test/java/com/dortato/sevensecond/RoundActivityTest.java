/*
 * Robolectric tests of the round-count screen. The first test reaches RoundActivity through the
 * intent CategoryActivity starts when its round row is clicked. It then presses plus and minus and
 * checks both the label and the int in the "aam" preference file. Finally it pauses and resumes
 * the category screen and drains the io rule before checking the shown count. The second test
 * starts RoundActivity directly and presses past both ends.
 */
package com.dortato.sevensecond;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import com.dortato.sevensecond.ui.menu.CategoryActivity;
import com.dortato.sevensecond.ui.menu.RoundActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** Minus and plus change the stored round count within 1..30; the category screen shows it. */
@RunWith(RobolectricTestRunner.class)
public class RoundActivityTest {

    /**
     * Preference key the stored count is read back under; a missing value reads as the default 0
     * passed in the assertions.
     */
    private static final String ROUNDS = "sdfvfdsvfdvdsaffsdagas";

    @Rule
    public final IoThread io = new IoThread();

    private static String rounds(Activity activity) {
        return ((TextView) activity.findViewById(R.id.roundValue)).getText().toString();
    }

    /**
     * Each click runs the view's listener synchronously, so the label and the stored value are
     * current when the loop returns.
     */
    private static void click(RoundActivity activity, int id, int times) {
        for (int i = 0; i < times; i++) {
            activity.findViewById(id).performClick();
        }
    }

    @Test
    public void roundsOpenedFromCategoryScreenStoreTheCountItShows() throws Exception {
        ActivityController<CategoryActivity> category = Robolectric.buildActivity(CategoryActivity.class).setup();
        // With a fresh preference file, the count starts at 7 on both screens.
        assertEquals("7", rounds(category.get()));
        category.get().findViewById(R.id.roundLayout).performClick();
        Intent next = shadowOf(category.get()).getNextStartedActivity();
        RoundActivity activity = Robolectric.buildActivity(RoundActivity.class, next).setup().get();
        assertEquals("7", rounds(activity));

        click(activity, R.id.roundPlus, 2);
        click(activity, R.id.roundMinus, 1);
        // Worked count: 7, plus twice gives 9, then minus once gives 8.
        assertEquals("8", rounds(activity));
        assertEquals(8, TestSupport.prefs().getInt(ROUNDS, 0));
        activity.findViewById(R.id.ok).performClick();
        assertTrue(activity.isFinishing());

        // The category screen was built while the count was 7; the resume and the io drain both
        // come before checking that it now shows 8.
        category.pause().resume();
        io.drain();
        assertEquals("8", rounds(category.get()));
    }

    @Test
    public void countStopsAtOneAndThirty() {
        RoundActivity activity = Robolectric.buildActivity(RoundActivity.class).setup().get();

        // From 7, six presses reach 1 and the seventh leaves it there.
        click(activity, R.id.roundMinus, 7);
        assertEquals("1", rounds(activity));
        assertEquals(1, TestSupport.prefs().getInt(ROUNDS, 0));

        // From 1, 29 presses reach 30 and the thirtieth press stays at 30.
        click(activity, R.id.roundPlus, 30);
        assertEquals("30", rounds(activity));
        assertEquals(30, TestSupport.prefs().getInt(ROUNDS, 0));
    }
}

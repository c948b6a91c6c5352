/*
 * Tests the built-in challenge tabs of the custom-game screen against the stored built-in table
 * and stored preferences. Each test commits its preferences under the three key constants before
 * the screen opens; CustomGameActivityTest reuses ADULT_OWNED. tab taps a tab button and idles the
 * looper. list finds a page's RecyclerView. builtIn reaches the DAO, whose calls always run
 * through offMain. The tests follow toggles into the table and across a reopened screen, the 18+
 * warning count, the pro pitch for free users, and how the add-default checkbox changes the
 * "chosen / total" counter.
 */
package com.dortato.sevensecond;

import static com.dortato.sevensecond.CustomAddFragmentTest.add;
import static com.dortato.sevensecond.CustomAddFragmentTest.app;
import static com.dortato.sevensecond.CustomAddFragmentTest.counter;
import static com.dortato.sevensecond.CustomAddFragmentTest.offMain;
import static com.dortato.sevensecond.CustomAddFragmentTest.openCustomGame;
import static com.dortato.sevensecond.CustomAddFragmentTest.text;
import static com.dortato.sevensecond.CustomAddFragmentTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.View;
import android.widget.CheckBox;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.dortato.sevensecond.database.gameChallengesActive.GameActiveChallenge;
import com.dortato.sevensecond.ui.menu.custom.CustomGameActivity;

import app.challenge.active.GameActiveChallengeDao;

import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** The built-in challenge tabs, the 18+ warning, the pro pitch, the add-default checkbox and the counter. */
@RunWith(RobolectricTestRunner.class)
public class CustomUsersFragmentTest {
    /**
     * These are stored preference keys. FREE committed as false gives the premium lists,
     * ADULT_OWNED as true lets the 18+ challenges count, and WARNINGS holds how many times the 18+
     * warning was accepted.
     */
    static final String FREE = "dsnknfdskfhdskjfkdsfkj";
    static final String ADULT_OWNED = "hgkjdfshkljdlkaslvnxzc";
    static final String WARNINGS = "dfsageryg6rtgregretgre";

    @Before
    public void setUp() {
        TestSupport.forgetSharedViewModelFactory();
    }

    static GameActiveChallengeDao builtIn() {
        return app().database.fireChallengeDao();
    }

    static void tab(CustomGameActivity custom, int id) {
        custom.findViewById(id).performClick();
        // 500 ms of looper time lets the pager switch pages and attach the page's fragment.
        TestSupport.idle(500);
    }

    static RecyclerView list(View page) {
        return page.findViewById(R.id.recyclerView);
    }

    @Test
    public void premiumListsComeFromTheCatalogAndTogglesAreStoredAndKept() {
        TestSupport.prefs().edit().putBoolean(FREE, false).commit();
        CustomGameActivity custom = openCustomGame();
        List<GameActiveChallenge> stored = offMain(() -> builtIn().getChallenges());
        // The table must hold rows, or the order and size checks below would prove nothing.
        assertFalse(stored.isEmpty());
        // Read before any toggle, so the later counter strings can be derived from these values.
        int chosen = custom.challengeCount;
        int total = custom.maxChallenges;

        tab(custom, R.id.adultChallenges);
        // The adultChallenges button selects pager page 1, whose list matches the stored
        // getChallenges rows in size.
        assertEquals(1, ((ViewPager) custom.findViewById(R.id.viewPager)).getCurrentItem());
        View page = custom.activeFragment.getView();
        assertEquals(View.GONE, page.findViewById(R.id.proLayout).getVisibility());
        assertEquals(stored.size(), list(page).getAdapter().getItemCount());
        GameActiveChallenge first = custom.activeChallenges.get(0);
        for (GameActiveChallenge challenge : stored) {
            // The first row is no greater than any stored challenge key, so the list starts with
            // the smallest one.
            assertTrue(first.challenge.compareTo(challenge.challenge) <= 0);
        }
        // The row shows the English text with each %s placeholder replaced by "...[random
        // player]".
        assertEquals(first.english.replace("%s", "...[random player]"), text(list(page).getChildAt(0), R.id.challengeDesc));

        list(page).getChildAt(0).performClick();
        // Polls the table until the first challenge is stored as inactive; the inner offMain keeps
        // each query off the main thread.
        waitFor(() -> offMain(() -> builtIn().getChallenges()).stream().anyMatch(c -> c.challenge.equals(first.challenge) && !c.isActive));
        // Switching one challenge off lowers only the chosen count, for example "40 / 60" becomes
        // "39 / 60".
        assertEquals((chosen - 1) + " / " + total, counter(custom));

        custom.finish();
        CustomGameActivity reopened = Robolectric.buildActivity(CustomGameActivity.class).setup().get();
        // The reopened screen loads asynchronously; reaching the old total signals that it has
        // finished.
        waitFor(() -> reopened.maxChallenges == total);
        assertEquals((chosen - 1) + " / " + total, counter(reopened));
        // The toggle survives the reopen because it was written to the table.
        assertFalse(reopened.activeChallenges.get(0).isActive);
        assertEquals(stored.size(), reopened.activeChallenges.size());
    }

    @Test
    public void freeUserSeesTheProPitchInsteadOfTheList() {
        // FREE is not committed here, and without it the screen treats the user as free.
        CustomGameActivity custom = openCustomGame();
        tab(custom, R.id.adultChallenges);
        View page = custom.activeFragment.getView();
        assertEquals(View.VISIBLE, page.findViewById(R.id.proLayout).getVisibility());
        assertEquals(View.GONE, list(page).getVisibility());

        page.findViewById(R.id.pro).performClick();
        TestSupport.idle(500);
        // The pro button shows a fragment tagged "ProSheet".
        assertNotNull(custom.getSupportFragmentManager().findFragmentByTag("ProSheet"));
    }

    @Test
    public void adultTabWarnsWhileTheCountIsBelowThreeAndCancelGoesBack() {
        // With two acceptances stored, the warning still shows, because it is shown while the
        // count is below three.
        TestSupport.prefs().edit().putInt(WARNINGS, 2).commit();
        CustomGameActivity custom = openCustomGame();
        ViewPager pager = custom.findViewById(R.id.viewPager);

        tab(custom, R.id.all18Challenges);
        Dialog warning = ShadowDialog.getLatestDialog();
        assertTrue(warning.isShowing());
        assertEquals(custom.getString(R.string.eight_love_desc), text(warning.getWindow().getDecorView(), R.id.dialogText));
        warning.findViewById(R.id.buttonNegative).performClick();
        TestSupport.idle(500);
        // Cancel sends the pager back to page 0 and leaves the stored count at 2.
        assertEquals(0, pager.getCurrentItem());
        assertEquals(2, TestSupport.prefs().getInt(WARNINGS, 0));

        tab(custom, R.id.all18Challenges);
        Dialog again = ShadowDialog.getLatestDialog();
        // The count is still 2, so the next tap builds a new dialog rather than reusing the first.
        assertTrue(again != warning && again.isShowing());
        again.findViewById(R.id.buttonPositive).performClick();
        TestSupport.idle(500);
        assertEquals(2, pager.getCurrentItem());
        // Accepting opens page 2 and raises the count from 2 to 3.
        assertEquals(3, TestSupport.prefs().getInt(WARNINGS, 0));
        // FREE is not committed as false in this test, so the 18+ page shows the pro pitch.
        assertEquals(View.VISIBLE, custom.adultFragment.getView().findViewById(R.id.proLayout).getVisibility());

        custom.finish();
        CustomGameActivity reopened = Robolectric.buildActivity(CustomGameActivity.class).setup().get();
        waitFor(() -> ((ViewPager) reopened.findViewById(R.id.viewPager)).getAdapter() != null);
        tab(reopened, R.id.all18Challenges);
        // At three acceptances no new dialog is created: the latest is still the accepted one, and
        // the pager goes straight to page 2.
        assertTrue(ShadowDialog.getLatestDialog() == again);
        assertEquals(2, ((ViewPager) reopened.findViewById(R.id.viewPager)).getCurrentItem());
    }

    @Test
    public void checkedCountsEveryBuiltInOneUncheckedOnlyTheChosenOnes() {
        TestSupport.prefs().edit().putBoolean(FREE, false).commit();
        CustomGameActivity custom = openCustomGame();
        int builtIn = custom.activeChallenges.size() + custom.adultChallenges.size();
        add(custom, "Sing a song loudly", "7");
        // The own challenge raises the total by one, to builtIn + 1.
        waitFor(() -> custom.maxChallenges == builtIn + 1);
        tab(custom, R.id.adultChallenges);
        list(custom.activeFragment.getView()).getChildAt(0).performClick();
        // For a premium user every built-in counts. With the own challenge that makes builtIn + 1
        // chosen, and switching one row off brings the count to builtIn.
        waitFor(() -> custom.challengeCount == builtIn);

        custom.findViewById(R.id.addDefault).performClick();
        assertTrue(((CheckBox) custom.findViewById(R.id.addCheckBox)).isChecked());
        // Checked, every built-in counts whatever its toggle, for example 60 built-ins plus one
        // own read "61 / 61".
        assertEquals((builtIn + 1) + " / " + (builtIn + 1), counter(custom));
        custom.findViewById(R.id.addDefault).performClick();
        // Unchecked, only the chosen ones count again: "60 / 61".
        assertEquals(builtIn + " / " + (builtIn + 1), counter(custom));

        tab(custom, R.id.addChallenge);
        list(custom.addFragment.getView()).getChildAt(0).findViewById(R.id.delete).performClick();
        // Deleting the only own challenge drops the total back to builtIn.
        waitFor(() -> custom.maxChallenges == builtIn);
        custom.findViewById(R.id.addDefault).performClick();
        // The third tap checks the box again, and with no own challenges the counter reads builtIn
        // on both sides, for example "60 / 60".
        assertEquals(builtIn + " / " + builtIn, counter(custom));
    }

    @Test
    public void adultOnesCountOnlyWhenOwned() {
        CustomGameActivity custom = openCustomGame();
        int plain = custom.activeChallenges.size();
        int adult = custom.adultChallenges.size();
        // For a free user the adult challenges are part of the total but not of the chosen count,
        // for example "30 / 50".
        assertEquals(plain + " / " + (plain + adult), counter(custom));
        custom.findViewById(R.id.addDefault).performClick();
        // Checking without ownership leaves the count unchanged.
        assertEquals(plain + " / " + (plain + adult), counter(custom));

        TestSupport.prefs().edit().putBoolean(ADULT_OWNED, true).commit();
        custom.findViewById(R.id.addCheckBox).performClick();
        // Once the preference says owned, a click on the checkbox recounts with the adult
        // challenges included, for example "50 / 50".
        assertEquals((plain + adult) + " / " + (plain + adult), counter(custom));
    }
}

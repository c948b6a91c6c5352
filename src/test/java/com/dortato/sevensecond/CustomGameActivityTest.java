/*
 * Exercises the custom-game screen and the game it launches, using helpers shared from
 * CustomAddFragmentTest. openWithFirstBuiltInOnly rewrites the stored built-in challenges so that
 * only the first of each list is active, keeps those lists in the plain and adult fields, and
 * builds a fresh screen that reads the rewritten flags. play taps play, checks the start intent
 * and builds the game from it. pool gathers every text the game can draw, so a test can compare it
 * with the challenges it expects.
 */
package com.dortato.sevensecond;

import static com.dortato.sevensecond.CustomAddFragmentTest.add;
import static com.dortato.sevensecond.CustomAddFragmentTest.app;
import static com.dortato.sevensecond.CustomAddFragmentTest.counter;
import static com.dortato.sevensecond.CustomAddFragmentTest.offMain;
import static com.dortato.sevensecond.CustomAddFragmentTest.openCustomGame;
import static com.dortato.sevensecond.CustomAddFragmentTest.ownList;
import static com.dortato.sevensecond.CustomAddFragmentTest.text;
import static com.dortato.sevensecond.CustomAddFragmentTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import androidx.viewpager.widget.ViewPager;

import com.dortato.sevensecond.database.gameChallengesActive.GameActiveChallenge;
import com.dortato.sevensecond.ui.game.GameActivity;
import com.dortato.sevensecond.ui.menu.custom.CustomGameActivity;

import app.category.Challenge;
import app.challenge.active.GameActiveChallengeDaoImpl;

import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Play needs five chosen challenges, then the game draws the chosen own and built-in ones. */
@RunWith(RobolectricTestRunner.class)
public class CustomGameActivityTest {
    /**
     * Filled by openWithFirstBuiltInOnly and read afterwards by the tests, so both stay null until
     * that helper has run.
     */
    private List<GameActiveChallenge> plain;
    private List<GameActiveChallenge> adult;

    @Before
    public void setUp() {
        TestSupport.allowMediaPlayback();
    }

    /**
     * Opens the custom game with only the first plain and the first 18+ built-in challenge switched
     * on, as a premium user would leave them by tapping the others off, then reopens the screen.
     */
    private CustomGameActivity openWithFirstBuiltInOnly() {
        // This first screen is finished so that the one built below is a fresh instance that reads
        // the flags written here.
        openCustomGame().finish();
        GameActiveChallengeDaoImpl dao = (GameActiveChallengeDaoImpl) app().database.fireChallengeDao();
        // Room rejects queries on the main thread, so the reads and writes go through offMain.
        offMain(() -> {
            plain = dao.getChallenges();
            adult = dao.getAdultChallenges();
            for (List<GameActiveChallenge> list : Arrays.asList(plain, adult)) {
                for (GameActiveChallenge challenge : list) {
                    // This is an identity comparison: only the element at index 0 stays active,
                    // and each challenge is written back through the update adapter.
                    challenge.isActive = challenge == list.get(0);
                    dao.updateAdapter.handle(challenge);
                }
            }
            return null;
        });
        CustomGameActivity custom = Robolectric.buildActivity(CustomGameActivity.class).setup().get();
        // The tests only read the counter and the lists once the pager has an adapter.
        waitFor(() -> ((ViewPager) custom.findViewById(R.id.viewPager)).getAdapter() != null);
        return custom;
    }

    /** Taps play, checks the game's start intent, and opens the game until its challenges are loaded. */
    private static GameActivity play(CustomGameActivity custom, boolean shuffle) {
        custom.findViewById(R.id.play).performClick();
        Intent intent = shadowOf(custom).getNextStartedActivity();
        assertEquals(GameActivity.class.getName(), intent.getComponent().getClassName());
        // The default passed to getBooleanExtra is the opposite of the expected value, so a
        // missing extra fails the check instead of passing by chance.
        assertEquals(2, intent.getIntExtra("CATEGORY_EXTRA", -1));
        assertEquals(shuffle, intent.getBooleanExtra("SHUFFLE_CUSTOM_WITH_GAME", !shuffle));
        // Tapping play must also finish the custom screen.
        assertTrue(custom.isFinishing());
        GameActivity game = Robolectric.buildActivity(GameActivity.class, intent).setup().get();
        // The pools that pool() reads are only filled once challengesLoaded is true.
        waitFor(() -> game.challengesLoaded);
        return game;
    }

    /** The English texts the game can draw from, whichever pool they are in. */
    private static Set<String> pool(GameActivity game) {
        Set<String> texts = new HashSet<>();
        for (Challenge challenge : game.usedChallengesOne) {
            texts.add(challenge.englishText);
        }
        for (Challenge challenge : game.usedChallengesTwo) {
            texts.add(challenge.englishText);
        }
        // The size check proves that no text appears twice across the two pools, so the set drops
        // nothing.
        assertEquals(game.usedChallengesOne.size() + game.usedChallengesTwo.size(), texts.size());
        return texts;
    }

    @Test
    public void playNeedsFiveChosenThenTheGameDrawsOnlyTheChosenOnes() {
        CustomGameActivity custom = openWithFirstBuiltInOnly();
        int total = plain.size() + adult.size();
        // Only the first plain challenge counts as chosen, because the 18+ one counts only when
        // owned. For example, 30 plain and 20 adult built-ins give "1 / 50".
        assertEquals("1 / " + total, counter(custom));

        custom.findViewById(R.id.play).performClick();
        // With fewer than five chosen, play shows the message formatted with 5 and starts nothing.
        assertEquals(String.format(custom.getString(R.string.custom_select_challenge), 5), text(custom.getWindow().getDecorView(), R.id.msg));
        assertNull(shadowOf(custom).getNextStartedActivity());

        String[] own = {"Sing a song loudly", "Dance without music", "Whistle a tune", "Hop on one leg", "Clap ten times"};
        for (int i = 0; i < own.length; i++) {
            add(custom, own[i], "7");
            int added = i + 1;
            // Each own challenge must appear in the list before the next is added, so the rows
            // keep their order and row 0 holds own[0].
            waitFor(() -> ownList(custom).getAdapter().getItemCount() == added);
        }
        // Tapping row 0 switches own[0] off, which leaves four own challenges plus the first plain
        // one: five chosen.
        ownList(custom).getChildAt(0).performClick();
        waitFor(() -> custom.challengeCount == 5);
        // The total grows by the five own challenges, for example 50 + 5 = 55.
        assertEquals("5 / " + (total + 5), counter(custom));

        GameActivity game = play(custom, false);
        // The game draws exactly the chosen ones. The first adult challenge is absent because the
        // 18+ set is not owned here.
        assertEquals(new HashSet<>(Arrays.asList(own[1], own[2], own[3], own[4], plain.get(0).english)), pool(game));
    }

    @Test
    public void checkedTheGameDrawsEveryBuiltInOneAndTheOwnedAdultOnes() {
        // Marking the 18+ set as owned makes the adult built-ins count and lets the game draw
        // them.
        TestSupport.prefs().edit().putBoolean(CustomUsersFragmentTest.ADULT_OWNED, true).commit();
        CustomGameActivity custom = openWithFirstBuiltInOnly();
        custom.findViewById(R.id.addDefault).performClick();
        int total = plain.size() + adult.size();
        // The checkbox counts every built-in whatever its stored toggle, for example "50 / 50".
        assertEquals(total + " / " + total, counter(custom));

        // With the box checked, the game is told to shuffle the custom challenges with the game's
        // own.
        GameActivity game = play(custom, true);
        Set<String> expected = new HashSet<>();
        for (GameActiveChallenge challenge : plain) {
            expected.add(challenge.english);
        }
        for (GameActiveChallenge challenge : adult) {
            expected.add(challenge.english);
        }
        assertEquals(expected, pool(game));
        // The game keeps running with the full built-in pool.
        assertFalse(game.isFinishing());
    }
}

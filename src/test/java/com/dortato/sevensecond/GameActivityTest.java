/*
 * Runs whole games through GameActivity with players stored in Room. RxJava's computation
 * scheduler is routed to the timers field, and play advances it together with the main looper in
 * 50 ms steps, so countdowns and delayed card changes can be stepped exactly. launch builds a game
 * from an intent and waits until its challenges are loaded and the start button exists. card finds
 * the shown challenge fragment by its tag, and show forces a given player and challenge onto it.
 * The tests span a full game through to the summary, filtering, pools, redraws, opponents, sound,
 * back and a one-pool game.
 */
package com.dortato.sevensecond;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.dortato.sevensecond.database.addedChallenge.AddedChallenge;
import com.dortato.sevensecond.database.players.Player;
import com.dortato.sevensecond.ui.game.GameActivity;
import com.dortato.sevensecond.ui.game.GameSummaryActivity;
import com.dortato.sevensecond.ui.menu.CategoryActivity;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.TestScheduler;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import app.category.Challenge;
import app.challenge.added.AddedChallengeDaoImpl;
import app.player.PlayerDaoImpl;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowMediaPlayer;

/** A game deals a challenge card per turn, counts the points, shows ads and ends on the summary. */
@RunWith(RobolectricTestRunner.class)
public class GameActivityTest {
    /**
     * These are stored preference keys: ROUNDS holds the number of rounds played, and SOUND,
     * committed as false, turns the ding off.
     */
    private static final String ROUNDS = "sdfvfdsvfdvdsaffsdagas";
    private static final String SOUND = "sfvxvdfbsdbbdsbbbdsbbb";

    /** The countdown's RxJava timers run on this clock; play() moves it along with the looper's. */
    private final TestScheduler timers = new TestScheduler();

    @Before
    public void setUp() {
        TestSupport.allowMediaPlayback();
        // Every computation scheduler resolves to this one TestScheduler, so timers move only when
        // play advances it.
        RxJavaPlugins.setComputationSchedulerHandler(scheduler -> timers);
    }

    @After
    public void tearDown() {
        RxJavaPlugins.reset();
    }

    @Test
    public void gamePlaysFromCategoryToSummary() throws Exception {
        storePlayers("Ann:F", "Bob:M");
        // Four rounds, committed before the menu and the game read the preference.
        TestSupport.prefs().edit().putInt(ROUNDS, 4).commit();
        CategoryActivity menu = Robolectric.buildActivity(CategoryActivity.class).setup().get();
        // The menu has read both stored players once playerCount reaches 2.
        waitFor(() -> menu.playerCount == 2);
        RecyclerView categories = menu.findViewById(R.id.categoryRecyclerView);
        // Card 0 of the category list starts the game; its start intent is picked up and launched.
        categories.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.card).performClick();
        GameActivity game = launch(shadowOf(menu).getNextStartedActivity());
        game.findViewById(R.id.startGameButton).performClick();
        TestSupport.idle(300);

        // The first card runs its whole countdown: TIME + 1 down to 1, then yes/no and the ding.
        View card = card(game).getView();
        // The start button shows the time as, for example, "12s", and stripping the "s" gives 12.
        int time = Integer.parseInt(text(card, R.id.startButton).replace("s", ""));
        card.findViewById(R.id.startButton).performClick();
        play(600);
        // 600 ms after start the timer shows TIME + 1, for example 13 for a 12 s card.
        assertEquals(String.valueOf(time + 1), text(card, R.id.time));
        assertEquals(View.VISIBLE, card.findViewById(R.id.stopButton).getVisibility());
        play(time * 1000L);
        assertEquals("1", text(card, R.id.time));
        // After time more seconds it reads 1, for example 13 − 12 = 1, and the ding player is
        // prepared but not yet played.
        assertEquals(ShadowMediaPlayer.State.PREPARED, shadowOf(game.dingPlayer).getState());
        play(500);
        assertEquals(View.VISIBLE, card.findViewById(R.id.acceptLayout).getVisibility());
        assertEquals(View.GONE, card.findViewById(R.id.stopButton).getVisibility());
        // The last 500 ms end the countdown: yes and no appear, stop hides, and the ding has moved
        // past PREPARED.
        assertNotEquals(ShadowMediaPlayer.State.PREPARED, shadowOf(game.dingPlayer).getState());

        // Ann says yes to every card and Bob no, each after stopping the countdown.
        int annPoints = 0;
        boolean first = true;
        for (int round = 1; round <= 4; round++) {
            for (String player : new String[] {"Ann", "Bob"}) {
                Fragment shown = card(game);
                card = shown.getView();
                assertEquals("Round " + round, text(card, R.id.round));
                assertEquals(player, text(card, R.id.playerName));
                // The points text begins with the number, for example "5 points". Ann's must match
                // the running total and Bob's stays 0.
                assertEquals(player.equals("Ann") ? annPoints : 0, Integer.parseInt(text(card, R.id.playerPoints).split(" ")[0]));
                // The first card already ran its full countdown above, so only the later cards are
                // started and stopped here.
                if (!first) {
                    card.findViewById(R.id.startButton).performClick();
                    play(600);
                    card.findViewById(R.id.stopButton).performClick();
                    assertEquals(View.VISIBLE, card.findViewById(R.id.acceptLayout).getVisibility());
                }
                first = false;
                if (player.equals("Ann")) {
                    // Ann's expected total grows by the card's level, which is what yes credits.
                    annPoints += Integer.parseInt(text(card, R.id.challengeLevel));
                }
                card.findViewById(player.equals("Ann") ? R.id.yes : R.id.no).performClick();
                // Steps up to 10 s (20 × 500 ms) until a new card replaces the shown one, or the
                // game finishes after the last turn.
                for (int wait = 0; wait < 20 && card(game) == shown && !game.isFinishing(); wait++) {
                    play(500);
                }
            }
        }

        // One interstitial, after round 3, beside the one loaded at the start; then the summary.
        assertEquals(2, ShadowLog.getLogsForTag("Ads").stream().filter(log -> log.msg.startsWith("Interstitial loaded")).count());
        assertTrue(game.isFinishing());
        Intent summary;
        // Started intents are drained in order until the summary's appears.
        do {
            summary = shadowOf(game).getNextStartedActivity();
        } while (!summary.getComponent().getClassName().equals(GameSummaryActivity.class.getName()));
        ArrayList<Player> ranks = summary.getParcelableArrayListExtra("RANK_LIST");
        // The summary lists Ann first with her total and Bob second with 0.
        assertEquals(annPoints, ranks.get(0).points);
        assertEquals(0, ranks.get(1).points);
    }

    @Test
    public void challengesComeFromTheChosenCategoryInTwoPools() throws Exception {
        storePlayers("Ann:F", "Bob:M");
        for (int category = 0; category <= 1; category++) {
            // Category 0 must give standard challenges only, and category 1 the 18+ ones only.
            GameActivity game = launch(category);
            assertFalse(game.usedChallengesOne.isEmpty());
            assertFalse(game.usedChallengesTwo.isEmpty());
            // A woman and a man play, so every challenge of the category is kept.
            assertEquals(game.challengeCount, game.usedChallengesOne.size() + game.usedChallengesTwo.size());
            for (Challenge challenge : all(game)) {
                assertTrue(category == 0 ? challenge.isStandard : challenge.is18);
                // Pool one holds exactly the 1-point challenges, and pool two holds the rest.
                assertEquals(challenge.points == 1, game.usedChallengesOne.contains(challenge));
            }
        }
    }

    @Test
    public void playersDecideWhichChallengesAreKept() throws Exception {
        storePlayers("Bob:M");
        GameActivity solo = launch(0);
        // A lone man keeps only level-0 challenges, so fewer than challengeCount remain.
        assertTrue(all(solo).stream().allMatch(challenge -> challenge.level == 0));
        assertTrue(all(solo).size() < solo.challengeCount);

        // Bob is still stored from above, so Cid makes two men: level 1 is kept and level 2 is
        // dropped.
        storePlayers("Cid:M");
        GameActivity men = launch(0);
        assertTrue(all(men).stream().noneMatch(challenge -> challenge.level == 2));
        assertTrue(all(men).stream().anyMatch(challenge -> challenge.level == 1));
    }

    @Test
    public void drawnChallengeIsNotRepeatedBeforeThePoolsRefill() throws Exception {
        storePlayers("Ann:F", "Bob:M");
        GameActivity game = launch(0);
        int size = game.usedChallengesOne.size();
        Set<String> shown = new HashSet<>();
        // Draws as many cards as pool one holds; all texts are distinct, so nothing repeats while
        // the pool empties.
        for (int i = 0; i < size; i++) {
            game.nextChallenge();
            TestSupport.idle(300);
            shown.add(text(card(game).getView(), R.id.challengeDescription));
        }
        assertEquals(size, shown.size());

        // The emptied pool is refilled and the next card follows 5 s later.
        Fragment last = card(game);
        // This draw finds the pool empty and refills it. The card is still the old one at 4.8 s
        // and replaced by 5.2 s, so the delay falls between them.
        game.nextChallenge();
        play(4800);
        assertSame(last, card(game));
        play(400);
        assertNotSame(last, card(game));
        // The refill restored the whole pool and one challenge was drawn from it, leaving size − 1
        // unused.
        assertEquals(size - 1, game.unusedChallengesOne.size());
    }

    @Test
    public void opponentIsAnotherPlayerOfTheOtherSexForPersonTwo() throws Exception {
        storePlayers("Ann:F", "Bob:M", "Cid:M");
        GameActivity game = launch(0);
        // Picks a level-1 and a level-2 challenge with a %s slot, which is filled with another
        // player's name.
        Challenge personOne = all(game).stream().filter(c -> c.level == 1 && c.englishText.contains("%s")).findFirst().get();
        Challenge personTwo = all(game).stream().filter(c -> c.level == 2 && c.englishText.contains("%s")).findFirst().get();
        for (int i = 0; i < 10; i++) {
            // For level 2 Bob's only other-sex player is Ann, while Ann gets Bob or Cid. For level
            // 1 Cid gets anyone but himself. Ten repeats exercise the random choice.
            assertEquals(String.format(personTwo.englishText, "Ann"), show(game, 1, personTwo));
            assertTrue(Arrays.asList(String.format(personTwo.englishText, "Bob"), String.format(personTwo.englishText, "Cid"))
                    .contains(show(game, 0, personTwo)));
            assertTrue(Arrays.asList(String.format(personOne.englishText, "Ann"), String.format(personOne.englishText, "Bob"))
                    .contains(show(game, 2, personOne)));
        }
    }

    @Test
    public void cardShowsItsValuesAndStopWithSoundOffGivesNoDing() throws Exception {
        TestSupport.prefs().edit().putBoolean(SOUND, false).commit();
        storePlayers("Ann:F", "Bob:M");
        GameActivity game = launch(0);
        // The card below shows the third argument as the level (3), the fourth as the time (12s)
        // and the last as the author.
        show(game, 1, new Challenge("Zaśpiewaj", "Sing", 3, 12, 0, false, true, true, "Zoe"));
        View card = card(game).getView();
        assertEquals("Round 1", text(card, R.id.round));
        assertEquals("Bob", text(card, R.id.playerName));
        assertEquals("0 points", text(card, R.id.playerPoints));
        assertEquals("3", text(card, R.id.challengeLevel));
        assertEquals("Sing", text(card, R.id.challengeDescription));
        assertEquals("Zoe", text(card, R.id.author));
        assertEquals("12s", text(card, R.id.startButton));

        card.findViewById(R.id.startButton).performClick();
        play(1600);
        // At 1.6 s the timer reads 12, one below the 13 it starts at.
        assertEquals("12", text(card, R.id.time));
        card.findViewById(R.id.stopButton).performClick();
        assertEquals(View.VISIBLE, card.findViewById(R.id.acceptLayout).getVisibility());
        assertEquals(View.GONE, card.findViewById(R.id.time).getVisibility());
        // Stop shows yes and no and hides the timer. With sound off, no ding player exists at all.
        assertNull(game.dingPlayer);

        // No adds nothing; Bob was the last player, so round 2 starts with Ann.
        card.findViewById(R.id.no).performClick();
        play(1000);
        assertEquals(0, game.players.get(1).points);
        assertEquals("Round 2", text(card(game).getView(), R.id.round));
        assertEquals("Ann", text(card(game).getView(), R.id.playerName));
    }

    @Test
    public void backAsksToEndTheGameAndYesFinishesIt() throws Exception {
        storePlayers("Ann:F", "Bob:M");
        GameActivity game = launch(0);
        game.findViewById(R.id.startGameButton).performClick();
        TestSupport.idle(300);

        // Back is sent as a down/up pair, and the game answers with a confirmation dialog.
        pressBack(game);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("End the game?", ((TextView) dialog.findViewById(R.id.titleText)).getText().toString());
        dialog.findViewById(R.id.buttonNegative).performClick();
        TestSupport.idle(100);
        assertFalse(dialog.isShowing());
        assertFalse(game.isFinishing());

        pressBack(game);
        // Yes in the same dialog finishes the game.
        ShadowDialog.getLatestDialog().findViewById(R.id.buttonPositive).performClick();
        TestSupport.idle(100);
        assertTrue(game.isFinishing());
    }

    @Test
    public void gameWithOnlyOnePoolFilledStillDealsCards() throws Exception {
        storePlayers("Ann:F", "Bob:M");
        AddedChallengeDaoImpl own = (AddedChallengeDaoImpl) ((BaseApplication) RuntimeEnvironment.getApplication()).database.addedChallengeDao();
        // Five own challenges stored as active give the custom game (category 2) something to
        // deal.
        offMainThread(() -> {
            for (int i = 1; i <= 5; i++) {
                own.insert(new AddedChallenge(null, "Own challenge " + i, true));
            }
        });
        GameActivity game = launch(2);
        // The own challenges all land in pool one, so pool two is empty.
        assertTrue(game.usedChallengesTwo.isEmpty());
        // nextPlayer draws pool two for about half of the rounds.
        game.challengeType = 2;
        game.findViewById(R.id.startGameButton).performClick();
        // After 5.3 s the first card holds an own challenge, even though pool two was forced.
        play(5300);
        assertTrue(text(card(game).getView(), R.id.challengeDescription).startsWith("Own challenge"));
    }

    private void play(long millis) {
        // Steps in 50 ms slices so timers and posted main-thread work interleave. A length that is
        // not a multiple of 50 rounds up: 620 runs 13 steps, 650 ms.
        for (long done = 0; done < millis; done += 50) {
            timers.advanceTimeBy(50, TimeUnit.MILLISECONDS);
            TestSupport.idle(50);
        }
    }

    private static String show(GameActivity game, int player, Challenge challenge) {
        // Sets the current player and gender by hand, so the name filled into the card depends
        // only on who plays.
        game.currentPlayerIndex = player;
        game.currentGender = game.players.get(player).sex;
        game.showChallenge(new ArrayList<>(Arrays.asList(challenge)));
        TestSupport.idle(300);
        return text(card(game).getView(), R.id.challengeDescription);
    }

    private static void pressBack(GameActivity game) {
        game.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        game.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        TestSupport.idle(100);
    }

    private static List<Challenge> all(GameActivity game) {
        List<Challenge> all = new ArrayList<>(game.usedChallengesOne);
        all.addAll(game.usedChallengesTwo);
        return all;
    }

    private static GameActivity launch(int category) throws InterruptedException {
        // Starts the game for the given category index through the intent-based launch below.
        return launch(new Intent(RuntimeEnvironment.getApplication(), GameActivity.class).putExtra("CATEGORY_EXTRA", category));
    }

    /** Players and (for a custom game) challenges load on RxJava's io threads, as Room requires. */
    private static GameActivity launch(Intent intent) throws InterruptedException {
        GameActivity game = Robolectric.buildActivity(GameActivity.class, intent).setup().get();
        // The start button must also be inflated, since tests click it right away.
        waitFor(() -> game.challengesLoaded && game.findViewById(R.id.startGameButton) != null);
        return game;
    }

    private static Fragment card(GameActivity game) {
        return game.getSupportFragmentManager().findFragmentByTag("OVERLAPPING_FRAGMENT_TAG");
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    private static void storePlayers(String... players) throws InterruptedException {
        PlayerDaoImpl dao = (PlayerDaoImpl) ((BaseApplication) RuntimeEnvironment.getApplication()).database.playerDao();
        offMainThread(() -> {
            for (String player : players) {
                // Each argument is "Name:Sex", split on the colon. A null id lets Room assign one,
                // and the insertion order sets the player indexes.
                dao.insertionAdapter.insert(new Player(null, player.split(":")[0], player.split(":")[1], 0));
            }
        });
    }

    private static void offMainThread(Runnable work) throws InterruptedException {
        Thread thread = new Thread(work);
        thread.start();
        // Waits at most 10 s for the work to finish.
        thread.join(10000);
    }

    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        // Polls for up to 10 s, sleeping 5 ms and idling the looper 10 ms each round; the final
        // assert fails the test on timeout.
        long end = System.nanoTime() + 10_000_000_000L;
        while (!done.getAsBoolean() && System.nanoTime() < end) {
            Thread.sleep(5);
            TestSupport.idle(10);
        }
        assertTrue(done.getAsBoolean());
    }
}

/*
 * Robolectric tests that seed players into the app database, launch the category screen and tap
 * its cards in the RecyclerView. They then check which activity was started, what message or
 * dialog appeared and what was saved. Player rows go in through the io rule, and the screen's
 * loading is drained before anything is read, so every test calls storePlayers before launch. The
 * card constants are adapter positions, and for the mix and 18+ cards they also match the
 * CATEGORY_EXTRA value sent on.
 */
package com.dortato.sevensecond;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.player.PlayerDaoImpl;

import com.dortato.sevensecond.database.players.Player;
import com.dortato.sevensecond.ui.game.GameActivity;
import com.dortato.sevensecond.ui.menu.CategoryActivity;
import com.dortato.sevensecond.ui.menu.OpenActivity;
import com.dortato.sevensecond.ui.menu.custom.CustomGameActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** The category screen shows players and rounds and starts a game, the 18+ path or the custom game. */
@RunWith(RobolectricTestRunner.class)
public class CategoryActivityTest {

    /**
     * Adapter position of the mix card, also the CATEGORY_EXTRA the game is started with.
     */
    private static final int MIX = 0;
    private static final int EIGHTEEN = 1;
    /**
     * The custom card is tapped on its addChallenges button, not on card.
     */
    private static final int CUSTOM = 2;

    /**
     * Database inserts and the screen's loading go through this rule; its drain is called before
     * the screen's counts are read.
     */
    @Rule
    public final IoThread io = new IoThread();

    /** Stores players as the players screen does. */
    private void storePlayers(String... names) throws Exception {
        BaseApplication app = (BaseApplication) RuntimeEnvironment.getApplication();
        PlayerDaoImpl dao = (PlayerDaoImpl) app.database.playerDao();
        for (String name : names) {
            // The id returned by insertAndReturnId is not used; only the stored row matters.
            io.call(() -> dao.insertionAdapter.insertAndReturnId(new Player(null, name, "F", 0, 1)));
        }
    }

    private CategoryActivity launch(int players) throws Exception {
        CategoryActivity activity = Robolectric.buildActivity(CategoryActivity.class).setup().get();
        io.drain();
        // Checks that the seeding took effect before any card is tapped.
        assertEquals(String.valueOf(players), text(activity, R.id.playersCount));
        return activity;
    }

    /** Scrolls the card into view and taps it; a refusal's message is read before the looper runs its fade-out. */
    private static void clickCard(CategoryActivity activity, int position, int viewId) {
        RecyclerView list = activity.findViewById(R.id.categoryRecyclerView);
        // A holder exists only for positions that are laid out, so the list is scrolled and the
        // looper idled 100 ms first; otherwise findViewHolderForAdapterPosition could return null.
        list.scrollToPosition(position);
        TestSupport.idle(100);
        list.findViewHolderForAdapterPosition(position).itemView.findViewById(viewId).performClick();
    }

    private static String text(CategoryActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void mixStartsTheGameWithTheStoredPlayersAndRounds() throws Exception {
        storePlayers("Ala", "Olek");
        CategoryActivity activity = launch(2);
        assertEquals(activity.getString(R.string.category_players), text(activity, R.id.playersLabel));
        assertEquals("2", text(activity, R.id.playersCount));
        // No round count is stored in these tests, so 7 is what the screen shows on its own.
        assertEquals("7", text(activity, R.id.roundValue));

        clickCard(activity, MIX, R.id.card);

        Intent game = shadowOf(activity).getNextStartedActivity();
        assertEquals(GameActivity.class.getName(), game.getComponent().getClassName());
        // 0 is the MIX position, sent on as the category.
        assertEquals(0, game.getIntExtra("CATEGORY_EXTRA", -1));
        // The category screen closes itself once the game starts.
        assertTrue(activity.isFinishing());
    }

    @Test
    public void fewerThanTwoPlayersGiveTheMessageForEveryCategory() throws Exception {
        storePlayers("Ala");
        CategoryActivity activity = launch(1);
        String message = activity.getString(R.string.category_players_empty);

        // Each pair is a card position and the view to tap on that card.
        int[][] clicks = {{MIX, R.id.card}, {EIGHTEEN, R.id.card}, {CUSTOM, R.id.addChallenges}};
        for (int[] click : clicks) {
            clickCard(activity, click[0], click[1]);
            // The same refusal appears for every card, read before it fades.
            assertEquals(message, text(activity, R.id.msg));
        }
        // Neither an activity nor a dialog came from any of the three taps.
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void eighteenWarnsThreeTimesThenOpensTheOfferForAFreeUser() throws Exception {
        storePlayers("Ala", "Olek");
        CategoryActivity activity = launch(2);
        // Each pass shows the warning, accepts it and expects the stored count to equal the pass
        // number, so 1, 2 and then 3.
        for (int shown = 1; shown <= 3; shown++) {
            clickCard(activity, EIGHTEEN, R.id.card);
            Dialog warning = ShadowDialog.getLatestDialog();
            assertTrue(warning.isShowing());
            warning.findViewById(R.id.buttonPositive).performClick();
            assertFalse(warning.isShowing());
            assertEquals(shown, TestSupport.prefs().getInt("dfsageryg6rtgregretgre", 0));
            Intent offer = shadowOf(activity).getNextStartedActivity();
            assertEquals(OpenActivity.class.getName(), offer.getComponent().getClassName());
            assertEquals(1, offer.getIntExtra("CATEGORY_EXTRA", -1));
        }

        // Resetting drops the last dialog, so a null after the fourth tap proves no new warning
        // was shown.
        ShadowDialog.reset();
        clickCard(activity, EIGHTEEN, R.id.card);
        assertNull(ShadowDialog.getLatestDialog());
        assertEquals(OpenActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        // Unlike the mix path, the screen stays open while the offer opens.
        assertFalse(activity.isFinishing());
    }

    @Test
    public void customCardAddButtonOpensTheCustomGame() throws Exception {
        storePlayers("Ala", "Olek");
        CategoryActivity activity = launch(2);

        clickCard(activity, CUSTOM, R.id.addChallenges);

        assertEquals(CustomGameActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }
}

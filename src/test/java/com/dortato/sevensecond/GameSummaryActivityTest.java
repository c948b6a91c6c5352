/*
 * Drives the game summary screen with Robolectric. launch packs the players into an Intent the way
 * the game hands them on, sets up the activity and idles the main looper. row and text then read
 * back what the screen shows. The tests compare the shown ranks, label and winner with the points
 * given, then click play again to check when the activity finishes.
 */
package com.dortato.sevensecond;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dortato.sevensecond.database.players.Player;
import com.dortato.sevensecond.ui.game.GameSummaryActivity;

import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The summary ranks the players the game hands on, names the winner and closes on play again. */
@RunWith(RobolectricTestRunner.class)
public class GameSummaryActivityTest {

    @Test
    public void summaryRanksPlayersAndPlayAgainClosesItAfterTheAd() {
        // Players are passed out of rank order (Ann 2, Bob 5, Cid 3), so the expected rows sort by
        // points descending: Bob, Cid, Ann.
        GameSummaryActivity summary = launch(new Player(null, "Ann", "F", 2), new Player(null, "Bob", "M", 5),
                new Player(null, "Cid", "M", 3));

        assertEquals("#1 Bob 5", row(summary, 0));
        assertEquals("#2 Cid 3", row(summary, 1));
        assertEquals("#3 Ann 2", row(summary, 2));
        assertEquals("The winner is", text(summary, R.id.summaryLabel));
        assertEquals("Bob", text(summary, R.id.winner));

        // A free user first sees the interstitial; closing it closes the summary.
        summary.findViewById(R.id.playAgainButton).performClick();
        // Checked before idling, so the test proves the finish waits for queued looper work and
        // does not happen inside the click itself.
        assertFalse(summary.isFinishing());
        TestSupport.idle(100);
        assertTrue(summary.isFinishing());
    }

    @Test
    public void tiedTopIsADrawAndASinglePlayerWins() {
        // Ann and Cid share the top score of 4, so the label reads a draw and the winner field is
        // empty. Bob, with 1, is still ranked third.
        GameSummaryActivity tie = launch(new Player(null, "Ann", "F", 4), new Player(null, "Bob", "M", 1),
                new Player(null, "Cid", "M", 4));
        assertEquals("It's a draw!", text(tie, R.id.summaryLabel));
        assertEquals("", text(tie, R.id.winner));
        assertEquals("#3 Bob 1", row(tie, 2));

        // A paying user gets no ad: play again closes the summary at once.
        TestSupport.prefs().edit().putBoolean("dsnknfdskfhdskjfkdsfkj", false).commit();
        // A lone player with zero points is still named the winner, so zero points are not treated
        // as no result.
        GameSummaryActivity single = launch(new Player(null, "Ann", "F", 0));
        assertEquals("The winner is", text(single, R.id.summaryLabel));
        assertEquals("Ann", text(single, R.id.winner));
        assertEquals("#1 Ann 0", row(single, 0));
        assertFalse(single.isFinishing());
        single.findViewById(R.id.playAgainButton).performClick();
        assertTrue(single.isFinishing());
    }

    /** The summary as the game opens it: the players in game order under "RANK_LIST". */
    private static GameSummaryActivity launch(Player... players) {
        ArrayList<Player> ranks = new ArrayList<>();
        for (Player player : players) {
            ranks.add(player);
        }
        // CATEGORY_EXTRA is fixed at 0, and the summary is opened directly without going through
        // the game screen.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), GameSummaryActivity.class)
                .putExtra("RANK_LIST", ranks).putExtra("CATEGORY_EXTRA", 0);
        GameSummaryActivity summary = Robolectric.buildActivity(GameSummaryActivity.class, intent).setup().get();
        // Idling lets posted layout work run so that view holders exist before row looks them up.
        TestSupport.idle(100);
        return summary;
    }

    private static String row(GameSummaryActivity summary, int position) {
        // findViewHolderForAdapterPosition returns null for a position that is not bound, so row
        // throws NullPointerException if the list is shorter than expected or not yet laid out.
        View item = ((RecyclerView) summary.findViewById(R.id.recyclerView)).findViewHolderForAdapterPosition(position).itemView;
        // Joins rank, name and points with single spaces, giving strings such as "#1 Bob 5", the
        // form the tests assert.
        return ((TextView) item.findViewById(R.id.playerRank)).getText() + " " + ((TextView) item.findViewById(R.id.playerName)).getText()
                + " " + ((TextView) item.findViewById(R.id.playerPoints)).getText();
    }

    private static String text(GameSummaryActivity summary, int id) {
        return ((TextView) summary.findViewById(id)).getText().toString();
    }
}

/*
 * Tests the players screen with the IoThread rule, so database work runs on one real thread.
 * launch and add drain that thread after actions that queue database work, and storedPlayers reads
 * rows back through it. The tests reach the screen from the category screen or with a null intent,
 * then type names, tap the gender and add buttons, delete by tapping grid items, and compare the
 * counter, the grid and the stored rows.
 */
package com.dortato.sevensecond;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dortato.sevensecond.database.players.Player;
import com.dortato.sevensecond.ui.menu.CategoryActivity;
import com.dortato.sevensecond.ui.player.PlayersActivity;

import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** Players are added with a gender, refused when empty or listed twice, deleted by a tap, and stored. */
@RunWith(RobolectricTestRunner.class)
public class PlayersActivityTest {

    @Rule
    public final IoThread io = new IoThread();

    private PlayersActivity launch(Intent intent) throws Exception {
        PlayersActivity activity = Robolectric.buildActivity(PlayersActivity.class, intent).setup().get();
        io.drain();
        return activity;
    }

    /** Types a name and taps add; a refusal's message is read before the looper runs its fade-out. */
    private void add(PlayersActivity activity, String name) throws Exception {
        ((EditText) activity.findViewById(R.id.playerInput)).setText(name);
        activity.findViewById(R.id.add).performClick();
        // isAdding is read right after the click. Only an accepted name queues io work to wait
        // for. A refusal skips drain, which also keeps the looper from running, because drain
        // idles it.
        if (activity.isAdding) {
            io.drain();
        }
    }

    private static String count(PlayersActivity activity) {
        return text(activity, R.id.playersCountValue);
    }

    private static String text(PlayersActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static RecyclerView grid(PlayersActivity activity) {
        return activity.findViewById(R.id.recyclerView);
    }

    private static String nameAt(PlayersActivity activity, int position) {
        return ((TextView) grid(activity).findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.playerName)).getText().toString();
    }

    private List<Player> storedPlayers(PlayersActivity activity) throws Exception {
        // getAll goes through io.call because Room refuses the main thread, and call then idles
        // the looper.
        return io.call(() -> activity.getBaseApplication().database.playerDao().getAll());
    }

    @Test
    public void addedAndDeletedPlayersAreStoredAndShownAfterRestart() throws Exception {
        ActivityController<CategoryActivity> category = Robolectric.buildActivity(CategoryActivity.class).setup();
        // Tapping playerLayout yields the real intent, so the players screen is launched as the
        // category screen would start it.
        category.get().findViewById(R.id.playerLayout).performClick();
        Intent next = shadowOf(category.get()).getNextStartedActivity();
        PlayersActivity activity = launch(next);
        // The padded " Ala " later reads back as "Ala", so names are trimmed before they are
        // stored.
        add(activity, " Ala ");
        activity.findViewById(R.id.male).performClick();
        add(activity, "Olek");
        add(activity, "Ewa");
        assertEquals(activity.getString(R.string.category_players) + ": 3", count(activity));
        // After a successful add the input is cleared.
        assertEquals("", text(activity, R.id.playerInput));

        // Tapping position 1 (Olek) deletes him, leaving Ala and Ewa, so the count falls from 3 to
        // 2.
        grid(activity).findViewHolderForAdapterPosition(1).itemView.performClick();
        io.drain();
        assertEquals(activity.getString(R.string.category_players) + ": 2", count(activity));
        activity.findViewById(R.id.ok).performClick();
        assertTrue(activity.isFinishing());
        // The test relies on pausing and resuming the category screen to refresh its count. drain
        // lets that read finish.
        category.pause().resume();
        io.drain();
        assertEquals("2", ((TextView) category.get().findViewById(R.id.playersCount)).getText().toString());

        // A null intent launch reads the players back from the database in insertion order: Ala,
        // then Ewa.
        PlayersActivity again = launch(null);
        assertEquals(2, grid(again).getAdapter().getItemCount());
        assertEquals("Ala", nameAt(again, 0));
        assertEquals("Ewa", nameAt(again, 1));
        assertEquals(again.getString(R.string.category_players) + ": 2", count(again));
        assertEquals(2, storedPlayers(again).size());
    }

    @Test
    public void emptyAndDuplicateNamesAreRefusedWithTheirMessages() throws Exception {
        PlayersActivity activity = launch(null);
        add(activity, "Ala");

        // A name of spaces is empty once trimmed, so it is refused with the add-player error.
        add(activity, "   ");
        assertEquals(activity.getString(R.string.error_add_player), text(activity, R.id.msg));
        // Idling lets the message fade out, so the next check reads a fresh message and not this
        // one.
        TestSupport.idle(5000);
        // Repeating an existing name is refused with its own message.
        add(activity, "Ala");
        assertEquals(activity.getString(R.string.error_add_player_exist), text(activity, R.id.msg));
        TestSupport.idle(5000);

        assertEquals(1, grid(activity).getAdapter().getItemCount());
        // Both refusals left one player in the grid and one in the database.
        assertEquals(1, storedPlayers(activity).size());
    }

    @Test
    public void genderButtonsChooseTheGenderAndTheItemBackground() throws Exception {
        PlayersActivity activity = launch(null);
        activity.findViewById(R.id.male).performClick();
        assertEquals("M", activity.gender);
        add(activity, "Olek");
        // after an add the form goes back to F
        assertEquals("F", activity.gender);
        activity.findViewById(R.id.male).performClick();
        // Male, then female: the last tap decides the gender.
        activity.findViewById(R.id.female).performClick();
        add(activity, "Ala");

        // Each item's background follows its player's gender: position 0 is Olek (male), position
        // 1 is Ala (female).
        assertEquals(R.drawable.player_male_item_bg, shadowOf(grid(activity).findViewHolderForAdapterPosition(0).itemView.getBackground()).getCreatedFromResId());
        assertEquals(R.drawable.player_female_item_bg, shadowOf(grid(activity).findViewHolderForAdapterPosition(1).itemView.getBackground()).getCreatedFromResId());
        List<Player> stored = storedPlayers(activity);
        assertEquals("M", stored.get(0).sex);
        assertEquals("F", stored.get(1).sex);
    }
}

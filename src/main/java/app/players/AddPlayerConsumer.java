/*
 * Runs after a player insert and ignores the value it receives, using the player given to its
 * constructor. It appends that player to the end of the activity adapter's list and refreshes the
 * player count label. It then clears the name input, resets isAdding and selects the female tab.
 */
package app.players;

import android.widget.EditText;
import android.widget.TextView;

import com.dortato.sevensecond.R;
import com.dortato.sevensecond.database.players.Player;
import com.dortato.sevensecond.ui.player.PlayersActivity;

import io.reactivex.functions.Consumer;

public final class AddPlayerConsumer<T> implements Consumer {

    public final PlayersActivity activity;
    public final Player player;


    public AddPlayerConsumer(PlayersActivity activity, Player player) {
        this.activity = activity;
        this.player = player;
    }

    @Override
    public void accept(Object obj) {
        PlayersAdapter playersAdapter = this.activity.adapter;

        if (playersAdapter != null) {
            // Append the new player and notify the insertion
            synchronized (playersAdapter) {
                // Inserting at the current size appends, and notifyItemInserted gets that same
                // index; for example, with 3 players the new one lands at index 3.
                int size = playersAdapter.players.size();
                playersAdapter.players.add(size, player);
                playersAdapter.notifyItemInserted(size);
            }
        }
        TextView textView = (TextView) this.activity.findCachedView(R.id.playersCountValue);
        StringBuilder sb = new StringBuilder();
        sb.append(this.activity.getString(R.string.category_players));
        sb.append(": ");
        PlayersAdapter adapter = this.activity.adapter;
        // With no adapter or no list, the label ends in the text null, because that is how
        // StringBuilder appends a null reference.
        sb.append(adapter != null && adapter.players != null ? Integer.valueOf(adapter.players.size()) : null);
        String format = sb.toString();
        textView.setText(format);
        ((EditText) this.activity.findCachedView(R.id.playerInput)).setText("");
        PlayersActivity playersActivity = this.activity;
        // This reset is shared with ClearInputErrorConsumer, so the form leaves adding mode on
        // either path.
        playersActivity.isAdding = false;
        PlayersActivity.selectFemaleTab(playersActivity);
    }
}

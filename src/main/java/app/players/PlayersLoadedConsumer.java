/*
 * Receives the player list loaded in the background and replaces the adapter's list with a fresh
 * copy, then refreshes every row. It then writes the count label as the category text, a colon and
 * the number of loaded players.
 */
package app.players;

import android.widget.TextView;

import com.dortato.sevensecond.R;
import com.dortato.sevensecond.ui.player.PlayersActivity;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public final class PlayersLoadedConsumer<T> implements Consumer {

    public final PlayersActivity activity;


    public PlayersLoadedConsumer(PlayersActivity activity) {
        this.activity = activity;
    }

    @Override
    public void accept(Object t) {
        List result = (List) t;
        PlayersAdapter playersAdapter = this.activity.adapter;
        if (playersAdapter != null) {
            // The result is copied twice before it reaches the adapter, so later edits to the
            // adapter's list never alter the loaded list.
            ArrayList copy = new ArrayList(result);
            // Replace the adapter's list and refresh all rows
            synchronized (playersAdapter) {
                playersAdapter.players = new ArrayList<>(copy);
                playersAdapter.notifyDataSetChanged();
            }
        }
        TextView textView = (TextView) this.activity.findCachedView(R.id.playersCountValue);
        // The count comes from result, not the adapter, so it is written even when the adapter is
        // null; for example, 5 players gives the category text followed by ": 5".
        String format = String.format("%s: %s", Arrays.copyOf(new Object[]{this.activity.getString(R.string.category_players), result.size()}, 2));
        textView.setText(format);
    }
}

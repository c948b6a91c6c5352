/*
 * Handles a tap on a player row. It first passes the player to the adapter's onClickListener
 * callback, then removes the row at the holder's current adapter position and notifies
 * RecyclerView of the removal.
 */
package app.players;

import android.view.View;

import com.dortato.sevensecond.database.players.Player;

public final class PlayerClickListener implements View.OnClickListener {


    public final PlayersAdapter.PlayerViewHolder owner;
    public final Player player;
    public final PlayersAdapter adapter;


    public PlayerClickListener(
            PlayersAdapter.PlayerViewHolder owner,
            Player player,
            PlayersAdapter adapter) {
        this.owner = owner;
        this.player = player;
        this.adapter = adapter;
    }

    @Override
    public final void onClick(View view) {
        this.adapter.onClickListener.invoke(this.player);
        // The position is read at click time rather than bind time, so it takes account of rows
        // inserted or removed since this holder was bound.
        int position = this.owner.getAdapterPosition();
        // Drop the clicked row from the list and notify the removal
        synchronized (adapter) {
            adapter.players.remove(position);
            adapter.notifyItemRemoved(position);
        }
    }
}

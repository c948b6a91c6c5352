/*
 * Success handler for PlayerDeleteHandler's background delete. It writes the count label from the
 * adapter's current list size, not from the database, and then re-enables the RecyclerView.
 */
package app.players;

import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dortato.sevensecond.R;

import io.reactivex.functions.Consumer;

public final class ReloadSuccessConsumer<T> implements Consumer {

    public final PlayerDeleteHandler owner;


    public ReloadSuccessConsumer(PlayerDeleteHandler owner) {
        this.owner = owner;
    }

    @Override
    public void accept(Object obj) {
        TextView textview = (TextView) this.owner.activity.findCachedView(R.id.playersCountValue);
        StringBuilder sb = new StringBuilder();
        sb.append(this.owner.activity.getString(R.string.category_players));
        sb.append(": ");
        PlayersAdapter adapter = this.owner.activity.adapter;
        // With no adapter or no list, the label ends in the text null, because StringBuilder
        // appends a null reference that way.
        sb.append(adapter != null && adapter.players != null ? adapter.players.size() : null);
        String format = sb.toString();
        textview.setText(format);
        RecyclerView recyclerview = (RecyclerView) this.owner.activity.findCachedView(R.id.recyclerView);
        recyclerview.setEnabled(true);
    }
}

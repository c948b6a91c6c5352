/*
 * Error handler for PlayerDeleteHandler's background delete. It ignores the error value and only
 * re-enables the RecyclerView; the list and count label stay as they were.
 */
package app.players;

import androidx.recyclerview.widget.RecyclerView;

import com.dortato.sevensecond.R;

import io.reactivex.functions.Consumer;

public final class ReloadErrorConsumer<T> implements Consumer {

    public final PlayerDeleteHandler owner;


    public ReloadErrorConsumer(PlayerDeleteHandler owner) {
        this.owner = owner;
    }

    @Override
    public void accept(Object obj) {
        RecyclerView recyclerview = (RecyclerView) this.owner.activity.findCachedView(R.id.recyclerView);
        recyclerview.setEnabled(true);
    }
}

package app.players;

import androidx.recyclerview.widget.RecyclerView;

import com.dortato.sevensecond.R;

public final class ReloadErrorConsumer<T> implements z.a.k.b {

    public final PlayerDeleteHandler owner;


    public ReloadErrorConsumer(PlayerDeleteHandler owner) {
        this.owner = owner;
    }

    @Override
    public void a(Object obj) {
        // On failure only the list is re-enabled, and the count label keeps its old text.
        RecyclerView recyclerview = (RecyclerView) this.owner.activity.findCachedView(R.id.recyclerView);
        recyclerview.setEnabled(true);
    }
}

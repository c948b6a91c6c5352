package app.players;

import androidx.recyclerview.widget.RecyclerView;

import com.dortato.sevensecond.R;
import com.dortato.sevensecond.database.players.Player;
import com.dortato.sevensecond.ui.player.PlayersActivity;

public final class PlayerDeleteHandler extends b0.k.b.e implements b0.k.a.l_2<Player, b0.g> {
    public final PlayersActivity activity;


    @Override
    public b0.g d(Object obj) {
        Player player = (Player) obj;
        RecyclerView recyclerview = (RecyclerView) this.activity.findCachedView(R.id.recyclerView);
        // The list stays disabled while the delete runs. Both the success and the error consumer
        // re-enable it, so it never stays off.
        recyclerview.setEnabled(false);
        z.a.j.a disposables = this.activity.disposables;
        DeletePlayerTask deletePlayerTask = new DeletePlayerTask<>(this, player);
        // Delete in the background, then update the view on the main thread
        disposables.c(new z.a.l.e.b.a<>(deletePlayerTask).e(z.a.n.a.b_3).a(z.a.i.a.a.a()).b(new ReloadSuccessConsumer<>(this), new ReloadErrorConsumer<>(this)));
        return b0.g.a;
    }


    public PlayerDeleteHandler(PlayersActivity activity) {
        super(1);
        this.activity = activity;
    }
}

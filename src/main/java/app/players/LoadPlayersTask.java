/*
 * Reads all players through the DAO's getAll on the calling thread and returns that result. If the
 * application's database is null, it throws a NullPointerException instead.
 */
package app.players;

import com.dortato.sevensecond.database.MyDatabase;
import com.dortato.sevensecond.ui.player.PlayersActivity;

import app.player.PlayerDaoImpl;

import java.util.Objects;
import java.util.concurrent.Callable;

public final class LoadPlayersTask<V> implements Callable {
    public final PlayersActivity activity;


    public LoadPlayersTask(PlayersActivity activity) {
        this.activity = activity;
    }

    @Override
    public Object call() {
        MyDatabase db = this.activity.getBaseApplication().database;
        Objects.requireNonNull(db);
        return ((PlayerDaoImpl) db.playerDao()).getAll();
    }
}

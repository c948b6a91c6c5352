/*
 * Inserts the given player through the DAO's insertion adapter inside a transaction and returns
 * the new row id as a boxed long. It runs on the calling thread, and Room's assert first makes
 * sure no suspending transaction is in progress.
 */
package app.players;

import com.dortato.sevensecond.database.MyDatabase;
import com.dortato.sevensecond.database.players.Player;
import com.dortato.sevensecond.ui.player.PlayersActivity;

import app.player.PlayerDaoImpl;

import java.util.Objects;
import java.util.concurrent.Callable;

public final class InsertPlayerTask<V> implements Callable {
    public final PlayersActivity activity;
    public final Player player;


    public InsertPlayerTask(PlayersActivity activity, Player player) {
        this.activity = activity;
        this.player = player;
    }

    @Override
    public Object call() {
        MyDatabase db = this.activity.getBaseApplication().database;
        // A null database fails fast, before a transaction is opened.
        Objects.requireNonNull(db);
        PlayerDaoImpl dao = (PlayerDaoImpl) db.playerDao();
        dao.db.assertNotSuspendingTransaction();
        dao.db.beginTransaction();
        long id;
        try {
            // If this throws, setTransactionSuccessful is skipped but endTransaction in the
            // finally block still runs, and the exception reaches the caller.
            id = dao.insertionAdapter.insertAndReturnId(player);
            // Marking success only after the insert means a throwing insert is rolled back when
            // endTransaction runs.
            dao.db.setTransactionSuccessful();
        } finally {
            dao.db.endTransaction();
        }
        // id is always assigned here, because a throwing insert leaves the method through the
        // finally block.
        return id;
    }
}

/*
 * Runs the DAO's shared delete-by-name statement with the player's name inside a transaction, on
 * the calling thread. It returns TRUE once the statement has run, and a missing database or a null
 * name throws before any SQL is run.
 */
package app.players;

import com.dortato.sevensecond.database.MyDatabase;
import com.dortato.sevensecond.database.players.Player;

import app.player.PlayerDaoImpl;

import java.util.Objects;
import java.util.concurrent.Callable;

import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

public final class DeletePlayerTask<V> implements Callable {
    public final PlayerDeleteHandler owner;
    public final Player player;


    public DeletePlayerTask(
            PlayerDeleteHandler owner,
            Player player) {
        this.owner = owner;
        this.player = player;
    }

    @Override
    public Object call() {
        MyDatabase db = this.owner.activity.getBaseApplication().database;
        // A NullPointerException thrown here reaches Single.fromCallable's subscriber as an error.
        Objects.requireNonNull(db);
        String name = this.player.name;
        Objects.requireNonNull(name);
        PlayerDaoImpl dao = (PlayerDaoImpl) db.playerDao();
        // This is Room's check that blocking work is not started inside a suspending transaction.
        dao.db.assertNotSuspendingTransaction();
        SupportSQLiteStatement statement = dao.deleteByNameAdapter.acquire();
        // The name binds to parameter 1, the statement's first placeholder.
        statement.bindString(1, name);
        dao.db.beginTransaction();
        try {
            statement.executeUpdateDelete();
            dao.db.setTransactionSuccessful();
        } catch (Throwable th) {
            dao.db.endTransaction();
            dao.deleteByNameAdapter.release(statement);
            throw th;
        }
        // On success the release happens after endTransaction, in the same order as on the failure
        // path.
        dao.db.endTransaction();
        // Release the shared statement
        SharedSQLiteStatement deleteStatement = dao.deleteByNameAdapter;
        deleteStatement.release(statement);
        return Boolean.TRUE;
    }
}

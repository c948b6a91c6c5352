package app.players;

import com.dortato.sevensecond.database.MyDatabase;
import com.dortato.sevensecond.database.players.Player;

import app.player.PlayerDao;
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
        MyDatabase myDatabase = this.owner.activity.getBaseApplication().database;
        Objects.requireNonNull(myDatabase);
        PlayerDao gameChallengeDao = myDatabase.gameChallengeDao();
        String str = this.player.name;
        // A null name throws here, before any database call.
        Objects.requireNonNull(str);
        PlayerDaoImpl gameChallengeDaoImpl = (PlayerDaoImpl) gameChallengeDao;
        gameChallengeDaoImpl.db.assertNotSuspendingTransaction();
        SupportSQLiteStatement statement = gameChallengeDaoImpl.deleteByNameAdapter.acquire();
        // SQLite parameters are numbered from 1, so this fills the first placeholder.
        statement.bindString(1, str);
        gameChallengeDaoImpl.db.beginTransaction();
        try {
            statement.executeUpdateDelete();
            gameChallengeDaoImpl.db.setTransactionSuccessful();
        } catch (Throwable th) {
            gameChallengeDaoImpl.db.endTransaction();
            gameChallengeDaoImpl.deleteByNameAdapter.release(statement);
            throw th;
        }
        gameChallengeDaoImpl.db.endTransaction();
        // Release the shared statement
        SharedSQLiteStatement deleteStatement = gameChallengeDaoImpl.deleteByNameAdapter;
        // The flag is reset only when this statement is the adapter's cached one.
        deleteStatement.release(statement);
        // This returns TRUE on every path that completes. A failed delete surfaces only as the
        // rethrown exception.
        return Boolean.TRUE;
    }
}

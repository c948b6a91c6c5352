package app.players;

import com.dortato.sevensecond.database.MyDatabase;
import com.dortato.sevensecond.database.players.Player;
import com.dortato.sevensecond.ui.player.PlayersActivity;

import app.player.PlayerDao;
import app.player.PlayerDaoImpl;

import java.util.Objects;
import java.util.concurrent.Callable;

/**
 * Callable that writes one player through the insertion adapter and returns its long result boxed
 * as a Long.
 */
public final class InsertPlayerTask<V> implements Callable {
    public final PlayersActivity activity;
    public final Player player;


    public InsertPlayerTask(PlayersActivity activity, Player player) {
        this.activity = activity;
        this.player = player;
    }

    @Override
    public Object call() {
        MyDatabase myDatabase = this.activity.getBaseApplication().database;
        Objects.requireNonNull(myDatabase);
        PlayerDao gameChallengeDao = myDatabase.gameChallengeDao();
        Player player = this.player;
        PlayerDaoImpl gameChallengeDaoImpl = (PlayerDaoImpl) gameChallengeDao;
        gameChallengeDaoImpl.db.assertNotSuspendingTransaction();
        gameChallengeDaoImpl.db.beginTransaction();
        long f;
        try {
            // If this throws, l() is skipped but g() in the finally block still runs, and the
            // exception reaches the caller.
            f = gameChallengeDaoImpl.insertionAdapter.insertAndReturnId(player);
            gameChallengeDaoImpl.db.setTransactionSuccessful();
        } finally {
            gameChallengeDaoImpl.db.endTransaction();
        }
        return f;
    }
}

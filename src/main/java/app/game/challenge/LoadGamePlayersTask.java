/*
 * Reads every stored player through playerDao().getAll() when call() runs, reaching the database
 * through the GameActivity's application. The query runs on the calling thread, and the DAO's list
 * is returned unchanged as an Object.
 */
package app.game.challenge;

import com.dortato.sevensecond.database.MyDatabase;
import com.dortato.sevensecond.ui.game.GameActivity;

import java.util.concurrent.Callable;

/**
 * Loads the players for the game screen from the challenge DAO.
 */
public final class LoadGamePlayersTask<V> implements Callable {
    public final GameActivity activity;

    @Override
    public final Object call() {
        MyDatabase db = this.activity.getBaseApplication().database;
        if (db != null) {
            return db.playerDao().getAll();
        }
        // With no database the task fails with NullPointerException.
        throw new NullPointerException();
    }

    public LoadGamePlayersTask(GameActivity gameActivity) {
        this.activity = gameActivity;
    }
}

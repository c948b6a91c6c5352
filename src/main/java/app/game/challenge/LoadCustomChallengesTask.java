/*
 * Reads every stored added challenge through addedChallengeDao().getAll() when call() runs, using
 * the database held by the GameActivity's application. The DAO's list is returned unchanged,
 * active and inactive rows alike, as an Object for the caller to cast.
 */
package app.game.challenge;

import com.dortato.sevensecond.database.MyDatabase;
import com.dortato.sevensecond.ui.game.GameActivity;

import java.util.concurrent.Callable;

/**
 * Loads the added challenges that the custom game turns into game challenges.
 */
public final class LoadCustomChallengesTask<V> implements Callable {
    public final GameActivity activity;

    @Override
    public final Object call() {
        MyDatabase db = this.activity.getBaseApplication().database;
        if (db != null) {
            return db.addedChallengeDao().getAll();
        }
        // A missing database becomes NullPointerException.
        throw new NullPointerException();
    }

    public LoadCustomChallengesTask(GameActivity gameActivity) {
        this.activity = gameActivity;
    }
}

/*
 * Background job for GameChallengeToggleObserver that writes a built-in challenge's current fields
 * back to the database through the DAO's update adapter, inside a transaction.
 */
package app.custom.challenges;

import com.dortato.sevensecond.database.MyDatabase;
import com.dortato.sevensecond.database.gameChallengesActive.GameActiveChallenge;

import app.challenge.active.GameActiveChallengeDao;
import app.challenge.active.GameActiveChallengeDaoImpl;

import java.util.Objects;
import java.util.concurrent.Callable;

import kotlin.Unit;

/**
 * Saves a flipped built-in challenge through the DAO's update adapter. It returns Unit, not a
 * row count.
 */
public final class GameChallengeUpdater<V> implements Callable {
    @Override
    public Object call() {
        // The database comes from the activity's application object; requireNonNull throws if it
        // is not set.
        MyDatabase db = CustomUsersFragment.getCustomActivity(fragment).getBaseApplication().database;
        Objects.requireNonNull(db);

        GameActiveChallengeDao dao = db.fireChallengeDao();
        GameActiveChallengeDaoImpl daoImpl = (GameActiveChallengeDaoImpl) dao;
        // setTransactionSuccessful is called only after handle returns, so an exception from
        // handle makes endTransaction roll the change back, and the exception reaches the Single's
        // error handler.
        daoImpl.database.assertNotSuspendingTransaction();
        daoImpl.database.beginTransaction();
        try {
            daoImpl.updateAdapter.handle(challenge);
            daoImpl.database.setTransactionSuccessful();
        } finally {
            daoImpl.database.endTransaction();
        }
        return Unit.INSTANCE;
    }
    public GameChallengeUpdater(CustomUsersFragment fragment, GameActiveChallenge challenge) {
        this.fragment = fragment;
        this.challenge = challenge;
    }

    public final CustomUsersFragment fragment;
    public final GameActiveChallenge challenge;
}

/*
 * Reads challenge rows from the app database when called, and the mode given at construction picks
 * between the DAO's getChallenges and a direct query through loadChallenges. On each call the
 * activity reference is cast to GameActivity to reach the application's database. A null database
 * fails at once with NullPointerException from requireNonNull, rather than later inside the query.
 */
package unnamed;

import com.dortato.sevensecond.database.MyDatabase;
import com.dortato.sevensecond.ui.game.GameActivity;

import java.util.Objects;
import java.util.concurrent.Callable;

import app.challenge.active.GameActiveChallengeDaoImpl;

/**
 * Loads the built-in challenges outside the 18+ set for a custom game; ActiveChallengeLoader loads
 * the 18+ ones. Mode 0 (SHUFFLE_CUSTOM_WITH_GAME set) asks the DAO for all of them, and 1 reads
 * only the ones switched on in the custom game. Any other value makes call() throw
 * NullPointerException.
 */
public final class ChallengeLoader<V> implements Callable {
    /**
     * Chooses the query in call(); it is fixed at construction.
     */
    public final int mode;
    /**
     * Must be a GameActivity, or call() fails with ClassCastException.
     */
    public final Object activity;

    @Override
    public final Object call() {
        switch (this.mode) {
            case 0: {
                MyDatabase database = ((GameActivity) this.activity).getBaseApplication().database;
                Objects.requireNonNull(database);
                return ((GameActiveChallengeDaoImpl) database.fireChallengeDao()).getChallenges();
            }
            case 1: {
                // Queries the active challenges outside the 18+ set directly.
                MyDatabase database = ((GameActivity) this.activity).getBaseApplication().database;
                Objects.requireNonNull(database);
                GameActiveChallengeDaoImpl dao = (GameActiveChallengeDaoImpl) database.fireChallengeDao();
                Objects.requireNonNull(dao);
                // Only rows with is18 0 and isActive 1 come back, so challenges that are switched
                // off or in the 18+ set are never loaded here.
                return dao.loadChallenges("SELECT * FROM gameActiveChallenge WHERE is18 == 0 AND isActive = 1");
            }
            default:
                throw null;
        }
    }

    public ChallengeLoader(int mode, Object activity) {
        this.mode = mode;
        this.activity = activity;
    }
}

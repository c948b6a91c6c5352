package app.custom.challenges;

import com.dortato.sevensecond.database.MyDatabase;
import com.dortato.sevensecond.database.addedChallenge.AddedChallenge;

import app.challenge.added.AddedChallengeDao;
import app.challenge.added.AddedChallengeDaoImpl;

import java.util.Objects;
import java.util.concurrent.Callable;

/**
 * Writes the toggled added challenge through the DAO's insert and returns whatever insert returns.
 */
public final class AddedChallengeInserter<V> implements Callable {
    @Override
    public Object call() {
        // Reaches the database through the custom activity, not through the base activity used by
        // the loader.
        MyDatabase db = activity.getCustomActivity().getBaseApplication().database;
        Objects.requireNonNull(db);

        AddedChallengeDao dao = db.addedChallengeDao();
        AddedChallenge toInsert = challenge;
        return ((AddedChallengeDaoImpl) dao).insert(toInsert);
    }

    public AddedChallengeInserter(CustomAddFragment activity, AddedChallenge challenge) {
        this.activity = activity;
        this.challenge = challenge;
    }
    public final CustomAddFragment activity;
    public final AddedChallenge challenge;
}

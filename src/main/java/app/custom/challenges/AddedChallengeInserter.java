/*
 * Background job that writes an added challenge through the DAO's insert method and returns
 * whatever insert returns; AddedChallengeToggleObserver uses it to save a challenge after flipping
 * its active flag.
 */
package app.custom.challenges;

import com.dortato.sevensecond.database.MyDatabase;
import com.dortato.sevensecond.database.addedChallenge.AddedChallenge;

import app.challenge.added.AddedChallengeDao;
import app.challenge.added.AddedChallengeDaoImpl;

import java.util.Objects;
import java.util.concurrent.Callable;

public final class AddedChallengeInserter<V> implements Callable {
    @Override
    public Object call() {
        // Reaches the database through getCustomActivity(), not the getBaseActivity() used by
        // the loader.
        MyDatabase db = fragment.getCustomActivity().getBaseApplication().database;
        // requireNonNull turns a missing database into a NullPointerException on the io thread,
        // which the Single passes to its error handler.
        Objects.requireNonNull(db);

        AddedChallengeDao dao = db.addedChallengeDao();
        return ((AddedChallengeDaoImpl) dao).insert(challenge);
    }

    public AddedChallengeInserter(CustomAddFragment fragment, AddedChallenge challenge) {
        this.fragment = fragment;
        this.challenge = challenge;
    }
    public final CustomAddFragment fragment;
    public final AddedChallenge challenge;
}

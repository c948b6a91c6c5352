/*
 * Inserts one challenge through the application database's DAO and returns the generated id, which
 * ChallengeInsertedConsumer receives. The work is a blocking database call, so it belongs on a
 * background scheduler.
 */
package app.custom.challenges;

import com.dortato.sevensecond.database.MyDatabase;
import com.dortato.sevensecond.database.addedChallenge.AddedChallenge;

import java.util.concurrent.Callable;

import app.challenge.added.AddedChallengeDao;
import app.challenge.added.AddedChallengeDaoImpl;

public final class InsertChallengeCallable implements Callable<Long> {
    public final CustomAddFragment fragment;
    public final AddedChallenge challenge;

    public InsertChallengeCallable(CustomAddFragment fragment, AddedChallenge challenge) {
        this.fragment = fragment;
        this.challenge = challenge;
    }

    @Override
    public Long call() {
        MyDatabase database = fragment.getBaseActivity().getBaseApplication().database;
        AddedChallengeDao dao = database.addedChallengeDao();
        // The cast requires the DAO to be an AddedChallengeDaoImpl; any other implementation would
        // throw ClassCastException.
        return ((AddedChallengeDaoImpl) dao).insert(challenge);
    }
}

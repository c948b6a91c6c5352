/*
 * Reads every saved AddedChallenge row from the application database, for ChallengeListConsumer to
 * append to the activity's list.
 */
package app.custom.challenges;

import com.dortato.sevensecond.database.MyDatabase;
import com.dortato.sevensecond.database.addedChallenge.AddedChallenge;
import com.dortato.sevensecond.ui.menu.custom.CustomGameActivity;

import java.util.List;
import java.util.concurrent.Callable;

import app.challenge.added.AddedChallengeDaoImpl;

public final class LoadGameChallengesCallable implements Callable<List<AddedChallenge>> {
    public final CustomGameActivity activity;

    public LoadGameChallengesCallable(CustomGameActivity activity) {
        this.activity = activity;
    }

    @Override
    public List<AddedChallenge> call() {
        MyDatabase database = activity.getBaseApplication().database;
        // Same cast requirement as the insert: the DAO must be an AddedChallengeDaoImpl.
        return ((AddedChallengeDaoImpl) database.addedChallengeDao()).getAll();
    }
}

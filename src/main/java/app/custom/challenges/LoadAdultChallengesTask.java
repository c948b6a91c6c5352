/*
 * Fetches the adult challenges through fireChallengeDao when call() runs, reaching the database
 * through the activity the task was built with. Nothing is read at construction, so the query runs
 * on whichever thread invokes call(), and the activity stays referenced for as long as the task is
 * held.
 */
package app.custom.challenges;

import com.dortato.sevensecond.database.MyDatabase;
import com.dortato.sevensecond.ui.menu.custom.CustomGameActivity;

import java.util.concurrent.Callable;

/**
 * Reads the challenge list for the custom game screen; runs as a Callable so the caller picks the
 * thread.
 */
public final class LoadAdultChallengesTask<V> implements Callable {
    public final CustomGameActivity activity;

    @Override
    public final Object call() {
        MyDatabase db = this.activity.getBaseApplication().database;
        if (db != null) {
            return db.fireChallengeDao().getAdultChallenges();
        }
        // A missing database fails the task with NullPointerException instead of returning null.
        throw new NullPointerException();
    }

    public LoadAdultChallengesTask(CustomGameActivity activity) {
        this.activity = activity;
    }
}

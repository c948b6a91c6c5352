/*
 * Callable that reads the challenge list from the app database's fireChallengeDao and returns it.
 * It throws NullPointerException when the application's database field is null.
 */
package app.custom.challenges;

import com.dortato.sevensecond.database.MyDatabase;
import com.dortato.sevensecond.ui.menu.custom.CustomGameActivity;

import java.util.concurrent.Callable;

public final class LoadActiveChallengesTask<V> implements Callable {
    public final CustomGameActivity activity;

    @Override
    public final Object call() {
        MyDatabase db = this.activity.getBaseApplication().database;
        if (db != null) {
            return db.fireChallengeDao().getChallenges();
        }
        throw new NullPointerException();
    }

    public LoadActiveChallengesTask(CustomGameActivity activity) {
        this.activity = activity;
    }
}

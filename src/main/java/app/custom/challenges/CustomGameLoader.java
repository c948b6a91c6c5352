/*
 * Takes the loaded game challenges, stores them in the activity, then starts the next load step.
 * LoadAdultChallengesTask runs on the computation scheduler, and its result goes to
 * CustomGameSetupConsumer on the main thread, with any error handed to ErrorSkipConsumer.
 */
package app.custom.challenges;

import com.dortato.sevensecond.database.gameChallengesActive.GameActiveChallenge;
import com.dortato.sevensecond.ui.menu.custom.CustomGameActivity;

import java.util.List;

import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

public final class CustomGameLoader implements Consumer<List<GameActiveChallenge>> {
    public final CustomGameActivity activity;

    public CustomGameLoader(CustomGameActivity activity) {
        this.activity = activity;
    }

    @Override
    public void accept(List<GameActiveChallenge> t) {
        activity.activeChallenges.addAll(t);
        // Added to the activity's disposables so this work can be disposed together with the
        // activity's other subscriptions.
        activity.disposables.add(
                Single.fromCallable(new LoadAdultChallengesTask(activity))
                        // Let the work run to computation thread
                        .subscribeOn(Schedulers.computation())
                        // Post the result to main thread
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new CustomGameSetupConsumer(activity), ErrorSkipConsumer.INSTANCE));
    }
}

/*
 * Callback given a built-in challenge: it reloads the stored row with GameActiveChallengeLoader on
 * the io scheduler and hands the result to GameChallengeToggleObserver on the main thread, which
 * flips and saves it. A failed or empty load ends in GameChallengeErrorConsumer and changes
 * nothing.
 */
package app.custom.challenges;

import com.dortato.sevensecond.database.gameChallengesActive.GameActiveChallenge;

import io.reactivex.Scheduler;
import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class GameChallengeSelectHandler extends Lambda<Unit> implements Function1<GameActiveChallenge, Unit> {
    @Override
    public Unit invoke(GameActiveChallenge challenge) {
        CompositeDisposable disposables = fragment.disposables;
        // The work only starts when the fragment has a disposables container, and the subscription
        // joins it so it is disposed with the fragment's other work.
        if (disposables != null) {
            GameActiveChallengeLoader<GameActiveChallenge> loader = new GameActiveChallengeLoader<>(this, challenge);
            Single<GameActiveChallenge> singleLoader = Single.fromCallable(loader);
            Single<GameActiveChallenge> startLoader = singleLoader.subscribeOn(Schedulers.io());
            Scheduler scheduler = AndroidSchedulers.mainThread();
            Single<GameActiveChallenge> pushLoader = startLoader.observeOn(scheduler);
            GameChallengeToggleObserver observer = new GameChallengeToggleObserver(this);
            disposables.add(pushLoader.subscribe(observer, GameChallengeErrorConsumer.INSTANCE));
        }
        return Unit.INSTANCE;
    }

    public GameChallengeSelectHandler(CustomUsersFragment fragment) {
        super(1);
        this.fragment = fragment;
    }
    public final CustomUsersFragment fragment;
}

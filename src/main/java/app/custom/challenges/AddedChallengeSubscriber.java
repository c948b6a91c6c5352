/*
 * Callback for toggling an added challenge: it reloads the challenge with AddedChallengeLoader on
 * the io scheduler, then hands the fresh copy to AddedChallengeToggleObserver on the main thread,
 * which flips and saves it. Errors, including a missing row, go to AddErrorConsumer.
 */
package app.custom.challenges;

import com.dortato.sevensecond.database.addedChallenge.AddedChallenge;

import io.reactivex.Scheduler;
import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class AddedChallengeSubscriber extends Lambda<Unit> implements Function1<AddedChallenge, Unit> {
    public AddedChallengeSubscriber(CustomAddFragment fragment) {
        super(1);
        this.fragment = fragment;
    }

    @Override
    public Unit invoke(AddedChallenge challenge) {
        CompositeDisposable disposables = fragment.disposables;
        // Without the fragment's disposables container nothing is loaded or toggled; when the
        // container is present, the subscription is added so it is disposed together with the
        // fragment's other work.
        if (disposables != null) {
            AddedChallengeLoader<AddedChallenge> loader = new AddedChallengeLoader<>(this, challenge);
            Single<AddedChallenge> singleLoader = Single.fromCallable(loader);
            Single<AddedChallenge> startLoader = singleLoader.subscribeOn(Schedulers.io());
            Scheduler scheduler = AndroidSchedulers.mainThread();
            Single<AddedChallenge> pushLoader = startLoader.observeOn(scheduler);
            AddedChallengeToggleObserver observer = new AddedChallengeToggleObserver(this);
            disposables.add(pushLoader.subscribe(observer, AddErrorConsumer.INSTANCE));
        }
        return Unit.INSTANCE;
    }

    public final CustomAddFragment fragment;
}

/*
 * Callback that deletes an added challenge: it runs AddedChallengeDeleter on the RxJava io
 * scheduler, delivers the result on the Android main thread to AddedChallengeDeleteObserver, and
 * routes errors to DeleteErrorConsumer. The subscription is kept in the fragment's
 * CompositeDisposable so it is cleared together with the fragment's other work.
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

public final class AddedChallengeDeleteHandler extends Lambda<Unit> implements Function1<AddedChallenge, Unit> {
    @Override
    public Unit invoke(AddedChallenge challenge) {
        CompositeDisposable disposables = fragment.disposables;
        // With no disposables container on the fragment nothing is started, so the challenge stays
        // in the database and the counters stay as they are.
        if (disposables != null) {
            AddedChallengeDeleter<AddedChallenge> deleter = new AddedChallengeDeleter<>(this, challenge);
            Single<Boolean> singleDeleter = Single.fromCallable(deleter);
            Single<Boolean> startDeleter = singleDeleter.subscribeOn(Schedulers.io());
            Scheduler scheduler = AndroidSchedulers.mainThread();
            Single<Boolean> pushDeleter = startDeleter.observeOn(scheduler);
            AddedChallengeDeleteObserver observer = new AddedChallengeDeleteObserver(this, challenge);
            disposables.add(pushDeleter.subscribe(observer, DeleteErrorConsumer.INSTANCE));
        }
        return Unit.INSTANCE;
    }

    public AddedChallengeDeleteHandler(CustomAddFragment fragment) {
        super(1);
        this.fragment = fragment;
    }
    public final CustomAddFragment fragment;
}

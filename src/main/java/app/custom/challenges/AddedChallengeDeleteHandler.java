package app.custom.challenges;

import com.dortato.sevensecond.database.addedChallenge.AddedChallenge;

import io.reactivex.Scheduler;
import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

/**
 * Handles deleting an added challenge. AddedChallengeDeleter removes the row, then
 * AddedChallengeDeleteObserver fixes the counters; errors go to DeleteErrorConsumer.
 */
public final class AddedChallengeDeleteHandler extends Lambda<Unit> implements Function1<AddedChallenge, Unit> {
    @Override
    public Unit invoke(AddedChallenge p1) {
        AddedChallenge challenge = (AddedChallenge)p1;
        CompositeDisposable disposables = activity.disposables;
        // Nothing is deleted when the fragment has no disposables container.
        if (disposables != null) {
            AddedChallengeDeleter<AddedChallenge> deleter = new AddedChallengeDeleter<>(this, challenge);
            Single<Boolean> singleDeleter = Single.fromCallable(deleter);
            Single<Boolean> startDeleter = singleDeleter.subscribeOn(Schedulers.io());
            Scheduler scheduler = AndroidSchedulers.mainThread();
            Single<Boolean> pushDeleter = startDeleter.observeOn(scheduler);
            // The observer gets the passed challenge, not a reloaded one, so that object's
            // isActive decides whether challengeCount drops.
            AddedChallengeDeleteObserver observer = new AddedChallengeDeleteObserver(this, challenge);
            Consumer<? super Boolean> onSuccess = observer;
            DeleteErrorConsumer deleteErrorConsumer = DeleteErrorConsumer.INSTANCE;
            Consumer<? super Throwable> onError = deleteErrorConsumer;
            disposables.add(pushDeleter.subscribe(onSuccess, onError));
        }
        Unit returnValue = Unit.INSTANCE;
        return returnValue;
    }

    public AddedChallengeDeleteHandler(CustomAddFragment activity) {
        super(1);
        this.activity = activity;
    }
    public final CustomAddFragment activity;
}

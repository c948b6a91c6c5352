/*
 * Runs on the main thread once AddedChallengeSubscriber's reload has delivered the stored row; the
 * counter change and the label refresh happen at once, before the background save finishes and
 * regardless of its outcome.
 */
package app.custom.challenges;

import com.dortato.sevensecond.database.addedChallenge.AddedChallenge;

import io.reactivex.exceptions.Exceptions;
import io.reactivex.Scheduler;
import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

/**
 * Flips a reloaded added challenge, moves the screen's challenge count to match, and saves the
 * change with AddedChallengeInserter.
 */
public final class AddedChallengeToggleObserver<T> implements Consumer<AddedChallenge> {
    public AddedChallengeToggleObserver(AddedChallengeSubscriber owner) {
        this.owner = owner;
    }

    @Override
    public void accept(AddedChallenge challenge) {
        Boolean isActive = challenge.isActive;
        // The counter follows the old value: a challenge that was active leaves the count, so a
        // count of 5 with an active challenge becomes 4 and the flag becomes false.
        if (isActive) {
            owner.fragment.getCustomActivity().challengeCount--;
        } else {
            owner.fragment.getCustomActivity().challengeCount++;
        }
        challenge.isActive = !challenge.isActive;
        CustomAddFragment fragment = owner.fragment;
        CompositeDisposable disposables = fragment.disposables;
        if (disposables != null) {
            AddedChallengeInserter inserter = new AddedChallengeInserter<>(fragment, challenge);
            Single single = Single.fromCallable(inserter).subscribeOn(Schedulers.io());
            Scheduler scheduler = AndroidSchedulers.mainThread();
            NoopLongConsumer onSuccess = NoopLongConsumer.INSTANCE;
            ErrorDropConsumer onError = ErrorDropConsumer.INSTANCE;
            Disposable observer;
            // A NullPointerException from subscribe is rethrown as is, fatal errors are rethrown
            // by throwIfFatal, and any other throwable is wrapped in a new NullPointerException
            // that carries it as the cause.
            try {
                observer = single.observeOn(scheduler).subscribe(onSuccess, onError);
            } catch (NullPointerException e) {
                throw e;
            } catch (Throwable e) {
                Exceptions.throwIfFatal(e);
                NullPointerException subscribeError = new NullPointerException("subscribeActual failed");
                subscribeError.initCause(e);
                throw subscribeError;
            }
            disposables.add(observer);
        }
        // The label is refreshed even when no save was started because the fragment had no
        // disposables.
        owner.fragment.getCustomActivity().updateChallengeCount();
    }

    public final AddedChallengeSubscriber owner;
}

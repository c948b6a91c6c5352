/*
 * Takes the stored custom challenges, wraps each active one as a Challenge and adds it to both the
 * activity's used and unused lists. It then starts a background ChallengeLoader whose result
 * reaches a ChallengeListCallback on the main thread. The SHUFFLE_CUSTOM_WITH_GAME intent extra
 * picks the mode: true passes 0 to the loader and callback with DEFAULT_ERROR_HANDLER, and false
 * passes 1 with ALT_ERROR_HANDLER. Nothing is loaded when the activity's disposables is null;
 * otherwise the subscription is added to it.
 */
package app.game.challenge;

import app.category.Challenge;
import com.dortato.sevensecond.database.addedChallenge.AddedChallenge;
import com.dortato.sevensecond.ui.game.GameActivity;

import java.util.List;

import io.reactivex.Scheduler;
import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.exceptions.Exceptions;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import unnamed.ChallengeListCallback;
import unnamed.ChallengeLoader;
import unnamed.NoOpErrorCallback;

public final class GameChallengesConsumer<T> implements Consumer {
    public final GameActivity activity;

    @Override
    public final void accept(Object it) {
        // The value must be a List of AddedChallenge; an entry whose isActive is null throws when
        // unboxed.
        for (AddedChallenge addedChallenge : (List<AddedChallenge>) it) {
            Boolean active = addedChallenge.isActive;
            if (active.booleanValue()) {
                String desc = addedChallenge.challengeDesc;
                // The description fills both text fields of the Challenge, and every other
                // constructor argument is the same for each custom entry.
                Challenge gameChallenge = new Challenge(desc, desc, 1, 7, 0, false, false, false, null, 496);
                this.activity.usedChallengesOne.add(gameChallenge);
                // The same object goes into both lists.
                this.activity.unusedChallengesOne.add(gameChallenge);
            }
        }
        // A missing extra counts as false, which takes the mode-1 branch below.
        boolean shuffle = this.activity.getIntent().getBooleanExtra("SHUFFLE_CUSTOM_WITH_GAME", false);
        GameActivity gameActivity;
        CompositeDisposable subs;
        ChallengeLoader challengeLoader;
        if (shuffle) {
            gameActivity = this.activity;
            subs = gameActivity.disposables;
            if (subs != null) {
                challengeLoader = new ChallengeLoader<>(0, gameActivity);
                Single single = Single.fromCallable(challengeLoader).subscribeOn(Schedulers.io());
                Scheduler mainScheduler = AndroidSchedulers.mainThread();
                ChallengeListCallback challengeListCallback = new ChallengeListCallback<>(0, gameActivity, shuffle);
                Disposable observer;
                // Deliver results on the main thread; unexpected failures are wrapped in an NPE
                try {
                    observer = single.observeOn(mainScheduler).subscribe(challengeListCallback, NoOpErrorCallback.DEFAULT_ERROR_HANDLER);
                } catch (NullPointerException e) {
                    throw e;
                } catch (Throwable e) {
                    // throwIfFatal rethrows fatal errors such as VirtualMachineError unchanged;
                    // only the remaining throwables get wrapped.
                    Exceptions.throwIfFatal(e);
                    NullPointerException npe = new NullPointerException("subscribeActual failed");
                    // initCause keeps the original failure attached, so it shows up in the
                    // NullPointerException's stack trace.
                    npe.initCause(e);
                    throw npe;
                }
                subs.add(observer);
                return;
            }
            return;
        }
        gameActivity = this.activity;
        subs = gameActivity.disposables;
        if (subs != null) {
            challengeLoader = new ChallengeLoader<>(1, gameActivity);
            Single single = Single.fromCallable(challengeLoader).subscribeOn(Schedulers.io());
            Scheduler mainScheduler = AndroidSchedulers.mainThread();
            // The shuffle flag passed here is always false, because the true case returned above.
            ChallengeListCallback challengeListCallback = new ChallengeListCallback<>(1, gameActivity, shuffle);
            Disposable observer;
            try {
                observer = single.observeOn(mainScheduler).subscribe(challengeListCallback, NoOpErrorCallback.ALT_ERROR_HANDLER);
            } catch (NullPointerException e) {
                throw e;
            } catch (Throwable e) {
                Exceptions.throwIfFatal(e);
                NullPointerException npe = new NullPointerException("subscribeActual failed");
                npe.initCause(e);
                throw npe;
            }
            subs.add(observer);
        }
    }

    public GameChallengesConsumer(GameActivity gameActivity) {
        this.activity = gameActivity;
    }
}

package app.custom.challenges;

import com.dortato.sevensecond.database.addedChallenge.AddedChallenge;

import app.util.rx.errors.RxErrors;

/**
 * Flips a reloaded added challenge, moves the activity's challenge count to match, and saves the
 * change with AddedChallengeInserter.
 */
public final class AddedChallengeToggleObserver<T> implements z.a.k.b<AddedChallenge> {
    public AddedChallengeToggleObserver(AddedChallengeSubscriber owner) {
        this.owner = owner;
    }

    @Override
    public void a(AddedChallenge challenge) {
        Boolean isActive = challenge.isActive;
        // The count changes before the flag flips. An active challenge is being turned off, so it
        // stops counting.
        if (isActive) {
            owner.activity.getCustomActivity().challengeCount--;
        } else {
            owner.activity.getCustomActivity().challengeCount++;
        }
        challenge.isActive = !challenge.isActive;
        CustomAddFragment activity = owner.activity;
        z.a.j.a disposables = activity.disposables;
        // With no disposables container the save is skipped, but the count and the in-memory flag
        // have already changed.
        if (disposables != null) {
            AddedChallengeInserter inserter = new AddedChallengeInserter<>(activity, challenge);
            z.a.g single = new z.a.l.e.b.a<>(inserter).e(z.a.n.a.b_3);
            z.a.f scheduler = z.a.i.a.a.a();
            AddedChallengeSaveConsumer onSuccess = AddedChallengeSaveConsumer.INSTANCE;
            AddedChallengeSaveErrorConsumer onError = AddedChallengeSaveErrorConsumer.INSTANCE;
            z.a.l.d.b observer = new z.a.l.d.b<>(onSuccess, onError);
            try {
                single.c(new z.a.l.e.b.b.a<>(observer, scheduler));
            } catch (NullPointerException e) {
                throw e;
            } catch (Throwable e) {
                RxErrors.onError(e);
                NullPointerException subscribeError = new NullPointerException("subscribeActual failed");
                subscribeError.initCause(e);
                throw subscribeError;
            }
            // The observer is added to the container only after subscribing has succeeded.
            disposables.c(observer);
        }
        // The count label is refreshed whether or not the save ran.
        owner.activity.getCustomActivity().updateChallengeCount();
    }

    public final AddedChallengeSubscriber owner;
}

package app.custom.challenges;

import com.dortato.sevensecond.database.addedChallenge.AddedChallenge;

/**
 * Handles deleting an added challenge. AddedChallengeDeleter removes the row, then
 * AddedChallengeDeleteObserver fixes the counters; errors go to DeleteErrorConsumer.
 */
public final class AddedChallengeDeleteHandler extends b0.k.b.e implements b0.k.a.l_2<AddedChallenge, b0.g> {
    @Override
    public Object d(Object p1) {
        AddedChallenge challenge = (AddedChallenge)p1;
        z.a.j.a disposables = activity.disposables;
        // Nothing is deleted when the fragment has no disposables container.
        if (disposables != null) {
            AddedChallengeDeleter<AddedChallenge> deleter = new AddedChallengeDeleter<>(this, challenge);
            z.a.l.e.b.a singleDeleter = new z.a.l.e.b.a<>(deleter);
            z.a.g startDeleter = singleDeleter.e(z.a.n.a.b_3);
            z.a.f scheduler = z.a.i.a.a.a();
            z.a.g pushDeleter = startDeleter.a(scheduler);
            // The observer gets the passed challenge, not a reloaded one, so that object's
            // isActive decides whether challengeCount drops.
            AddedChallengeDeleteObserver observer = new AddedChallengeDeleteObserver(this, challenge);
            z.a.k.b<? super Boolean> onSuccess = observer;
            DeleteErrorConsumer deleteErrorConsumer = DeleteErrorConsumer.INSTANCE;
            z.a.k.b<? super Throwable> onError = deleteErrorConsumer;
            disposables.c(pushDeleter.b(onSuccess, onError));
        }
        b0.g returnValue = b0.g.a;
        return returnValue;
    }

    public AddedChallengeDeleteHandler(CustomAddFragment activity) {
        super(1);
        this.activity = activity;
    }
    public final CustomAddFragment activity;
}

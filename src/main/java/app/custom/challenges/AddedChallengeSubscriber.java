package app.custom.challenges;

import com.dortato.sevensecond.database.addedChallenge.AddedChallenge;

/**
 * Handles a tap on an added challenge. It reloads the challenge with AddedChallengeLoader and
 * passes the result to AddedChallengeToggleObserver; load errors go to AddErrorConsumer.
 */
public final class AddedChallengeSubscriber extends b0.k.b.e implements b0.k.a.l_2<AddedChallenge, b0.g> {
    public AddedChallengeSubscriber(CustomAddFragment activity) {
        super(1);
        this.activity = activity;
    }

    @Override
    public Object d(Object p1) {
        AddedChallenge challenge = (AddedChallenge)p1;
        z.a.j.a disposables = activity.disposables;
        // Without a disposables container the tap does nothing. Otherwise the subscription is kept
        // in that container.
        if (disposables != null) {
            AddedChallengeLoader<AddedChallenge> loader = new AddedChallengeLoader<>(this, challenge);
            z.a.l.e.b.a singleLoader = new z.a.l.e.b.a<>(loader);
            z.a.g startLoader = singleLoader.e(z.a.n.a.b_3);
            z.a.f scheduler = z.a.i.a.a.a();
            z.a.g pushLoader = startLoader.a(scheduler);
            AddedChallengeToggleObserver observer = new AddedChallengeToggleObserver(this);
            z.a.k.b<? super AddedChallenge> onSuccess = observer;
            AddErrorConsumer addErrorConsumer = AddErrorConsumer.INSTANCE;
            z.a.k.b<? super Throwable> onError = addErrorConsumer;
            disposables.c(pushLoader.b(onSuccess, onError));
        }
        b0.g returnValue = b0.g.a;
        return returnValue;
    }

    public final CustomAddFragment activity;
}

package app.custom.challenges;

import com.dortato.sevensecond.database.gameChallengesActive.GameActiveChallenge;

/**
 * Handles a tap on a built-in challenge. It reloads the row with GameActiveChallengeLoader, then
 * GameChallengeToggleObserver flips and saves it; load errors are ignored.
 */
public final class GameChallengeSelectHandler extends b0.k.b.e implements b0.k.a.l_2<GameActiveChallenge, b0.g> {
    @Override
    public Object d(Object p1) {
        GameActiveChallenge challenge = (GameActiveChallenge)p1;
        z.a.j.a disposables = activity.disposables;
        // Without a disposables container the tap does nothing.
        if (disposables != null) {
            // The reloaded copy, not the tapped object, is the one that gets flipped and saved.
            GameActiveChallengeLoader<GameActiveChallenge> loader = new GameActiveChallengeLoader<>(this, challenge);
            z.a.l.e.b.a singleLoader = new z.a.l.e.b.a<>(loader);
            z.a.g startLoader = singleLoader.e(z.a.n.a.b_3);
            z.a.f scheduler = z.a.i.a.a.a();
            z.a.g pushLoader = startLoader.a(scheduler);
            GameChallengeToggleObserver observer = new GameChallengeToggleObserver(this);
            z.a.k.b<? super GameActiveChallenge> onSuccess = observer;
            GameChallengeErrorConsumer gameChallengeErrorConsumer = GameChallengeErrorConsumer.INSTANCE;
            z.a.k.b<? super Throwable> onError = gameChallengeErrorConsumer;
            disposables.c(pushLoader.b(onSuccess, onError));
        }
        b0.g returnValue = b0.g.a;
        return returnValue;
    }

    public GameChallengeSelectHandler(CustomUsersFragment activity) {
        super(1);
        this.activity = activity;
    }
    public final CustomUsersFragment activity;
}

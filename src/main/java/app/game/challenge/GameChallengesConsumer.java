package app.game.challenge;

import app.billing.internal.util.CollectionUtils;
import app.game.model.GameChallenge;
import com.dortato.sevensecond.database.addedChallenge.AddedChallenge;
import com.dortato.sevensecond.ui.game.GameActivity;

import java.util.List;

import unnamed.ChallengeErrorHandler;
import unnamed.ChallengeListCallback;
import unnamed.ChallengeLoader;

/**
 * Turns the active added challenges into game challenges, then loads the built-in ones either
 * shuffled or ordered.
 */
public final class GameChallengesConsumer<T> implements z.a.k.b {
    public final GameActivity activity;

    @Override
    public final void a(Object it) {
        for (AddedChallenge addedChallenge : (List<AddedChallenge>) it) {
            // isActive is a Boolean; a null value throws NullPointerException on unboxing.
            Boolean bool = addedChallenge.isActive;
            if (bool.booleanValue()) {
                String str = addedChallenge.challengeDesc;
                GameChallenge gameChallenge = new GameChallenge(str, str, 1, 7, 0, false, false, false, null, 496);
                // The same instance goes into both lists, so a change through one list shows in
                // the other.
                this.activity.usedChallengesOne.add(gameChallenge);
                this.activity.unusedChallengesOne.add(gameChallenge);
            }
        }
        // Defaults to false, which selects loader mode 1 and the ORDERED error handler.
        boolean booleanExtra = this.activity.getIntent().getBooleanExtra("SHUFFLE_CUSTOM_WITH_GAME", false);
        GameActivity gameActivity;
        z.a.j.a it2;
        ChallengeLoader challengeLoader;
        if (booleanExtra) {
            gameActivity = this.activity;
            it2 = gameActivity.disposables;
            // With no disposables container, nothing beyond the added challenges is loaded.
            if (it2 != null) {
                challengeLoader = new ChallengeLoader<>(0, gameActivity);
                z.a.g single = new z.a.l.e.b.a<>(challengeLoader).e(z.a.n.a.b_3);
                z.a.f mainScheduler = z.a.i.a.a.a();
                ChallengeListCallback challengeListCallback = new ChallengeListCallback<>(0, gameActivity, booleanExtra);
                z.a.l.d.b observer = new z.a.l.d.b<>(challengeListCallback, ChallengeErrorHandler.SHUFFLED);
                // Deliver results on the main thread; unexpected failures are wrapped in an NPE
                try {
                    single.c(new z.a.l.e.b.b.a<>(observer, mainScheduler));
                } catch (NullPointerException e) {
                    throw e;
                } catch (Throwable e) {
                    CollectionUtils.throwIfFatal(e);
                    NullPointerException npe = new NullPointerException("subscribeActual failed");
                    npe.initCause(e);
                    throw npe;
                }
                // The observer is registered only after subscribing succeeded, so a failed
                // subscribe leaves nothing to dispose.
                it2.c(observer);
                return;
            }
            return;
        }
        gameActivity = this.activity;
        it2 = gameActivity.disposables;
        if (it2 != null) {
            challengeLoader = new ChallengeLoader<>(1, gameActivity);
            z.a.g single2 = new z.a.l.e.b.a<>(challengeLoader).e(z.a.n.a.b_3);
            z.a.f mainScheduler2 = z.a.i.a.a.a();
            ChallengeListCallback challengeListCallback2 = new ChallengeListCallback<>(1, gameActivity, booleanExtra);
            z.a.l.d.b observer2 = new z.a.l.d.b<>(challengeListCallback2, ChallengeErrorHandler.ORDERED);
            try {
                single2.c(new z.a.l.e.b.b.a<>(observer2, mainScheduler2));
            } catch (NullPointerException e) {
                throw e;
            } catch (Throwable e) {
                CollectionUtils.throwIfFatal(e);
                NullPointerException npe = new NullPointerException("subscribeActual failed");
                npe.initCause(e);
                throw npe;
            }
            it2.c(observer2);
        }
    }

    public GameChallengesConsumer(GameActivity gameActivity) {
        this.activity = gameActivity;
    }
}

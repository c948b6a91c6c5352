package app.custom.challenges;

import com.dortato.sevensecond.ui.menu.custom.CustomGameActivity;

/**
 * After a save, reloads the active challenges and hands them to CustomGameLoader on the main
 * thread.
 */
public final class StartCustomGameConsumer<T> implements z.a.k.b {
    public final CustomGameActivity activity;

    @Override
    public final void a(Object it) {
        CustomGameActivity customGameActivity = this.activity;
        z.a.j.a it2 = customGameActivity.disposables;
        LoadActiveChallengesTask callable = new LoadActiveChallengesTask<>(customGameActivity);
        // The subscription goes into the activity's disposables; failures go to
        // SilentErrorConsumer and are dropped.
        it2.c(new z.a.l.e.b.a<>(callable).e(z.a.n.a.b_3).a(z.a.i.a.a.a()).b(new CustomGameLoader<>(customGameActivity), SilentErrorConsumer.INSTANCE));
    }

    public StartCustomGameConsumer(CustomGameActivity customGameActivity) {
        this.activity = customGameActivity;
    }
}

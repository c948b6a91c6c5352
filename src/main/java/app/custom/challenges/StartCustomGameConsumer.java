/*
 * Whatever value it receives, it loads the stored challenges from the database on an I/O thread
 * and hands them to a CustomGameLoader for the same activity on the main thread. The subscription
 * is added to the activity's disposables so that it is cleared along with them. Load errors go to
 * SilentErrorConsumer.
 */
package app.custom.challenges;

import com.dortato.sevensecond.ui.menu.custom.CustomGameActivity;

import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

public final class StartCustomGameConsumer<T> implements Consumer {
    public final CustomGameActivity activity;

    @Override
    public final void accept(Object it) {
        CustomGameActivity customGameActivity = this.activity;
        CompositeDisposable disposables = customGameActivity.disposables;
        LoadActiveChallengesTask callable = new LoadActiveChallengesTask<>(customGameActivity);
        disposables.add(Single.fromCallable(callable).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new CustomGameLoader(customGameActivity), SilentErrorConsumer.INSTANCE));
    }

    public StartCustomGameConsumer(CustomGameActivity customGameActivity) {
        this.activity = customGameActivity;
    }
}

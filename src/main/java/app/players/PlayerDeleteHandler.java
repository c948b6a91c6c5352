/*
 * Deletes a player in the background. It disables the RecyclerView, runs DeletePlayerTask on the
 * io scheduler and delivers the outcome on the main thread. Success goes to ReloadSuccessConsumer
 * and failure to ReloadErrorConsumer, and both re-enable the list. The subscription joins the
 * activity's CompositeDisposable.
 */
package app.players;

import androidx.recyclerview.widget.RecyclerView;

import com.dortato.sevensecond.R;
import com.dortato.sevensecond.database.players.Player;
import com.dortato.sevensecond.ui.player.PlayersActivity;

import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class PlayerDeleteHandler extends Lambda<Unit> implements Function1<Player, Unit> {
    public final PlayersActivity activity;


    @Override
    public Unit invoke(Player player) {
        RecyclerView recyclerview = (RecyclerView) this.activity.findCachedView(R.id.recyclerView);
        // The list is disabled before the async work starts and stays disabled until one of the
        // two consumers runs.
        recyclerview.setEnabled(false);
        CompositeDisposable disposables = this.activity.disposables;
        DeletePlayerTask deletePlayerTask = new DeletePlayerTask<>(this, player);
        // Delete in the background, then update the view on the main thread
        disposables.add(Single.fromCallable(deletePlayerTask).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new ReloadSuccessConsumer<>(this), new ReloadErrorConsumer<>(this)));
        // This returns at once; the delete finishes later on the io thread.
        return Unit.INSTANCE;
    }


    public PlayerDeleteHandler(PlayersActivity activity) {
        // 1 is the arity of this one-argument function.
        super(1);
        this.activity = activity;
    }
}

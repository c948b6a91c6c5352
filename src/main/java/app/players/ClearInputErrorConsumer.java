package app.players;

import android.widget.EditText;

import com.dortato.sevensecond.R;
import com.dortato.sevensecond.ui.player.PlayersActivity;

/**
 * Runs when adding a player fails. The input and tab are reset as on success, but the list and
 * count stay unchanged.
 */
public final class ClearInputErrorConsumer<T> implements z.a.k.b {
    public final PlayersActivity activity;


    public ClearInputErrorConsumer(PlayersActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(Object obj) {
        ((EditText) this.activity.findCachedView(R.id.playerInput)).setText("");
        PlayersActivity playersActivity = this.activity;
        playersActivity.hasLoaded = false;
        PlayersActivity.selectFemaleTab(playersActivity);
    }
}

/*
 * Resets the add-player form without touching the player list or the count label. It clears the
 * name input, sets isAdding back to false and selects the female tab, the same closing steps
 * AddPlayerConsumer runs.
 */
package app.players;

import android.widget.EditText;

import com.dortato.sevensecond.R;
import com.dortato.sevensecond.ui.player.PlayersActivity;

import io.reactivex.functions.Consumer;

public final class ClearInputErrorConsumer<T> implements Consumer {
    public final PlayersActivity activity;


    public ClearInputErrorConsumer(PlayersActivity activity) {
        this.activity = activity;
    }

    @Override
    public void accept(Object obj) {
        ((EditText) this.activity.findCachedView(R.id.playerInput)).setText("");
        PlayersActivity playersActivity = this.activity;
        playersActivity.isAdding = false;
        PlayersActivity.selectFemaleTab(playersActivity);
    }
}

/*
 * Runnable that advances the given game activity to its next player each time it runs.
 */
package app.game.challenge;

import com.dortato.sevensecond.ui.game.GameActivity;

public final class GameStartRunnable implements Runnable {
    public final GameActivity activity;

    public GameStartRunnable(GameActivity gameActivity) {
        this.activity = gameActivity;
    }

    @Override
    public final void run() {
        this.activity.nextPlayer();
    }
}

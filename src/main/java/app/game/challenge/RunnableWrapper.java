package app.game.challenge;

import com.google.android.gms.ads.AdListener;

/**
 * Runs the wrapped task when the listener callback fires.
 */
public final class RunnableWrapper extends AdListener {
    public final Runnable task;

    public RunnableWrapper(Runnable task) {
        this.task = task;
    }

    /**
     * Runs the task on every onAdClosed() call, not only the first.
     */
    @Override
    public void onAdClosed() {
        task.run();
    }
}

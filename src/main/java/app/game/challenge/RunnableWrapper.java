package app.game.challenge;

/**
 * Runs the wrapped task when the listener callback fires.
 */
public final class RunnableWrapper extends l.f.b.b.a.c {
    public final Runnable task;

    public RunnableWrapper(Runnable task) {
        this.task = task;
    }

    /**
     * Runs the task on every c() call, not only the first.
     */
    @Override
    public void c() {
        task.run();
    }
}

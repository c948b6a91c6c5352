package app.players;

public final class IgnoreErrorConsumer<T> implements z.a.k.b {

    /**
     * Holds no state, so one shared instance serves every subscription.
     */
    public static final IgnoreErrorConsumer INSTANCE = new IgnoreErrorConsumer<>();

    @Override
    public void a(Object obj) {
        // Errors are ignored.
    }
}

package app.custom.challenges;

/**
 * Discards every value it receives; stateless, so one shared INSTANCE suffices.
 */
public final class NoopGameConsumer<T> implements z.a.k.b {
    public static final NoopGameConsumer INSTANCE = new NoopGameConsumer<>();

    @Override
    public final void a(Object value) {
    }
}

package app.custom.challenges;

/**
 * Accepts any value and does nothing; the single stateless INSTANCE is shared.
 */
public final class NoopLongConsumer<T> implements z.a.k.b {
    public static final NoopLongConsumer INSTANCE = new NoopLongConsumer<>();

    @Override
    public final void a(Object value) {
    }
}

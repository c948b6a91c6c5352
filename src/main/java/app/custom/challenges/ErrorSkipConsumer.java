package app.custom.challenges;

/**
 * Ignores the value it receives; one shared stateless INSTANCE.
 */
public final class ErrorSkipConsumer<T> implements z.a.k.b {
    public static final ErrorSkipConsumer INSTANCE = new ErrorSkipConsumer<>();

    @Override
    public final void a(Object value) {
    }
}

package app.custom.challenges;

/**
 * Receives a value and ignores it; shared stateless INSTANCE.
 */
public final class ErrorNoopConsumer<T> implements z.a.k.b {
    public static final ErrorNoopConsumer INSTANCE = new ErrorNoopConsumer<>();

    @Override
    public final void a(Object value) {
    }
}

package app.game.challenge;

/**
 * Takes any value and ignores it; one shared stateless INSTANCE.
 */
public final class ErrorIgnoreConsumer<T> implements z.a.k.b {
    public static final ErrorIgnoreConsumer INSTANCE = new ErrorIgnoreConsumer<>();

    @Override
    public final void a(Object value) {
    }
}

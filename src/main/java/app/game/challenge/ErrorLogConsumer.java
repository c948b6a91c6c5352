package app.game.challenge;

/**
 * Accepts a value and does nothing with it; shared INSTANCE.
 */
public final class ErrorLogConsumer<T> implements z.a.k.b {
    public static final ErrorLogConsumer INSTANCE = new ErrorLogConsumer<>();

    @Override
    public final void a(Object value) {
    }
}

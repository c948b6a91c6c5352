package app.game.challenge;

/**
 * Ignores errors.
 */
public final class ErrorConsumer<T> implements z.a.k.b {
    public static final ErrorConsumer INSTANCE = new ErrorConsumer<>();

    public ErrorConsumer() {
    }

    /**
     * Errors are dropped, so a failed stream ends with no message.
     */
    @Override
    public void a(Object error) {
        Throwable it = (Throwable) error;
    }
}

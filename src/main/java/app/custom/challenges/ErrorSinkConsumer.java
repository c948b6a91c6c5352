package app.custom.challenges;

/**
 * Swallows whatever it is given; keeps no state, hence the shared INSTANCE.
 */
public final class ErrorSinkConsumer<T> implements z.a.k.b {
    public static final ErrorSinkConsumer INSTANCE = new ErrorSinkConsumer<>();

    @Override
    public final void a(Object value) {
    }
}

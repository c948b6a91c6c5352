package app.custom.challenges;

/**
 * Drops every delivered value without effect; reuse INSTANCE rather than constructing new ones.
 */
public final class ErrorDropConsumer<T> implements z.a.k.b {
    public static final ErrorDropConsumer INSTANCE = new ErrorDropConsumer<>();

    @Override
    public final void a(Object value) {
    }
}

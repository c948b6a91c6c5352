package app.custom.challenges;

/**
 * Error handler for deleting an added challenge; errors are ignored and the counters stay
 * unchanged.
 */
public final class DeleteErrorConsumer<T> implements z.a.k.b<Throwable>{
    public static final DeleteErrorConsumer INSTANCE = new DeleteErrorConsumer();
    @Override
    public void a(Throwable throwable) {
    }
}

package app.custom.challenges;

/**
 * Error handler for loading an added challenge to toggle; errors are ignored, so nothing flips.
 */
public final class AddErrorConsumer<T> implements z.a.k.b<Throwable>{
    public static final AddErrorConsumer INSTANCE = new AddErrorConsumer();
    @Override
    public void a(Throwable throwable) {
    }
}

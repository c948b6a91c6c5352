package app.custom.challenges;

/**
 * Error handler for loading a built-in challenge to toggle; errors are ignored, so nothing flips.
 */
public final class GameChallengeErrorConsumer<T> implements z.a.k.b<Throwable> {
    public static final GameChallengeErrorConsumer INSTANCE = new GameChallengeErrorConsumer();

    @Override
    public void a(Throwable throwable) {
    }
}

/*
 * Shared error handler for the built-in challenge reload chain; it takes any Throwable and does
 * nothing with it.
 */
package app.custom.challenges;

import io.reactivex.functions.Consumer;

public final class GameChallengeErrorConsumer<T> implements Consumer<Throwable> {
    public static final GameChallengeErrorConsumer INSTANCE = new GameChallengeErrorConsumer();

    @Override
    public void accept(Throwable throwable) {
    }
}

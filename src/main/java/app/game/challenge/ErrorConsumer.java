/*
 * Shared no-op Consumer: passing INSTANCE as an RxJava error handler swallows the error instead of
 * reporting it.
 */
package app.game.challenge;

import io.reactivex.functions.Consumer;

/**
 * Ignores errors.
 */
public final class ErrorConsumer<T> implements Consumer {
    public static final ErrorConsumer INSTANCE = new ErrorConsumer<>();

    public ErrorConsumer() {
    }

    @Override
    public void accept(Object error) {
    }
}

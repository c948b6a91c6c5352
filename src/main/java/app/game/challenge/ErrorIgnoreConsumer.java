/*
 * Consumer that ignores every value passed to accept; INSTANCE is shared.
 */
package app.game.challenge;

import io.reactivex.functions.Consumer;

public final class ErrorIgnoreConsumer<T> implements Consumer {
    public static final ErrorIgnoreConsumer INSTANCE = new ErrorIgnoreConsumer<>();

    @Override
    public final void accept(Object value) {
    }
}

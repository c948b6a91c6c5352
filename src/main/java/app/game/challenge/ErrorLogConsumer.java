/*
 * Accepts any value and does nothing with it; INSTANCE is one shared object.
 */
package app.game.challenge;

import io.reactivex.functions.Consumer;

public final class ErrorLogConsumer<T> implements Consumer {
    public static final ErrorLogConsumer INSTANCE = new ErrorLogConsumer<>();

    @Override
    public final void accept(Object value) {
    }
}

/*
 * Accepts any value and does nothing with it; INSTANCE is the shared object.
 */
package app.custom.challenges;

import io.reactivex.functions.Consumer;

public final class ErrorNoopConsumer<T> implements Consumer {
    public static final ErrorNoopConsumer INSTANCE = new ErrorNoopConsumer<>();

    @Override
    public final void accept(Object value) {
    }
}

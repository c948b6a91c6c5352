/*
 * Consumer that discards every value it is given; INSTANCE is one shared object.
 */
package app.custom.challenges;

import io.reactivex.functions.Consumer;

public final class ErrorSkipConsumer<T> implements Consumer {
    public static final ErrorSkipConsumer INSTANCE = new ErrorSkipConsumer<>();

    @Override
    public final void accept(Object value) {
    }
}

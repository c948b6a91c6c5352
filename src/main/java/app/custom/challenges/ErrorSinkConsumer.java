/*
 * A do-nothing Consumer: accept drops its argument. INSTANCE is a static shared copy.
 */
package app.custom.challenges;

import io.reactivex.functions.Consumer;

public final class ErrorSinkConsumer<T> implements Consumer {
    public static final ErrorSinkConsumer INSTANCE = new ErrorSinkConsumer<>();

    @Override
    public final void accept(Object value) {
    }
}

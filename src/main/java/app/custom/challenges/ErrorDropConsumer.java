/*
 * Consumer whose accept ignores its argument; INSTANCE is a shared ready-made object.
 */
package app.custom.challenges;

import io.reactivex.functions.Consumer;

public final class ErrorDropConsumer<T> implements Consumer {
    public static final ErrorDropConsumer INSTANCE = new ErrorDropConsumer<>();

    @Override
    public final void accept(Object value) {
    }
}

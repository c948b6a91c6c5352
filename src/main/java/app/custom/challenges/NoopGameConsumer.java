/*
 * Consumer whose accept does nothing with its argument; INSTANCE is shared.
 */
package app.custom.challenges;

import io.reactivex.functions.Consumer;

public final class NoopGameConsumer<T> implements Consumer {
    public static final NoopGameConsumer INSTANCE = new NoopGameConsumer<>();

    @Override
    public final void accept(Object value) {
    }
}

/*
 * Accepts any value and ignores it; the static INSTANCE is the shared object.
 */
package app.custom.challenges;

import io.reactivex.functions.Consumer;

public final class NoopLongConsumer<T> implements Consumer {
    public static final NoopLongConsumer INSTANCE = new NoopLongConsumer<>();

    @Override
    public final void accept(Object value) {
    }
}

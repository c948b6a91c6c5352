/*
 * A consumer that throws away whatever value it gets. It holds no state, so one shared INSTANCE
 * can serve any caller.
 */
package app.players;

import io.reactivex.functions.Consumer;

public final class IgnoreErrorConsumer<T> implements Consumer {

    public static final IgnoreErrorConsumer INSTANCE = new IgnoreErrorConsumer<>();

    @Override
    public void accept(Object obj) {
        // Errors are ignored.
    }
}

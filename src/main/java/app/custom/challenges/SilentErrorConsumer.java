/*
 * Single shared instance that discards any error it receives; being stateless, one instance serves
 * all subscribers.
 */
package app.custom.challenges;

import io.reactivex.functions.Consumer;

public final class SilentErrorConsumer implements Consumer<Throwable> {
    public static final SilentErrorConsumer INSTANCE = new SilentErrorConsumer();

    // Errors are ignored
    @Override
    public void accept(Throwable t) {

    }
}

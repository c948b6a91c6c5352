/*
 * Single shared, stateless error handler that drops every error, for streams whose failures need
 * no reaction.
 */
package app.custom.challenges;

import io.reactivex.functions.Consumer;

public final class QuietErrorConsumer implements Consumer<Throwable> {
    public static final QuietErrorConsumer INSTANCE = new QuietErrorConsumer();

    // Errors are ignored
    @Override
    public void accept(Throwable t) {

    }
}

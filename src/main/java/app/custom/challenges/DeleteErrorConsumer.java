/*
 * Error handler for the delete chain; any Throwable from the delete job is received and dropped.
 */
package app.custom.challenges;

import io.reactivex.functions.Consumer;

public final class DeleteErrorConsumer<T> implements Consumer<Throwable>{
    public static final DeleteErrorConsumer INSTANCE = new DeleteErrorConsumer();
    @Override
    public void accept(Throwable throwable) {
    }
}

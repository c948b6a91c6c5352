/*
 * Shared, stateless error handler that receives a Throwable and drops it without any other action.
 */
package app.custom.challenges;

import io.reactivex.functions.Consumer;

public final class AddErrorConsumer<T> implements Consumer<Throwable>{
    public static final AddErrorConsumer INSTANCE = new AddErrorConsumer();
    @Override
    public void accept(Throwable throwable) {
    }
}

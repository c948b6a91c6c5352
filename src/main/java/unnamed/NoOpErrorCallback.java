package unnamed;

import io.reactivex.functions.Consumer;

/**
 * Both shared instances drop the Throwable they receive. Building one with any other mode
 * makes accept() throw NullPointerException.
 */
public final class NoOpErrorCallback<T> implements Consumer {
    public static final NoOpErrorCallback DEFAULT_ERROR_HANDLER = new NoOpErrorCallback<>(0);
    public static final NoOpErrorCallback ALT_ERROR_HANDLER = new NoOpErrorCallback<>(1);
    public final int mode;

    public NoOpErrorCallback(int mode) {
        this.mode = mode;
    }

    // Errors are ignored.
    @Override
    public final void accept(Object o) {
        switch (this.mode) {
            case 0: {
                Throwable error = (Throwable) o;
                return;
            }
            case 1: {
                Throwable error = (Throwable) o;
                return;
            }
            default:
                throw null;
        }
    }
}

// Stand-in for the shrinker's short name of io.reactivex.functions.Consumer: implementers keep their
// a(T) and go straight into RxJava through accept.
package z.a.k;

import io.reactivex.functions.Consumer;

public interface b<T> extends Consumer<T> {
    void a(T value);

    @Override
    default void accept(T value) {
        a(value);
    }
}

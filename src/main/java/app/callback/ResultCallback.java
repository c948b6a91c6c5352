/*
 * Callback contract for a reactive-streams source: the subscription, each result, then an error or
 * completion.
 */
package app.callback;

import org.reactivestreams.Subscription;

public interface ResultCallback<T> {

    public void onResult(T result);

    public void onError(Throwable e);

    public void onComplete();

    public void onSubscribe(Subscription subscription);
}

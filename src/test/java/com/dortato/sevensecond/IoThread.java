/*
 * A JUnit rule that points RxJava's io scheduler at one single-thread executor for each test, so
 * io work runs off the main thread in submission order. call and drain queue a task behind the
 * pending work, block on it, and then idle the main looper so that results posted back get
 * delivered. after drains, then resets the plugins and shuts the executor down.
 */
package com.dortato.sevensecond;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;

import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

import org.junit.rules.ExternalResource;

/**
 * The app's RxJava io work runs on one real thread (Room refuses the main one); call() and drain()
 * wait for it and then let the main looper deliver the results.
 */
public final class IoThread extends ExternalResource {
    private final ExecutorService io = Executors.newSingleThreadExecutor();

    @Override
    protected void before() {
        RxJavaPlugins.setIoSchedulerHandler(scheduler -> Schedulers.from(io));
    }

    @Override
    protected void after() {
        try {
            drain();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        } finally {
            // In finally so that a failing drain still restores RxJava's default schedulers for
            // the next test.
            RxJavaPlugins.reset();
            io.shutdown();
        }
    }

    /** Runs the work on the io thread after what is queued there, and returns its result. */
    public <T> T call(Callable<T> work) throws Exception {
        // With a single thread, the task runs only after everything already queued. get throws
        // TimeoutException if that takes more than 10 seconds.
        T result = io.submit(work).get(10, TimeUnit.SECONDS);
        TestSupport.idle(100);
        return result;
    }

    /** Waits for the queued io work and delivers its results. */
    public void drain() throws Exception {
        call(() -> null);
    }
}

/*
 * Coroutine dispatcher backed by an Android Handler: dispatch() posts each block to the handler's
 * queue, and isDispatchNeeded decides whether a post happens at all.
 */
package app.threading

import android.os.Handler
import android.os.Looper
import kotlin.coroutines.CoroutineContext

/**
 * Posts every block to [handler]. With [invokeImmediately], a block that is already on the
 * handler's thread runs in place instead.
 */
class HandlerScheduler(
    private val handler: Handler,
    private val name: String?,
    private val invokeImmediately: Boolean,
) : BaseHandlerScheduler() {

    /**
     * Without invokeImmediately this is always true, so every resumption waits its turn in the
     * handler's queue, even on the handler's own thread.
     */
    override fun isDispatchNeeded(context: CoroutineContext): Boolean =
        !invokeImmediately || Looper.myLooper() != handler.looper

    override fun dispatch(context: CoroutineContext, block: Runnable) {
        handler.post(block)
    }

    override fun toString(): String = name ?: handler.toString()
}

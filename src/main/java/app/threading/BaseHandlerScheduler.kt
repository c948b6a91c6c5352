package app.threading

import kotlinx.coroutines.CoroutineDispatcher

/**
 * Coroutine dispatcher that runs its blocks on an Android [android.os.Handler].
 */
abstract class BaseHandlerScheduler : CoroutineDispatcher()

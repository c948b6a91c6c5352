/*
 * Creates Handlers on a given Looper, optionally asynchronous, using the createAsync factory from
 * API 28 (P) on or, on older releases, the three-argument constructor that takes an async flag;
 * both are reached by reflection. A main-looper scheduler is built from an async handler when the
 * object initializes, and it is null if that throws.
 */
package app.threading

import android.os.Build
import android.os.Handler
import android.os.Looper
import java.lang.reflect.Constructor

object HandlerFactory {
  // Scheduler bound to the main looper, or null when it cannot be created
  private val MAIN_THREAD: BaseHandlerScheduler? = runCatching {
    HandlerScheduler(createHandler(Looper.getMainLooper(), true), "Main", false)
  }.getOrNull()

  @JvmStatic
  fun createHandler(looper: Looper, async: Boolean): Handler {
    if (async) {
      if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
        return Handler::class.java.getDeclaredMethod("createAsync",
            Looper::class.java).invoke(null, looper) as Handler
      } else {
        // If this constructor lookup fails, the handler is a plain one, so its messages are not
        // marked asynchronous.
        val ctor: Constructor<Handler> = try {
          Handler::class.java.getDeclaredConstructor(
              Looper::class.java, Handler.Callback::class.java, Boolean::class.java)
        } catch (ignore: NoSuchMethodException) {
          // Hidden constructor absent. Fall back to non-async constructor.
          return Handler(looper)
        }
        return ctor.newInstance(looper, null, true)
      }
    } else {
      return Handler(looper)
    }
  }
}

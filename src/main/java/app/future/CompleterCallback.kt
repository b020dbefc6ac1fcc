/*
 * Forwards a Deferred's outcome to a completer: cancellation sets d and cancels the future held in
 * b, other errors go to b, and results go to a.
 */
package app.future

import e1.b
import kotlinx.coroutines.Deferred
import java.util.concurrent.CancellationException

internal class CompleterCallback(val completer: b.a_2<Any?>, val deferred: Deferred<Any?>) : (Throwable?) -> Unit {
    override fun invoke(throwable: Throwable?) {
        if (throwable != null) {
            if (throwable is CancellationException) {
                completer.d = true
                completer.b?.let { future ->
                    if (future.b.cancel(true)) {
                        completer.a = null
                        completer.b = null
                        completer.c = null
                    }
                }
            } else {
                completer.b(throwable)
            }
        } else {
            // getCompleted does not throw here, because a null throwable means the Deferred
            // finished normally.
            completer.a(deferred.getCompleted())
        }
    }
}

/*
 * Registers CompleterCallback on a Deferred inside the block handed to b.a.
 */
package app.future

import e1.b
import kotlinx.coroutines.Deferred

fun Deferred<Any?>.asListenableFuture(): b.d_2<Any?> =
    b.a { completer ->
        invokeOnCompletion(CompleterCallback(completer,this))
        "Deferred.asListenableFuture"
    }

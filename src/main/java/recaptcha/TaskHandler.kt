/*
 * One class plays several unrelated roles chosen by kind and keeps each role's data in the untyped
 * payload. Each method casts payload to the type its role needs, so calling a method meant for
 * another role throws ClassCastException. The roles cover reporting error bundles, handing a batch
 * list to a waiting thread, adding an App Check token to a reCAPTCHA URI, combining scope
 * elements, and running tokens through chain or tree processors.
 */
package recaptcha

import analytics.ErrorReporter
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import androidx.fragment.app.i0_2
import appcheck.TokenResult
import auth.CompleteListener
import collection.ArrayStack
import com.google.android.gms.common.internal.Preconditions
import com.google.android.gms.measurement.internal.zzik
import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.Task
import com.google.firebase.auth.internal.RecaptchaActivity
import connection.Route
import elements.Element
import elements.ElementResolver
import processing.ChainProcessor
import processing.ChainState
import processing.TreeProcessor
import scopes.Scope
import scopes.ScopeElement
import scopes.ScopeElements
import tree.Node
import tree.Token
import java.util.ArrayList
import java.util.LinkedHashSet

class TaskHandler : ErrorReporter, Continuation<Any?, Any?>, ElementResolver {
    // Selects which role this handler plays and how payload is interpreted.
    @JvmField val kind: Int
    @JvmField var payload: Any?

    constructor(payload: Any?, kind: Int) {
        this.kind = kind
        this.payload = payload
    }

    /**
     * The default payload depends on kind: 7 gets the set used by removeRoute, 8 and 9 get the
     * processors that process expects, and any other kind gets a list with initial capacity 100
     * for takeAll.
     */
    constructor(i: Int) {
        kind = i
        payload = when (i) {
            7 -> LinkedHashSet<Any?>()
            8 -> ChainProcessor()
            9 -> TreeProcessor()
            else -> ArrayList<Any?>(100)
        }
    }

    constructor(completeListener: CompleteListener) {
        payload = completeListener
        kind = 2

        Preconditions.checkNotNull(completeListener)
    }

    override fun report(bundle: Bundle?, origin: String?) {
        // Only a null or empty origin is accepted; any named origin throws.
        if (!TextUtils.isEmpty(origin)) {
            throw IllegalStateException("Unexpected call on client side")
        }
        val measurement = payload as zzik
        measurement.i("auto", "_err", bundle, true, true, System.currentTimeMillis())
    }

    fun takeAll(): ArrayList<Any?> {
        synchronized(this) {
            // Blocks until another thread notifies this monitor; interrupts are swallowed and the
            // wait restarts, so only a notify ends it.
            while (true) {
                try {
                    @Suppress("PLATFORM_CLASS_MAPPED_TO_KOTLIN")
                    (this as java.lang.Object).wait()
                    break
                } catch (ignored: InterruptedException) {
                    continue
                }
            }
            @Suppress("UNCHECKED_CAST")
            val re = payload as ArrayList<Any?>
            // The fresh list is swapped in while the lock is still held, so the returned list is
            // detached from the handler.
            payload = ArrayList<Any?>(100)
            return re
        }
    }

    override fun then(task: Task<Any?>): Any? {
        val uri = payload as Uri
        val shared = RecaptchaActivity.c
        val uriBuilder: Uri.Builder = uri.buildUpon()

        // On failure the URI comes back unchanged. A token that carries an error is still added
        // after the warning.
        if (task.isSuccessful) {
            val appCheckToken = task.result as TokenResult
            if (appCheckToken.error() != null) {
                Log.w( "RecaptchaActivity" , "Error getting App Check token; using placeholder token instead. Error: " + appCheckToken.error()
                )
            }
            // Replaces any fragment the URI already had with fac= followed by the token.
            uriBuilder.fragment("fac=" + appCheckToken.token())
        } else {
            Log.e( "RecaptchaActivity" , "Unexpected error getting App Check token: " + task.exception!!.message
            )
        }

        return uriBuilder.build()
    }

    override fun resolve(element: Element?): Element {
        val scopeElement: ScopeElement? = element as ScopeElement?
        return if (scopeElement == null)
            (payload as Scope).defaultElement()
        else
            ScopeElements.combine(payload as Scope, scopeElement)
    }

    fun process(host: i0_2, tokens: Array<Token>, index: Int) {
        when (kind) {
            8 -> {
                val processor = payload as ChainProcessor
                // Collects tokens onto a stack, records the state, then adds each stack entry from
                // index to the end to the sink as a node; with 5 entries and index 2, entries 2, 3
                // and 4 are added.
                val stack = processor.collect(host, tokens)
                processor.state = ChainState(host, 1, index, stack)
                processor.prepare(stack, index, 2)

                var position = index
                while (position < stack.count) {
                    processor.sink.add((stack.elements[position] as Token).toNode())
                    position++
                }
            }
            else -> {
                // Any kind other than 8 goes here: tokens are pushed in array order and reduced
                // into output. Then a copy of output[index] and the original output[index-1] go to
                // host in that order, so index must be at least 1.
                val processor = payload as TreeProcessor

                host.t()

                val input = ArrayStack<Token>()
                val output = ArrayStack<Node>()

                tokens.forEach {
                    input.push(it)
                }

                processor.reducer.reduce(index + 1, input, host, output, 3)

                host.b((output.elements[index] as Node).copy())
                host.b(output.elements[index - 1] as Node)
            }
        }
    }

    @Synchronized
    fun removeRoute(route: Route) {
        @Suppress("UNCHECKED_CAST")
        (payload as MutableSet<Any?>).remove(route)
    }

    override fun toString(): String {
        return when (kind) {
            // Kind 6 needs a String payload and wraps it in angle brackets, so abc becomes <abc>.
            6 -> "<" + payload as String + '>'
            8 -> TaskHandler::class.java.simpleName
            9 -> TaskHandler::class.java.simpleName
            else -> super.toString()
        }
    }
}

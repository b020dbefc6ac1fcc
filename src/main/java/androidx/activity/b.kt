/*
 * Pairs one target object with an integer selector as a Runnable, so one class can carry many
 * unrelated deferred actions. When run, it casts the target to the type the selector expects and
 * makes one call on it. The selector is fixed at construction and must match the target's real
 * type, or the cast throws ClassCastException only when the runnable executes.
 */
package androidx.activity

import android.content.Context

import androidx.appcompat.widget.Toolbar
import androidx.appcompat.widget.g1_2
import androidx.emoji2.text.k_2
import androidx.fragment.app.n_2
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ProcessLifecycleOwner

import calculator.currencyconverter.tipcalculator.unitconverter.ui.ai.view.LatexWebView

import com.inmobi.media.C1
import com.inmobi.media.M6
import com.inmobi.media.Q7
import com.inmobi.media.X0
import com.inmobi.media.f0_2
import com.inmobi.media.g0_2
import com.inmobi.media.k5_2
import com.inmobi.media.q1_2
import com.inmobi.media.u9_2
import com.inmobi.unifiedId.InMobiUnifiedIdInterface
import com.inmobi.unifiedId.InMobiUnifiedIdService

import components.Loader
import components.ShareDialogBinding

import views.ViewFinder

import dispatch.DispatchHolder
import dispatch.DispatchItem

import java.util.LinkedHashSet

import preview.PreviewUseCase

import safety.SafeChecker

import tasks.SafeRunner

import util.NumberFormatter
import util.ProgressTracker

// Runs one of several actions on [b]; [a_5] selects which one.
class b(
    @JvmField val b: Any,
    @JvmField val a_5: Int
) : Runnable {

    override fun run() {

        when (a_5) {
            0 -> {
                b as ComponentActivity
                b.invalidateMenu()
            }

            1 -> {
                b as Toolbar
                // This null-aware chain collapses nothing when there is no expanded menu presenter
                // or no expanded item.
                b.mExpandedMenuPresenter?.mCurrentExpandedItem?.collapseActionView()
            }

            2 -> {
                // This is an unchecked generic cast, so an element of another type fails only when
                // it is reached. Items are dispatched in the set's insertion order, each through
                // its own dispatcher.
                b as LinkedHashSet<DispatchItem>

                b.forEach { item: DispatchItem ->
                    item.dispatcher().dispatch(item)
                }
            }

            3 -> {
                b as DispatchHolder
                ShareDialogBinding.bind(b.items)
            }

            4 -> {
                b as PreviewUseCase
                b.refresh()
            }

            5 -> {
                b as ProgressTracker
                // The flag is set before publish is called, so publish runs with finished already
                // true.
                b.finished = true
                b.publish()
            }

            6 -> {
                b as NumberFormatter
                // The formatter is wrapped in g1_2 with selector 8 and handed to the background
                // executor, so nothing is formatted on the calling thread.
                ViewFinder.backgroundExecutor().execute(g1_2(b, 8))
            }

            7 -> {
                b as Loader
                b.load()
            }

            8 -> {
                b as k_2.b
                b.c()
            }

            9 -> {
                b as n_2
                b.R.f.b(b.d)
                // d is cleared after it is passed on, so a later run of this branch passes null.
                b.d = null
            }

            10 -> {
                b as ProcessLifecycleOwner
                // ON_PAUSE is sent only when no resumed count remains. ON_STOP additionally needs
                // a zero started count and a recorded pause, so stop never comes before pause. For
                // example, with resumedCounter 0 and startedCounter 1, only ON_PAUSE is sent.
                if (b.resumedCounter == 0) {
                    b.pauseSent = true
                    b.registry.handleLifecycleEvent(Lifecycle.Event.ON_PAUSE)
                }
                if (b.startedCounter == 0 && b.pauseSent) {
                    b.registry.handleLifecycleEvent(Lifecycle.Event.ON_STOP)
                    b.stopSent = true
                }
            }

            11 -> {
                b as LatexWebView
                // Completion is reported with an empty string. If no listener is set, nothing
                // happens.
                b.listener?.onComplete("")
            }

            12 -> {
                b as SafeRunner
                // While SafeChecker reports this class disabled, the runner is skipped entirely.
                // Otherwise any Throwable from execute goes to SafeChecker.handle instead of
                // escaping run.
                if (!SafeChecker.isDisabled(SafeRunner::class.java)) {
                    try {
                        b.execute()
                    } catch (exception: Throwable) {
                        SafeChecker.handle(SafeRunner::class.java, exception)
                    }
                }
            }

            13 -> {
                // Cases 13 to 21 each hand the cast target to one static method. Case 16 expects a
                // plain String and case 20 expects a Context.
                b as C1
                C1.a(b)
            }

            14 -> {
                b as M6
                M6.d(b)
            }

            15 -> {
                b as Q7
                Q7.C(b)
            }

            16 -> {
                b as String
                X0.b(b)
            }

            17 -> {
                b as g0_2
                f0_2.a(b)
            }

            18 -> {
                b as k5_2
                k5_2.y(b)
            }

            19 -> {
                b as q1_2
                q1_2.g(b)
            }

            20 -> {
                b as Context
                u9_2.a(b)
            }

            21 -> {
                b as InMobiUnifiedIdInterface
                InMobiUnifiedIdService.b(b)
            }

            else -> {
                // Any unlisted selector, including a negative one, treats the target itself as a
                // Runnable and runs it.
                b as Runnable
                b.run()
            }
        }
    }
}

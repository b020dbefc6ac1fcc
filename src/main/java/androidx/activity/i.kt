/*
 * Carries a target and a selector so that many small deferred actions share one Runnable class.
 * run picks a branch by selector, casts the target to that branch's type and calls into it. A
 * wrong pairing throws ClassCastException only at execution. Case 9 is the only branch that builds
 * new state: a chain of five cloned scale animators for a rating dialog, of which only the first
 * is started.
 */
package androidx.activity

import android.animation.ValueAnimator
import android.content.Context
import android.view.animation.DecelerateInterpolator

import androidx.appcompat.widget.h1_2

import calculator.currencyconverter.tipcalculator.unitconverter.ui.ai.view.ImageCropView

import com.android.ratelib.RateAnimatorListener

import com.inmobi.media.C9
import com.inmobi.media.J5
import com.inmobi.media.Kb
import com.inmobi.media.Q3
import com.inmobi.media.Rb
import com.inmobi.media.S9
import com.inmobi.media.bc_2
import com.inmobi.media.i5_2
import com.inmobi.media.q1_2
import com.inmobi.media.vc_2
import com.inmobi.media.w0_2
import com.inmobi.media.wc_2

import components.ChangeEvent
import components.ChangeListener
import components.ChangeNotifier

import dispatch.DispatchController

import events.EventPanel

import listeners.ToggleListener

import queue.TaskQueue

import rating.AnimStarListener
import app.rating.RateDialog
import app.rating.RateScaleListener

import app.tip.ui.TipFragment

import util.NumberFormatter

import work.WorkScheduler

// Runs one of several actions on [b]; [a] selects which one.
class i(
    @JvmField val b: Any,
    @JvmField val a: Int
) : Runnable {

    override fun run() {

        when (a) {
            0 -> {
                b as ComponentActivity.f_2
                // The stored runnable is cleared right after it runs, so repeated runs of this
                // branch call it at most once, and a null field is skipped.
                b.b?.run()
                b.b = null
            }

            1 -> {
                b as h1_2
                b.a()
            }

            2 -> {
                b as ChangeNotifier
                // A new ChangeEvent is created for each listener, so no two listeners receive the
                // same event instance.
                b.listeners.forEach { listener: ChangeListener ->
                    listener.onChange(ChangeEvent())
                }
            }

            3 -> {
                b as TaskQueue
                b.flush()
            }

            4 -> {
                b as DispatchController.Callback
                // advance is called only while the outer state equals 4. In any other state this
                // run has no effect.
                if (4 == b.outer.state) {
                    b.outer.advance()
                }
            }

            5 -> {
                b as NumberFormatter
                b.format()
            }

            6 -> {
                b as WorkScheduler
                // Clearing the scheduled flag and draining the worker both happen under the
                // scheduler's monitor. Other code that synchronizes on the same object therefore
                // sees them as one step.
                synchronized(b) {
                    b.scheduled = false
                    b.worker.drain()
                }
            }

            7 -> {
                b as ImageCropView
                // The reset comes first, so the change notice and the redraw both use the reset
                // rectangle.
                b.resetCropRect()
                b.notifyCropRectChanged()
                b.invalidate()
            }

            8 -> {
                b as EventPanel
                EventPanel.toggle(b, true)
            }

            9 -> {
                b as RateDialog

                // Each star scales from 0.4 up to 1.4 and settles at 1.0 over 500 ms, slowing
                // toward the end.
                val animator1: ValueAnimator =
                    ValueAnimator.ofFloat(0.4f, 1.4f, 1f).also {
                        it.interpolator =
                            DecelerateInterpolator()
                        it.duration = 500 // milliseconds
                    }
                // The clones are made before any listener is added, so each starts with the same
                // values and timing and no listeners.
                val animator2: ValueAnimator = animator1.clone()
                val animator3: ValueAnimator = animator1.clone()
                val animator4: ValueAnimator = animator1.clone()
                val animator5: ValueAnimator = animator1.clone()

                // Each listener gets one star view and the next animator in the chain. Only
                // animator1 is started here, so later animators run only if something else starts
                // them.
                animator1.addUpdateListener(RateScaleListener(b.animStar1, animator2, b))
                animator2.addUpdateListener(RateScaleListener(b.animStar2, animator3, b))
                animator3.addUpdateListener(RateScaleListener(b.animStar3, animator4, b))
                animator4.addUpdateListener(RateScaleListener(b.animStar4, animator5, b))

                // The fifth animator has no star of its own. It gets AnimStarListener with
                // selector 0, plus a lifecycle listener through addListener.
                animator5.addUpdateListener(AnimStarListener(b, 0))
                animator5.addListener(RateAnimatorListener(b))

                animator1.start()
            }

            10 -> {
                b as TipFragment
                b.updateTips(true)
            }

            11 -> {
                b as ToggleListener
                b.onToggle(false)
            }

            12 -> {
                // Cases 12 to 21 forward the target to one static method each. Case 16 casts to
                // Context, and case 21 casts to wc_2 but calls a method on vc_2.
                b as C9
                C9.a(b)
            }

            13 -> {
                b as J5
                J5.a(b)
            }

            14 -> {
                b as Kb
                Kb.a(b)
            }

            15 -> {
                b as Q3
                Q3.a(b)
            }

            16 -> {
                b as Context
                Rb.d(b)
            }

            17 -> {
                b as S9
                S9.a(b)
            }

            18 -> {
                b as bc_2
                bc_2.a(b)
            }

            19 -> {
                b as i5_2
                i5_2.b(b)
            }

            20 -> {
                b as q1_2
                q1_2.c(b)
            }

            21 -> {
                b as wc_2
                vc_2.a(b)
            }

            else -> {
                // Every other selector assumes a w0_2 target, and any other type throws
                // ClassCastException.
                b as w0_2
                w0_2.d(b)
            }
        }
    }
}

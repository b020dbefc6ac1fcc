package app.dispatch

import app.tip.ui.TipFragment
import databinding.FragmentTipBinding

/** Hands the keyboard back to the bill when the tip was focused before a bill was typed. */
class FocusRunnable(@Suppress("UNUSED_PARAMETER") kind: Int, private val fragment: TipFragment, private val binding: FragmentTipBinding) : Runnable {
    override fun run() {
        // The runnable can run after the fragment is detached. In that case nothing is done.
        if (fragment.isAdded) binding.keyboard.showKeyBoard(binding.billInput)
    }
}

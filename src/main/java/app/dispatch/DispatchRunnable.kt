/*
 * Removes a list row later: for case 12, it takes the holder's current position, removes that item
 * from the adapter's data and notifies the adapter.
 */
package app.dispatch

import app.calc.keypad.HomeListAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder

/**
 * Runs one of several deferred actions, selected by [callSiteId], on [target] with [argument].
 */
class DispatchRunnable(
  val callSiteId: Int,
  val target: Any?,
  val argument: Any?
) : Runnable {
  override fun run() {
    when (callSiteId) {
      12 -> {
        val holder = target as BaseViewHolder
        val adapter = argument as HomeListAdapter
        try {
          // Read when the runnable executes, so the row's position at that moment is used.
          val position = holder.bindingAdapterPosition
          // A negative position, as for a holder no longer bound, skips removal.
          if (position >= 0 && position <= adapter.data.size) {
            adapter.data.removeAt(position)
            adapter.notifyItemRemoved(position)
          }
        } catch (e: Exception) {
        }
      }
    }
  }
}

/*
 * A posted task whose actionId picks the work. Id 0 jumps a ViewPager2 to position without
 * animation, and any other id hands target and position to v1_2.x.
 */
package app.listeners

import androidx.viewpager2.widget.ViewPager2
import com.inmobi.media.v1_2

class PageSwitchRunnable(
    val target: Any,
    val position: Int,
    val actionId: Int
) : Runnable {

    override fun run() {
        when (actionId) {
            0 -> {
                val pager = target as ViewPager2
                try {
                    // Any exception is printed and swallowed, so a failed page switch cannot crash
                    // the thread that runs this task.
                    pager.setCurrentItem(position, false)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
            else -> v1_2.x(target as v1_2, position)
        }
    }
}

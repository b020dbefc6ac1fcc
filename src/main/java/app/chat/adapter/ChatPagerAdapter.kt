/*
 * Gives ViewPager2 the fragments of a fixed list by position, returning the same instances each
 * time rather than new ones.
 */
package app.chat.adapter

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter

/** Pages over the given fragments, in order. */
class ChatPagerAdapter(activity: FragmentActivity, val fragments: List<Fragment>) : FragmentStateAdapter(activity) {
    override fun getItemCount() = fragments.size

    override fun createFragment(position: Int) = fragments[position]
}

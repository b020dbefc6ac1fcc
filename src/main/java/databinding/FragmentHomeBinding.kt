/*
 * Binds the home screen, whose root is itself the NestedScrollView that holds a RecyclerView.
 */
package databinding

import android.view.View
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import calculator.currencyconverter.tipcalculator.unitconverter.R

class FragmentHomeBinding(private val root: NestedScrollView) : ViewBinding {
    /**
     * scrollView is the root itself rather than a child lookup, so both names point to one view.
     */
    val scrollView: NestedScrollView = root
    val rvList: RecyclerView = root.findViewById(R.id.rv_list)

    override fun getRoot(): View = root

    companion object {
        /**
         * The cast throws ClassCastException when the given view is not a NestedScrollView.
         */
        @JvmStatic
        fun bind(view: View) = FragmentHomeBinding(view as NestedScrollView)
    }
}

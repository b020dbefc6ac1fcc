/*
 * Binds a keyboard layout's three Flow helpers, the delete and result keys and an inner
 * ConstraintLayout.
 */
package databinding

import android.view.View
import androidx.constraintlayout.helper.widget.Flow
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBinding
import calculator.currencyconverter.tipcalculator.unitconverter.R

/**
 * root and rootView are different views: root is the view passed to bind and is what getRoot
 * returns, while rootView is the child with id root_view.
 */
class KeyboardBinding(
    private val root: View,
    val h1: Flow,
    val h2: Flow,
    val h3: Flow,
    val ivDelete: View,
    val btnResult: View,
    val rootView: ConstraintLayout,
) : ViewBinding {
    override fun getRoot(): View = root

    companion object {
        /**
         * Each id must exist under view, because a null passed into a non-null parameter throws.
         */
        @JvmStatic
        fun bind(view: View) = KeyboardBinding(view, view.findViewById(R.id.h1), view.findViewById(R.id.h2),
            view.findViewById(R.id.h3), view.findViewById(R.id.iv_delete), view.findViewById(R.id.btn_result),
            view.findViewById(R.id.root_view))
    }
}

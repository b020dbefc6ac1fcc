/*
 * Binds guide function entries to list rows. In init, view types 0 and 1 are passed to w along
 * with their layouts, and f fills each holder from a FunctionItem. Because holders are reused, f
 * sets the title size, background and red-dot visibility on every bind instead of only in special
 * cases.
 */
package app.ui.guide

import android.util.TypedValue
import android.view.View
import android.widget.TextView
import app.util.DimenUtils
import calculator.currencyconverter.tipcalculator.unitconverter.R
import com.chad.library.adapter.base.viewholder.BaseViewHolder

class GuideFunctionAdapter(list: ArrayList<FunctionItem>) :
  p8.b<FunctionItem, BaseViewHolder>(list) {

  init {
    w(0, R.layout.item_function_list_guide)
    w(1, R.layout.item_function_list_category_guide)
  }

  override fun f(holder: BaseViewHolder, item: FunctionItem) {
    // The size is converted from 8 through DimenUtils and then applied in raw pixels.
    holder.getView<TextView>(R.id.tv_title).setTextSize(TypedValue.COMPLEX_UNIT_PX, DimenUtils.toPx(8F))
      holder.setText(R.id.tv_title, item.title)
    // Only type-0 rows get an icon, and -1 means the item has none.
    if (item.type == 0 && item.iconRes != -1) {
      holder.setImageResource(R.id.iv_icon, item.iconRes)
    }
    // a recycled holder drops the calculator's background and the AI item's red dot
    if (item.iconRes == R.drawable.icon_menu_calculator) {
      holder.itemView.setBackgroundResource(R.drawable.bg_item_function_list_guide)
    } else {
      holder.itemView.background = null
    }
    holder.itemView.findViewById<View>(R.id.rv_red_notify)?.visibility =
      if (item.iconRes == R.drawable.ic_home_ai_calculator) View.VISIBLE else View.GONE
  }
}

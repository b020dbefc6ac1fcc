/*
 * Binds each CircleRangeBean of a fixed list to one inflated row: a dot filled with the bean's
 * colour, the category's label and the range text, with both texts in bold when the bean is
 * selected. The list is read by position on every bind, so a change to it or to a bean's
 * selectedState shows only after the adapter is told to redraw.
 */
package adapter

import android.graphics.Typeface
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import calculator.currencyconverter.tipcalculator.unitconverter.R
import calculator.currencyconverter.tipcalculator.unitconverter.model.CircleRangeBean
import calculator.currencyconverter.tipcalculator.unitconverter.view.bmi.BmiResultView

/** The BMI categories under the gauge: colour, name and range, the reading's one in bold. */
class RangeAdapter(private val ranges: ArrayList<CircleRangeBean>) : RecyclerView.Adapter<RangeAdapter.Holder>() {
    class Holder(view: View) : RecyclerView.ViewHolder(view) {
        val dot: View = view.findViewById(R.id.view_dot)
        val category: TextView = view.findViewById(R.id.tv_category)
        val range: TextView = view.findViewById(R.id.tv_range)
    }

    override fun getItemCount() = ranges.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        Holder(LayoutInflater.from(parent.context).inflate(R.layout.item_bmi_range, parent, false))

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val bean = ranges[position]
        holder.dot.setBackgroundColor(bean.fillColor)
        // The label comes from the category style looked up with the row's context, not from a
        // text held in the bean.
        holder.category.text = BmiResultView.CategoryStyle.getCategoryStyle(holder.itemView.context, bean.category).text
        holder.range.text = bean.range
        // Passing null as the typeface makes TextView use the platform default family in the given
        // style, so any family set in the layout is replaced on both texts.
        val style = if (bean.selectedState) Typeface.BOLD else Typeface.NORMAL
        holder.category.setTypeface(null, style)
        holder.range.setTypeface(null, style)
    }
}

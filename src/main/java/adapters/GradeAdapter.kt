/*
 * Shows a list of courses it owns in rows of name, credit and grade, in one of two modes chosen by
 * whether itemListener is set. With itemListener set, each row shows a check mirroring the
 * course's active flag, and a tap flips that flag before telling the listener. Without it, the
 * check is hidden and a tap goes to onItemClick instead. setItems replaces the whole list and
 * redraws every row.
 */
package adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.model.Course
import calculator.currencyconverter.tipcalculator.unitconverter.R

/**
 * The GPA courses. With an item listener set, the rows are selectable (the delete screen); the
 * listener hears of each tap after the row's selection has turned.
 */
class GradeAdapter : RecyclerView.Adapter<GradeAdapter.Holder>() {
    val items: MutableList<Course> = ArrayList()
    var itemListener: ((Course) -> Unit)? = null
    var onItemClick: ((Course) -> Unit)? = null

    class Holder(view: View) : RecyclerView.ViewHolder(view) {
        val name: TextView = view.findViewById(R.id.tv_course_name)
        val credit: TextView = view.findViewById(R.id.tv_course_credit)
        val grade: TextView = view.findViewById(R.id.tv_course_grade)
        val check: View = view.findViewById(R.id.iv_check)
    }

    fun setItems(list: List<Course>) {
        items.clear()
        items.addAll(list)
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        Holder(LayoutInflater.from(parent.context).inflate(R.layout.item_gpa_course, parent, false))

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val item = items[position]
        holder.name.text = item.name
        holder.credit.text = item.credit.toString()
        holder.grade.text = item.grade
        // The mode is read at bind time, so setting or clearing itemListener later shows only once
        // rows are bound again.
        val selectable = itemListener != null
        holder.check.visibility = if (selectable) View.VISIBLE else View.GONE
        holder.check.isActivated = item.active
        holder.itemView.setOnClickListener {
            // The listener is read again at tap time rather than taken from the bind, so a tap
            // follows the mode in force when it happens.
            val listener = itemListener
            if (listener != null) {
                item.active = !item.active
                // bindingAdapterPosition gives the row's current place rather than the one it was
                // bound at; it is RecyclerView.NO_POSITION when the holder no longer has a place
                // in the adapter.
                notifyItemChanged(holder.bindingAdapterPosition)
                listener(item)
            } else {
                onItemClick?.invoke(item)
            }
        }
    }

    override fun getItemCount() = items.size
}

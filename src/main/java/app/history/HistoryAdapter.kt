package app.history

import android.view.View
import calculator.currencyconverter.tipcalculator.unitconverter.R
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import data.entity.HistoryEntity

/**
 * The calculator's history rows. A tap on the expression inserts it (0), on the result uses it
 * (1); the copy (2) and delete (3) buttons act on the row; [actions] makes each row's handler.
 */
class HistoryAdapter(private val actions: (HistoryEntity) -> (Int, Int, HistoryEntity, String) -> Unit) :
    BaseQuickAdapter<HistoryEntity, BaseViewHolder>(R.layout.item_cal_history) {

    fun setData(list: MutableList<HistoryEntity>) = setList(list)

    override fun convert(holder: BaseViewHolder, item: HistoryEntity) {
        holder.setText(R.id.tv_history_expr, item.expr)
        // The result is shown with a leading "=".
        holder.setText(R.id.tv_history_result, "=" + item.result)
        // actions is called on every bind, so each bind gets a new handler.
        val handler = actions(item)
        fun bind(id: Int, action: Int, text: String) = holder.getView<View>(id).setOnClickListener {
            // The position is read at tap time, not bind time. It is RecyclerView.NO_POSITION (-1)
            // if the row has already been removed.
            handler(action, holder.bindingAdapterPosition, item, text)
        }
        bind(R.id.tv_history_expr, 0, item.expr)
        bind(R.id.tv_history_result, 1, item.result)
        bind(R.id.btn_history_copy, 2, item.result)
        // Copy and delete both pass the result text.
        bind(R.id.btn_history_delete, 3, item.result)
    }
}

/*
 * Binds saved loan entries into swipeable history rows. Each row reports delete taps through
 * onDelete and content taps, with position and entry, through onItemClick. It shows the total
 * payment, loan name and formatted save time. Items are typed Any and cast in convert, so a
 * non-LoanAndResult item throws there, outside the try.
 */
package app.loan.list

import android.view.View
import strings.HiddenStrings
import calculator.currencyconverter.tipcalculator.unitconverter.R
import app.language.Languages
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.BaseLoadMoreModule
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.mcxtzhang.swipemenulib.SwipeMenuLayout
import data.entity.LoanAndResult
import utils.formatAmount
import click.onSingleClick
import java.math.BigDecimal
import java.text.SimpleDateFormat
import java.util.Date

class LoanHistoryAdapter(itemClickListener: (Int, LoanAndResult) -> Unit) :
    BaseQuickAdapter<Any, BaseViewHolder>(R.layout.item_loan_history), LoadMoreModule {

    /**
     * When this is null, a delete tap only closes the swipe menu.
     */
    var onDelete: ((LoanAndResult) -> Unit)? = null
    val onItemClick: (Int, LoanAndResult) -> Unit = itemClickListener
    val swipeEnable = true

    override fun convert(holder: BaseViewHolder, item: Any) {

        val loanInfo = item as LoanAndResult

        val result = loanInfo.input

        val swipeMenu = holder.getView<SwipeMenuLayout>(R.id.swipe_menu)
        swipeMenu.setSwipeEnable(swipeEnable)

        holder.getView<View>(R.id.btn_delete)
            .setOnClickListener(DeleteClickListener(swipeMenu, this, loanInfo))

        holder.getView<View>(R.id.view_content).onSingleClick {
            // The position is read when the click happens, not at bind time, so it reflects later
            // inserts or removals.
            onItemClick(holder.absoluteAdapterPosition, loanInfo)
        }

        // Any failure is swallowed. Fields set before the failure keep their new text, and later
        // fields keep whatever a recycled view showed before.
        try {
            holder.setText(
                R.id.tv_item_total_payment,
                BigDecimal(loanInfo.result.totalPayment).formatAmount()
            )


            holder.setText(R.id.tv_loan_name, result.loanName)

            // Date(long) treats saveTime as milliseconds since the epoch.
            val date = Date(result.saveTime)
            // A new formatter is built on each bind, using the pattern from HiddenStrings and the
            // app's currentLocale, so month and day names follow the chosen language.
            val dateFormat = SimpleDateFormat(HiddenStrings.text("B0h3bR4sck0eTXVkVyxTeQt5eQ==", "8ptNgJ2v"), Languages.currentLocale)
            holder.setText(R.id.tv_loan_save_time, dateFormat.format(date))
        } catch (e: Exception) {
        }
    }

    /**
     * Supplies the default load-more module that the LoadMoreModule interface asks for.
     */
    override fun addLoadMoreModule(baseQuickAdapter: BaseQuickAdapter<*, *>): BaseLoadMoreModule {
        return BaseLoadMoreModule(baseQuickAdapter)
    }
}

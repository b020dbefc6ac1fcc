/*
 * Shows a loan's payment schedule, one MonthlyPayment per row, with month number, formatted
 * payment and formatted balance. Row backgrounds alternate by adapter position.
 */
package app.loan.list

import app.net.ResourceCompat
import calculator.currencyconverter.tipcalculator.unitconverter.R
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import data.entity.MonthlyPayment
import utils.formatAmount
import utils.formatPayment
import java.math.BigDecimal

/**
 * Rows alternate background colors.
 */
class LoanResultAdapter(list: ArrayList<MonthlyPayment>) : BaseQuickAdapter<MonthlyPayment, BaseViewHolder>(R.layout.item_result_loan, list) {

    override fun convert(holder: BaseViewHolder, item: MonthlyPayment) {

        val result = item

        // Position 0 gives (0 + 1) % 2 = 1, so it uses item_bg2; position 1 gives 0 and uses
        // item_bg1. The first row therefore always takes item_bg2.
        if ((holder.absoluteAdapterPosition + 1) % 2 == 0) {
            holder.itemView.setBackgroundColor(
                ResourceCompat.resolveColor(R.color.item_bg1, context)
            )
        } else {
            holder.itemView.setBackgroundColor(
                ResourceCompat.resolveColor(R.color.item_bg2, context)
            )
        }

        holder.setText(R.id.tv_item_month, result.monthId.toString())
        holder.setText(R.id.tv_item_payment, result.payment.formatPayment())
        holder.setText(R.id.tv_item_balance, BigDecimal(result.balance).formatAmount())
    }
}

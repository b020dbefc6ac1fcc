/*
 * Resolves the loan tab's views by id from its inflated root: InputView fields for principal and
 * interest, pick buttons for month and payment, a result block with totals and three item rows,
 * action buttons and a NumberKeyBoard. Every lookup runs once in the constructor, so the fields
 * stay fixed for the binding's life.
 */
package databinding

import android.view.View
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import calculator.currencyconverter.tipcalculator.unitconverter.R
import calculator.currencyconverter.tipcalculator.unitconverter.view.InputView
import calculator.currencyconverter.tipcalculator.unitconverter.view.NumberKeyBoard

class FragmentLoanBinding(private val root: View) : ViewBinding {
    val btnFeedback: View = root.findViewById(R.id.btn_feedback)
    val llContent: View = root.findViewById(R.id.ll_content)
    val tvLoanPrincipal: TextView = root.findViewById(R.id.tv_loan_principal)
    val etLoanPrincipal: InputView = root.findViewById(R.id.et_loan_principal)
    val etLoanInterest: InputView = root.findViewById(R.id.et_loan_interest)
    val tvTerm: TextView = root.findViewById(R.id.tv_term)
    val btnPickMonth: TextView = root.findViewById(R.id.btn_pick_month)
    val btnPickPayment: TextView = root.findViewById(R.id.btn_pick_payment)
    /**
     * dllResultList is typed only as View, so any method of its own class needs a cast.
     */
    val dllResultList: View = root.findViewById(R.id.dll_result_list)
    val tvResultTotalPayment: TextView = root.findViewById(R.id.tv_result_total_payment)
    /**
     * The hint views are plain Views, unlike the value TextViews beside them, so without a cast
     * only visibility or layout can be changed through them.
     */
    val tvResultTotalPaymentHint: View = root.findViewById(R.id.tv_result_total_payment_hint)
    val tvResultTotalInterest: TextView = root.findViewById(R.id.tv_result_total_interest)
    val tvResultTotalInterestHint: View = root.findViewById(R.id.tv_result_total_interest_hint)
    /**
     * Three result rows, numbered 1 to 3, each a TextView that callers fill.
     */
    val tvResultItem1: TextView = root.findViewById(R.id.tv_result_item1)
    val tvResultItem2: TextView = root.findViewById(R.id.tv_result_item2)
    val tvResultItem3: TextView = root.findViewById(R.id.tv_result_item3)
    val btnToViewResult: View = root.findViewById(R.id.btn_to_view_result)
    val btnSaveAs: View = root.findViewById(R.id.btn_save_as)
    val btnToShare: View = root.findViewById(R.id.btn_to_share)
    val btnToHistory: View = root.findViewById(R.id.btn_to_history)
    /**
     * key_board is the same id the tip and unit screens use; each binding finds it only in its own
     * tree.
     */
    val keyBoard: NumberKeyBoard = root.findViewById(R.id.key_board)

    override fun getRoot(): View = root

    companion object {
        @JvmStatic
        fun bind(view: View) = FragmentLoanBinding(view)
    }
}

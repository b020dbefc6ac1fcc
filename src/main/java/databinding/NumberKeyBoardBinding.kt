/*
 * Inflates number_key_board and names each key: the ten digits, 00, the point and backspace, plus
 * calculator, clear, exchange, next, OK and equal keys and two icon views. inflate is the entry
 * point and handles attaching to the parent itself.
 */
package databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import calculator.currencyconverter.tipcalculator.unitconverter.R

class NumberKeyBoardBinding(private val root: View) : ViewBinding {
    val btn0: View = root.findViewById(R.id.btn_num_0)
    val btn1: View = root.findViewById(R.id.btn_num_1)
    val btn2: View = root.findViewById(R.id.btn_num_2)
    val btn3: View = root.findViewById(R.id.btn_num_3)
    val btn4: View = root.findViewById(R.id.btn_num_4)
    val btn5: View = root.findViewById(R.id.btn_num_5)
    val btn6: View = root.findViewById(R.id.btn_num_6)
    val btn7: View = root.findViewById(R.id.btn_num_7)
    val btn8: View = root.findViewById(R.id.btn_num_8)
    val btn9: View = root.findViewById(R.id.btn_num_9)
    val btn00: View = root.findViewById(R.id.btn_num_00)
    /**
     * btnPoint reads btn_num_dot and btnDel reads btn_backspace.
     */
    val btnPoint: View = root.findViewById(R.id.btn_num_dot)
    val btnDel: View = root.findViewById(R.id.btn_backspace)
    val btnCal: View = root.findViewById(R.id.btn_cal)
    /**
     * calIcon and nextIcon are views of their own, apart from btnCal and btnNext.
     */
    val calIcon: View = root.findViewById(R.id.cal_icon)
    val btnAc: View = root.findViewById(R.id.btn_ac)
    val btnExchange: View = root.findViewById(R.id.btn_exchange)
    val btnNext: View = root.findViewById(R.id.btn_next)
    val nextIcon: View = root.findViewById(R.id.next_icon)
    val btnOk: View = root.findViewById(R.id.btn_ok)
    val btnEqual: View = root.findViewById(R.id.btn_equal)

    override fun getRoot(): View = root

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup, attachToParent: Boolean): NumberKeyBoardBinding {
            // Inflating against parent with attach set to false gives the root LayoutParams that
            // fit the parent, and returns the keyboard's own root rather than the parent.
            val view = inflater.inflate(R.layout.number_key_board, parent, false)
            // Attaching by hand keeps the return value the same in both cases; with attach true,
            // inflate would return parent instead.
            if (attachToParent) parent.addView(view)
            return NumberKeyBoardBinding(view)
        }
    }
}

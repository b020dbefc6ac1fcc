/*
 * Builds the wheel-picker dialog's views from dialog_picker: a WheelPicker, a title, a switch with
 * its own row button, and save, cancel and close buttons.
 */
package databinding

import android.view.LayoutInflater
import android.view.View
import androidx.appcompat.widget.SwitchCompat
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import calculator.currencyconverter.tipcalculator.unitconverter.R
import calculator.currencyconverter.tipcalculator.unitconverter.view.picker.WheelPicker

class DialogPickerBinding(private val rootView: View) : ViewBinding {
    val clLayout: View = rootView.findViewById(R.id.cl_layout)
    val picker: WheelPicker = rootView.findViewById(R.id.picker)
    val tvTitle: TextView = rootView.findViewById(R.id.tv_title)
    val btnOpenCalList: View = rootView.findViewById(R.id.btn_open_cal_list)
    /**
     * switchOpenList and btnOpenCalList are two separate views, so any link between a tap on the
     * row and the switch's state has to be wired by the dialog.
     */
    val switchOpenList: SwitchCompat = rootView.findViewById(R.id.switch_open_list)
    val btnSave: View = rootView.findViewById(R.id.btn_save)
    val btnCancel: View = rootView.findViewById(R.id.btn_cancel)
    val btnClose: View = rootView.findViewById(R.id.btn_close)
    override fun getRoot(): View = rootView

    companion object {
        /**
         * As in the other dialog bindings, the root is inflated without a parent, so its own
         * layout_ attributes are ignored and the dialog's window sets the size.
         */
        @JvmStatic
        fun inflate(inflater: LayoutInflater) = DialogPickerBinding(inflater.inflate(R.layout.dialog_picker, null))
    }
}

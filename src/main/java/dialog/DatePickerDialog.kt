/*
 * Shows a DatePicker opened on a chosen day and reports the picked day in epoch milliseconds.
 * showAt stores the opening time, then show runs onCreate, which reads it; confirm writes the
 * picker's fields into that same Calendar and hands its millis to onPicked.
 */
package dialog

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.DatePicker
import calculator.currencyconverter.tipcalculator.unitconverter.R
import click.onSingleClick
import java.util.Calendar

/** Picks a date; [onPicked] hears its time. [isStart] tells which side of a range it is for. */
class DatePickerDialog(context: Context, val isStart: Boolean, private val onPicked: (Long) -> Unit) : BaseDialog(context) {
    /**
     * Defaults to now, so a plain show() opens on today.
     */
    private var openTime = System.currentTimeMillis()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val view = LayoutInflater.from(context).inflate(R.layout.dialog_date_picker, null)
        setContentView(view)
        val picker = view.findViewById<DatePicker>(R.id.date_picker)
        val calendar = Calendar.getInstance().apply { timeInMillis = openTime }
        picker.updateDate(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH))
        view.findViewById<View>(R.id.btn_cancel).onSingleClick { dismiss() }
        view.findViewById<View>(R.id.btn_confirm).onSingleClick {
            // set(year, month, day) keeps the hour, minute and seconds from openTime: opened at
            // 15:30, picking the 2nd gives the 2nd at 15:30. Both APIs count months from 0, so no
            // shift is needed.
            calendar.set(picker.year, picker.month, picker.dayOfMonth)
            onPicked(calendar.timeInMillis)
            dismiss()
        }
    }

    /** Opens on the day of [time]. */
    fun showAt(time: Long) {
        // Set before show so that onCreate reads the new time.
        openTime = time
        show()
    }
}

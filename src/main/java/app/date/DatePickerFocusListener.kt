package app.date

import android.view.View

/**
 * type 0 expects con to be a DateDurationFragment; a mismatched pair throws ClassCastException on
 * the first focus change.
 */
class DatePickerFocusListener(val con: Any, val type: Int) :
    View.OnFocusChangeListener {
    override fun onFocusChange(v: View?, hasFocus: Boolean) {
        when (type) {
            0 -> {
                val activity = con as DateDurationFragment
                if (hasFocus) {
                    // Only gaining focus opens the picker, and always for the end date.
                    activity.showDatePicker(false)
                }
            }

        }

    }
}

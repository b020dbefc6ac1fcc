/*
 * Drops focus from both date buttons onto the root layout so that focusing either button reopens
 * its picker.
 */
package app.date

import android.content.DialogInterface

class DatePickerDismissListener(val con: DateDurationFragment) :
    DialogInterface.OnDismissListener {
    override fun onDismiss(dialog: DialogInterface?) {
        con.binding.btnPickStartDate.clearFocus()
        con.binding.btnPickEndDate.clearFocus()
        con.binding.layoutRoot.requestFocus()
    }
}

/*
 * Opens a date picker when a date field gains focus, hiding the on-screen keyboard first.
 */
package app.date

import android.view.View
import base.BaseFragment
import databinding.FragmentDateFromToBinding
import dialog.DatePickerDialog
import androidx.viewbinding.ViewBinding

class InputFocusListener constructor(
    val target: ViewBinding,
    val host: BaseFragment,
    val kind: Int
) : View.OnFocusChangeListener {

    override fun onFocusChange(view: View, hasFocus: Boolean) {
        // Kind 0 expects the date from-to binding and fragment; a mismatched pair throws
        // ClassCastException.
        when (kind) {
            // Any kind other than 0 is ignored.
            0 -> {
                target as FragmentDateFromToBinding
                host as DateFromToFragment
                // Losing focus does nothing; the dialog opens at the host's selected date and
                // reports picks and dismissal back to the host.
                if (hasFocus) {
                    target.keyBoard.hideKeyBoard()
                    DatePickerDialog(
                        host.requireContext(), true, DatePickedListener(host)
                    ).apply {
                        setOnDismissListener(FragmentDismissListener(host))
                        showAt(host.selectedDate.time)
                    }
                }
            }

        }

    }
}

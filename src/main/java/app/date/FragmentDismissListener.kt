/*
 * When a dialog closes, this moves focus off the fragment's from-date button and onto its page
 * view.
 */
package app.date

import android.content.DialogInterface

class FragmentDismissListener(
    val fragment: DateFromToFragment
) : DialogInterface.OnDismissListener {
    override fun onDismiss(dialog: DialogInterface?) {
        fragment.binding.btnFromPick.clearFocus()
        fragment.binding.page.requestFocus()
    }
}

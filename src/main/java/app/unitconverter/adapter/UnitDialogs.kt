/*
 * Two single-choice dialogs for the unit converter. One picks a category and one picks the number
 * of rows. Each dialog marks the current value, closes on a tap and hands the choice to its
 * callback.
 */
package app.unitconverter.adapter

import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.FragmentActivity
import calculator.currencyconverter.tipcalculator.unitconverter.R
import units.UnitCategory

/** The list of categories; the one chosen is handed back by its key. */
class UnitPickerDialog(private val activity: FragmentActivity, private val category: String, private val onPicked: (String) -> Unit) {
    fun show() {
        // DEFAULT is never offered.
        val categories = UnitCategory.values().filter { it != UnitCategory.DEFAULT }
        // When the current key matches none of the listed categories, indexOf gives -1 and no item
        // is checked.
        val checked = categories.indexOf(UnitCategory.fromKey(category))
        AlertDialog.Builder(activity).setTitle(R.string.unit_choose_category)
            .setSingleChoiceItems(categories.map { activity.getString(it.nameRes) }.toTypedArray(), checked) { dialog, which ->
                dialog.dismiss()
                // The enum constant's name is what is handed back as the key.
                onPicked(categories[which].name)
            }.show()
    }
}

/** The number of rows, from two to [MAX_ROWS]. */
class CountPickerDialog(private val activity: FragmentActivity, private val count: Int, private val onPicked: (Int) -> Unit) {
    fun show() {
        // Offers 2 to 8 rows. A current count outside this range leaves no item checked.
        val counts = (2..MAX_ROWS).toList()
        AlertDialog.Builder(activity).setTitle(R.string.unit_choose_count)
            .setSingleChoiceItems(counts.map { it.toString() }.toTypedArray(), counts.indexOf(count)) { dialog, which ->
                dialog.dismiss()
                onPicked(counts[which])
            }.show()
    }

    private companion object {
        const val MAX_ROWS = 8
    }
}

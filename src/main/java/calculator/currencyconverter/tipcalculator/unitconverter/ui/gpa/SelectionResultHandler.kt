/*
 * Runs with a Boolean it never reads: stores the courses not marked active, puts the picked
 * courses' ids in the result intent, then finishes the activity.
 */
package calculator.currencyconverter.tipcalculator.unitconverter.ui.gpa

import android.app.Activity
import android.content.Intent

import strings.HiddenStrings

import app.discount.GradeStore
import app.model.Course

class SelectionResultHandler(
    private val selected: List<Course>,
    private val entries: List<Course>,
    private val activity: GpaDelActivity
) : Function1<Boolean, Unit> {

    override fun invoke(value: Boolean) {
        val extraData = selected.joinToString(
            separator = HiddenStrings.text("LA==", "zrHl9RV9"),
            transform = CourseIdText
        )
        // Filters on the active flags at call time, not on selected.
        GradeStore.save(entries.filter { !it.active })

        val data = Intent().apply {
            putExtra(HiddenStrings.text("PWU-dR90", "eYyJQvkW"), extraData)
        }

        activity.setResult(Activity.RESULT_OK, data)
        activity.finish()
    }
}

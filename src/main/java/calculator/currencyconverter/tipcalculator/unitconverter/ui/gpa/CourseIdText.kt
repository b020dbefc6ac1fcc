/*
 * Turns a course into the decimal text of its timestamp.
 */
package calculator.currencyconverter.tipcalculator.unitconverter.ui.gpa

import app.model.Course

internal object CourseIdText : (Course) -> String {
    override fun invoke(course: Course): String {
        return course.timestamp.toString()
    }
}

/*
 * Hosts the GPA tab in a bare activity after emptying the stored course list. Courses are added
 * through the add-course dialog by typing a name and credit and picking a grade label in the
 * spinner. The tests check the credit-weighted GPA, sorting through the sort dialog, refusing a
 * blank field, and deletion. For deletion, GpaDelActivity is built by hand from the intent the
 * fragment started, and its result is handed back to the host. Idling after each click runs posted
 * main-looper work so the views reflect the change.
 */
package gpa

import android.content.initializer.KotprefInitProvider
import android.os.Looper
import android.view.View
import android.widget.EditText
import android.widget.Spinner
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView
import adapters.GradeAdapter
import app.discount.GradeStore
import calculator.currencyconverter.tipcalculator.unitconverter.R
import calculator.currencyconverter.tipcalculator.unitconverter.ui.gpa.GpaDelActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class GpaFragmentTest {
    private lateinit var activity: AppCompatActivity
    private lateinit var fragment: GpaFragment

    @Before
    fun hostTheTab() {
        Robolectric.buildContentProvider(KotprefInitProvider::class.java).create()
        // The course store persists between tests unless it is emptied here.
        GradeStore.save(emptyList())
        activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        fragment = GpaFragment()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
    }

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /**
     * The click result is returned after idling.
     */
    private fun click(view: View, id: Int) = view.findViewById<View>(id).performClick().also { idle() }

    private fun addCourse(name: String, credit: String, grade: String): AlertDialog {
        click(fragment.requireView(), R.id.btn_add_course)
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        dialog.findViewById<EditText>(R.id.et_course_name)!!.setText(name)
        dialog.findViewById<EditText>(R.id.et_course_credit)!!.setText(credit)
        val spinner = dialog.findViewById<Spinner>(R.id.sp_course_grade)!!
        // Picks the first position whose item equals the grade label; an absent label throws
        // NoSuchElementException.
        spinner.setSelection((0 until spinner.count).first { spinner.getItemAtPosition(it) == grade })
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        idle()
        // The dialog is returned so a refused course can be checked as still showing.
        return dialog
    }

    private fun gpa() = fragment.requireView().findViewById<TextView>(R.id.tv_gpa).text.toString()

    private fun names() = (fragment.requireView().findViewById<RecyclerView>(R.id.rv_courses).adapter as GradeAdapter).items.map { it.name }

    @Test
    fun coursesGiveTheCreditWeightedGpaAndSortByCredit() {
        addCourse("Math", "4", "A")
        addCourse("Art", "2", "C")
        // With A as 4 and C as 2, (4×4 + 2×2) ÷ 6 = 20 ÷ 6, shown as 3.33.
        assertEquals("3.33", gpa())

        click(fragment.requireView(), R.id.btn_sort)
        val sort = ShadowDialog.getLatestDialog()
        // The sort dialog's controls are reached through its window's decor view.
        click(sort.window!!.decorView, R.id.rb_credit)
        click(sort.window!!.decorView, R.id.btn_ok)
        // Sorting by credit puts Art (2) before Math (4).
        assertEquals(listOf("Art", "Math"), names())
    }

    @Test
    fun deletingChosenCoursesReturnsTheRestAndTheGpaFollows() {
        addCourse("Math", "4", "A")
        addCourse("Art", "2", "C")
        click(fragment.requireView(), R.id.btn_delete_courses)
        val started = shadowOf(activity).nextStartedActivityForResult
        // The started intent only records the request, so the delete screen is built from it
        // directly.
        val delete = Robolectric.buildActivity(GpaDelActivity::class.java, started.intent).setup().get()
        idle()
        val rows = delete.findViewById<RecyclerView>(R.id.ry_gpa_del)
        // Tapping the first row marks it for deletion, and Math is the course left afterwards.
        rows.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        click(delete.window.decorView, R.id.btn_delete)
        click(ShadowDialog.getLatestDialog().window!!.decorView, R.id.btn_confirm)
        assertTrue(delete.isFinishing)

        // The delete screen's result code and intent are delivered to the host as the answer to
        // the original request.
        shadowOf(activity).receiveResult(started.intent, shadowOf(delete).resultCode, shadowOf(delete).resultIntent)
        idle()
        assertEquals(listOf("Math"), names())
        // Math alone, at 4 credits with an A, gives 4.00.
        assertEquals("4.00", gpa())
    }

    @Test
    fun aCourseWithAnEmptyFieldIsRefused() {
        val dialog = addCourse("", "3", "B")
        assertEquals("Please fill in the course and its credit", ShadowToast.getTextOfLatestToast())
        assertTrue(dialog.isShowing)
        // The refused course never reaches the list.
        assertEquals(emptyList<String>(), names())
    }
}

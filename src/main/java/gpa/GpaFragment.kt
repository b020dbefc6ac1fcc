/*
 * Keeps a list of courses, each with a credit and a grade, and shows the average that Course.gpa
 * computes for them. Every change goes through show. show sorts the list by the chosen field and
 * direction, puts it in the adapter, saves it to GradeStore and rewrites the GPA text, so screen
 * and store get the same sorted list. Adding and editing use the dialog from editCourse, and
 * sorting uses GpaSortDialog. Deleting sends the courses as JSON to GpaDelActivity and reloads
 * from GradeStore when that returns RESULT_OK.
 */
package gpa

import android.app.Activity
import android.content.Intent
import android.view.LayoutInflater
import android.widget.EditText
import android.widget.Spinner
import android.widget.ArrayAdapter
import android.widget.TextView
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import adapters.GradeAdapter
import app.discount.GradeStore
import app.model.Course
import base.BaseFragment
import calculator.currencyconverter.tipcalculator.unitconverter.R
import calculator.currencyconverter.tipcalculator.unitconverter.ui.gpa.GpaDelActivity
import click.onSingleClick
import org.json.JSONArray
import toast.ToastUtil
import ui.gpasort.GpaSortDialog
import java.util.Locale

/** The GPA tab: courses with credit and grade, and their credit-weighted grade point average. */
class GpaFragment : BaseFragment() {
    /**
     * Holds the list on screen; its items are the source for sorting, editing and deletion.
     */
    private val adapter = GradeAdapter()
    /**
     * The sort order lives only in memory, so each new fragment instance starts ascending by name.
     */
    private var sortField = SortField.NAME
    private var ascending = true

    /**
     * Registered as a field initializer, before the fragment is created, as the Activity Result
     * API requires. On RESULT_OK the list is reloaded from GradeStore, not from the result intent;
     * any other result leaves it unchanged.
     */
    private val deleteLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        if (result.resultCode == Activity.RESULT_OK) show(GradeStore.load())
    }

    override fun getLayoutId(): Int = R.layout.fragment_gpa

    override fun initViews() {
        val view = requireView()
        view.findViewById<RecyclerView>(R.id.rv_courses).apply {
            layoutManager = LinearLayoutManager(requireContext())
            adapter = this@GpaFragment.adapter
        }
        // Tapping a row opens the same dialog as adding, filled with that course.
        adapter.onItemClick = { editCourse(it) }
        view.findViewById<TextView>(R.id.btn_add_course).onSingleClick { editCourse(null) }
        view.findViewById<TextView>(R.id.btn_sort).onSingleClick {
            // The dialog opens on the current order. A choice re-sorts the adapter's current items
            // through show, which also saves them.
            GpaSortDialog(requireContext(), sortField, ascending).apply {
                onSortSelected = { field, asc ->
                    sortField = field
                    ascending = asc
                    show(adapter.items.toList())
                }
            }.show()
        }
        view.findViewById<TextView>(R.id.btn_delete_courses).onSingleClick {
            // With no courses the delete screen is not opened.
            if (adapter.items.isEmpty()) return@onSingleClick
            // Each course goes as its JSON plus an "active" flag set to false.
            val entries = JSONArray().apply { adapter.items.forEach { put(it.toJson().put("active", false)) } }
            deleteLauncher.launch(Intent(requireContext(), GpaDelActivity::class.java)
                .putExtra(GpaDelActivity.EXTRA_ENTRIES, entries.toString()))
        }
        // The first load also re-saves the list in the current sort order.
        show(GradeStore.load())
    }

    /** Shows [courses] in the chosen order, with their GPA, and keeps them. */
    private fun show(courses: List<Course>) {
        // Names compare in lowercase under the root locale; credit sorts by its number and grade
        // by the course's points.
        val comparator: Comparator<Course> = when (sortField) {
            SortField.NAME -> compareBy { it.name.lowercase(Locale.ROOT) }
            SortField.CREDIT -> compareBy { it.credit }
            SortField.GRADE -> compareBy { it.points }
        }
        // Descending reverses the whole comparator. sortedWith is stable, so courses with equal
        // keys keep their incoming order.
        val sorted = courses.sortedWith(if (ascending) comparator else comparator.reversed())
        adapter.setItems(sorted)
        GradeStore.save(sorted)
        // Locale.US fixes the decimal point, so 3.456 shows as "3.46" whatever the device locale.
        requireView().findViewById<TextView>(R.id.tv_gpa).text = String.format(Locale.US, "%.2f", Course.gpa(sorted))
    }

    /** The course dialog: a new course, or [course] to edit; a field left empty is refused. */
    private fun editCourse(course: Course?) {
        // Inflated with a null parent because the AlertDialog supplies the container.
        val view = LayoutInflater.from(requireContext()).inflate(R.layout.dialog_gpa_course, null)
        val name = view.findViewById<EditText>(R.id.et_course_name)
        val credit = view.findViewById<EditText>(R.id.et_course_credit)
        val grade = view.findViewById<Spinner>(R.id.sp_course_grade)
        // Spinner positions index this list of GRADE_POINTS keys, in that map's iteration order.
        val grades = Course.GRADE_POINTS.keys.toList()
        grade.adapter = ArrayAdapter(requireContext(), android.R.layout.simple_spinner_dropdown_item, grades)
        if (course != null) {
            name.setText(course.name)
            credit.setText(course.credit.toString())
            grade.setSelection(grades.indexOf(course.grade))
        }
        // The positive button starts with a null listener and gets its own below, because a
        // builder listener would dismiss the dialog even on invalid input.
        val dialog = AlertDialog.Builder(requireContext()).setView(view)
            .setPositiveButton(R.string.ok, null).setNegativeButton(R.string.cancel, null).show()
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener {
            val credits = credit.text.toString().toDoubleOrNull()
            // A blank name, an unparsable credit, or a credit of zero or less keeps the dialog
            // open with a toast: "0" and "abc" are refused, "1.5" is accepted.
            if (name.text.isBlank() || credits == null || credits <= 0) {
                ToastUtil.show(requireContext(), getString(R.string.gpa_fill_all))
                return@setOnClickListener
            }
            // A copy, so the adapter's list changes only when show passes the new one in.
            val list = adapter.items.toMutableList()
            if (course == null) {
                list.add(Course(name.text.toString().trim(), credits, grades[grade.selectedItemPosition]))
            } else {
                // Editing changes the course object in place, then shows the copied list again.
                course.name = name.text.toString().trim()
                course.credit = credits
                course.grade = grades[grade.selectedItemPosition]
            }
            show(list)
            dialog.dismiss()
        }
    }
}

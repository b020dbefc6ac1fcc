/*
 * Shows courses decoded from a JSON array in the launching intent and lets the user mark some for
 * deletion. The binding delegate looks up the layout views, and initView wires the close,
 * select-all and delete buttons, then parses the extra and hands the list to the adapter.
 * Selection lives only in each course's active flag, which the adapter, the buttons and the result
 * handler all read. The delete button's enabled state is worked out again from those flags after
 * each change. Delete opens a confirm dialog carrying a SelectionResultHandler built from the
 * picked courses and the full list.
 */
package calculator.currencyconverter.tipcalculator.unitconverter.ui.gpa

import android.widget.ImageView
import android.widget.TextView

import androidx.activity.ComponentActivity
import androidx.constraintlayout.widget.ConstraintLayout
import strings.HiddenStrings
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import calculator.currencyconverter.tipcalculator.unitconverter.R
import calculator.currencyconverter.tipcalculator.unitconverter.view.ImmersiveView
import calculator.currencyconverter.tipcalculator.unitconverter.view.ad.ADHomeBannerLayoutView

import click.onSingleClick
import base.BaseActivity
import app.model.Course
import adapters.GradeAdapter
import views.ViewFinder
import databinding.ActivityGpaDelBinding
import app.dialog.ConfirmDialog

import org.json.JSONArray
import org.json.JSONObject

class GpaDelActivity : BaseActivity() {
    // Binds the views of activity_gpa_del and fails on the first missing one.
    val binding: ActivityGpaDelBinding by views.ActivityBindingDelegate bind@{ activity: ComponentActivity ->
        val view = ViewFinder.findRootView(activity)
        // id is moved forward before each lookup, so the exception at the end names the first view
        // that was missing.
        var id = R.id.adLayout
        val adLayout = ViewFinder.findChildViewById(view, R.id.adLayout) as ADHomeBannerLayoutView?
        if (adLayout != null) {
            id = R.id.btn_delete
            val btnDelete = ViewFinder.findChildViewById(view, R.id.btn_delete) as ImageView?
            if (btnDelete != null) {
                id = R.id.btn_select_all
                val btnSelectAll = ViewFinder.findChildViewById(view, R.id.btn_select_all) as ImageView?
                if (btnSelectAll != null) {
                    id = R.id.immersive_view
                    // immersive_view, title_bar and tv_title are only checked for presence; the
                    // binding built below does not keep them.
                    if ((ViewFinder.findChildViewById(view, R.id.immersive_view) as ImmersiveView?) != null) {
                        id = R.id.iv_close
                        val ivClose = ViewFinder.findChildViewById(view, R.id.iv_close) as ImageView?
                        if (ivClose != null) {
                            id = R.id.ry_gpa_del
                            val ryGpaDel = ViewFinder.findChildViewById(view, R.id.ry_gpa_del) as RecyclerView?
                            if (ryGpaDel != null) {
                                id = R.id.title_bar
                                if ((ViewFinder.findChildViewById(view, R.id.title_bar) as ConstraintLayout?) != null) {
                                    id = R.id.tv_title
                                    if ((ViewFinder.findChildViewById(view, R.id.tv_title) as TextView?) != null) {
                                        return@bind ActivityGpaDelBinding(
                                            view as ConstraintLayout,
                                            adLayout,
                                            btnDelete,
                                            btnSelectAll,
                                            ivClose,
                                            ryGpaDel
                                        )
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when some lookup returned null; the message ends with that view's resource
        // name.
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException(HiddenStrings.text("P2kDcx9uUCBDZSt1L3IHZEt2H2UGIE5pRGhKSXI6IA==", "0j6YKCvp") + resourceName)
    }
    /**
     * Holds the displayed courses; their active flags are the whole selection state.
     */
    private val adapter = GradeAdapter()
    override fun getAdLayout(): ADHomeBannerLayoutView? {
        return this.binding.adLayout
    }
    override fun getLayoutId(): Int {
        return R.layout.activity_gpa_del
    }
    override fun initView() {
        val viewBinding: ActivityGpaDelBinding = this.binding
        viewBinding.ivClose.onSingleClick {
            this.finish()
        }
        viewBinding.btnSelectAll.onSingleClick {
            // Clears every selection when all entries are selected, otherwise selects all.
            val allSelected = adapter.items.all { it.active }
            // Example: with three items and two active, allSelected is false and all three become
            // active; a second click clears all three.
            adapter.items.forEach { it.active = !allSelected }
            // A full refresh, since any row's flag may have changed.
            adapter.notifyDataSetChanged()
            // After a clear-all this disables delete, and after a select-all on a non-empty list
            // it enables it.
            viewBinding.btnDelete.isEnabled = adapter.items.any { it.active }
        }
        viewBinding.btnDelete.onSingleClick {
            val entries: List<Course> = adapter.items
            val filter: List<Course> = entries.filter { it.active }
            // With nothing picked, no dialog is shown.
            if (!filter.isEmpty()) {
                // The handler gets both lists so it can store the unpicked courses and report the
                // picked ones.
                ConfirmDialog(
                    this@GpaDelActivity,
                    SelectionResultHandler(filter, entries, this@GpaDelActivity),
                    getString(R.string.dia_are_you_sure),
                    getString(R.string.action_delete),
                    16
                ).show()
            }
        }
        // courses stays null if anything in the try throws, so one bad element discards the whole
        // list and the adapter is never attached.
        var courses: ArrayList<Course>? = null
        try {
            val entries = JSONArray(intent.getStringExtra(EXTRA_ENTRIES))
            val length = entries.length()
            courses = ArrayList(length)
            for (i in 0 until length) {
                val jsonObject: JSONObject = entries.getJSONObject(i)
                courses.add(Course.fromJson(jsonObject))
            }
        } catch (e: Exception) {
            e.printStackTrace()
            courses = null
        }
        // Enabled at start only when at least one parsed course already arrives active; a null or
        // empty list gives false.
        viewBinding.btnDelete.isEnabled = !courses.isNullOrEmpty() && courses?.any { it.active } == true
        if (courses != null) {
            binding.apply {
                // Ignores the course it is given and recomputes the button from every item's flag.
                val listener = { _: Course -> binding.btnDelete.isEnabled = adapter.items.any { it.active } }
                adapter.itemListener = listener
                ryGpaDel.layoutManager = LinearLayoutManager(this@GpaDelActivity).apply {
                    orientation = LinearLayoutManager.VERTICAL
                }
                ryGpaDel.adapter = adapter
                // Items are handed over only after the listener, layout manager and adapter are
                // set.
                adapter.setItems(courses)
            }
        }
    }

    companion object {
        @JvmField
        val EXTRA_ENTRIES: String = HiddenStrings.text("I2k-dA==", "KoQz8zBr")
        val TAG: String = HiddenStrings.text("PWU-dR90", "hWKbBpyL")
    }
}

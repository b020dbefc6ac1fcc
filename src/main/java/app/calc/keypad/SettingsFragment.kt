/*
 * Hosts a SettingsList in the tab's container and acts as its RowListener, filling it with five
 * indexed rows. Rows 0 to 2 show labels looked up from ReminderPrefs values and open a
 * PickerDialog for their index. The picker's callback calls refresh, so the new value shows. Row 3
 * opens feedback, row 4 the rating dialog, and toggles are ignored.
 */
package app.calc.keypad

import android.view.ViewGroup
import app.discount.ReminderPrefs
import app.discount.ResourceStrings
import app.picker.PickerDialog
import app.rating.RateAnswer
import app.rating.RateDialog
import base.BaseFragment
import calculator.currencyconverter.tipcalculator.unitconverter.R
import calculator.currencyconverter.tipcalculator.unitconverter.ui.settings.feedback.FeedbackActivity
import app.picker.toPickerIndex
import ui.settings.IconTextRow
import ui.settings.RowListener
import ui.settings.SettingsList

/** The settings tab: the three picker settings with their values, feedback and rating. */
class SettingsFragment : BaseFragment(), RowListener {
    lateinit var settingsList: SettingsList

    override fun getLayoutId() = R.layout.fragment_settings

    override fun initViews() {
        // The list is created and added before refresh runs, because refresh writes into its rows.
        settingsList = SettingsList(requireContext()).apply { listener = this@SettingsFragment }
        requireView().findViewById<ViewGroup>(R.id.settings_container).addView(settingsList)
        refresh()
    }

    /** Lists the rows with the values saved now. */
    fun refresh() {
        val context = requireContext()
        fun row(index: Int, title: Int, value: String? = null) = IconTextRow(index).apply {
            titleRes = title
            this.value = value
        }
        // Values are labels indexed by saved numbers. The interval index from toPickerIndex is
        // used directly, so an index out of range throws. Count and number format use getOrNull
        // and show no value when out of range. For example, maxCount 0 shows "1", and
        // snoozeMinutes 1 shows "1234.5".
        settingsList.rows = arrayListOf(
            row(0, R.string.settings_reminder_interval, ResourceStrings.loadIntervalLabels(context)[ReminderPrefs.intervalMinutes.toPickerIndex()]),
            row(1, R.string.settings_reminder_count, ResourceStrings.countLabels.getOrNull(ReminderPrefs.maxCount)),
            row(2, R.string.settings_number_format, ResourceStrings.numberFormatLabels.getOrNull(ReminderPrefs.snoozeMinutes)),
            row(3, R.string.settings_feedback),
            row(4, R.string.settings_rate),
        )
        settingsList.refresh()
    }

    override fun onItemClick(index: Int) {
        when (index) {
            // The row index is handed to the picker, and its callback reloads every row, not just
            // the edited one.
            0, 1, 2 -> PickerDialog(requireContext(), index) { refresh() }.show()
            3 -> FeedbackActivity.start(requireContext())
            4 -> RateDialog.create(requireActivity(), "settings", RateAnswer(requireActivity())).show()
        }
    }

    override fun onToggle(index: Int, checked: Boolean) {}
}

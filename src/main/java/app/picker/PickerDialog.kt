/*
 * Shows a bottom-sheet number picker that edits one of three ReminderPrefs values, selected by
 * mode 0, 1 or 2. onCreate inflates the layout, sizes it from the screen height, sets the title
 * and picker labels from ResourceStrings, and preselects the stored value. Save writes the picked
 * index back to the matching pref, passes that index to the callback, runs a mode-specific
 * follow-up step and dismisses; cancel and close only dismiss. Only mode 0 shows an extra row
 * whose switch edits the quiet-mode pref. onStart makes the sheet skip its collapsed state.
 */
package app.picker

import click.onSingleClick
import android.content.Context
import android.content.res.Resources
import android.graphics.Typeface
import android.os.Bundle
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View


import calculator.currencyconverter.tipcalculator.unitconverter.R

import app.net.TextSpacer

import app.keyboard.view.SettingsRefresher

import androidx.core.content.res.ResourcesCompat

import app.discount.ReminderPrefs
import app.discount.ResourceStrings


import databinding.DialogPickerBinding

import com.google.android.material.bottomsheet.BottomSheetDialog

class PickerDialog(
    context: Context,
    private val mode: Int,
    private val callback: (Any) -> Unit
) : BottomSheetDialog(context) {

    /**
     * Assigned in onCreate; the click listeners set up there read the picker and switch through it
     * later.
     */
    private lateinit var binding: DialogPickerBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = DialogPickerBinding.inflate(LayoutInflater.from(context))

        setContentView(binding.root)

        // Content height follows the screen height, but never drops below a minimum dp height
        val cls = binding.clLayout.layoutParams
        // System display metrics are used for both the ratio height and the dp minimum, so both
        // follow the device screen rather than this dialog's context.
        val screenHeight = Resources.getSystem().displayMetrics.heightPixels
        val pickerRatio = if (mode == 0) 4.3f else 3.55f

        // For example, a 1920 px tall screen gives 1920 * 4.3 / 7.5 = 1100 px in mode 0 and 1920 *
        // 3.55 / 7.5 = 908 px in other modes.
        cls.height = (screenHeight * pickerRatio / 7.5f).toInt()
        val px = if (mode == 0) {
            TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP,
                430f,
                Resources.getSystem().displayMetrics
            )
        } else {
            TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP,
                355f,
                Resources.getSystem().displayMetrics
            )
        }
        // At density 2.0 the minimum is 860 px in mode 0, so a 1280 px screen (1280 * 4.3 / 7.5 =
        // 733 px) is raised to 860 px, while 1920 px keeps 1100 px.
        if (cls.height < px) {
            cls.height = TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP,
                if (mode == 0) 430f else 355f,
                Resources.getSystem().displayMetrics
            ).toInt()
        }
        binding.clLayout.layoutParams = cls

        val typeface = Typeface.create(ResourcesCompat.getFont(context, R.font.hind_medium), Typeface.NORMAL)
        binding.picker.let {
            it.setContentSelectedTextTypeface(typeface)
            it.setContentNormalTextTypeface(
                Typeface.create(
                    ResourcesCompat.getFont(context, R.font.hind_medium),
                    Typeface.NORMAL
                )
            )
        }

        when (mode) {
            0 -> {
                binding.tvTitle.setText(2131952353)
                val labels = ResourceStrings.loadIntervalLabels(context)
                binding.picker.apply {
                    displayedValues = labels
                    minValue = 0
                    // The range here is fixed at eleven positions, 0 to 10, instead of being taken
                    // from the label array's size.
                    maxValue = 10
                    // Mode 0 stores minutes, so the stored value is mapped to a picker position
                    // here and mapped back on save.
                    value = ReminderPrefs.intervalMinutes.toPickerIndex()
                }
            }
            1 -> {
                binding.tvTitle.setText(2131951962)
                val values = ResourceStrings.countLabels
                binding.picker.apply {
                    displayedValues = values
                    minValue = 0
                    maxValue = values.size - 1
                    // Modes 1 and 2 use the stored pref value directly as the picker position, and
                    // save writes the position back unchanged.
                    value = ReminderPrefs.maxCount
                }
            }
            2 -> {
                binding.tvTitle.setText(2131952332)
                val times = ResourceStrings.numberFormatLabels
                binding.picker.apply {
                    displayedValues = times
                    minValue = 0
                    maxValue = times.size - 1
                    value = ReminderPrefs.snoozeMinutes
                }
            }
        }

        if (mode == 0) {
            binding.btnOpenCalList.visibility = View.VISIBLE
            // Tapping the whole row toggles the switch
            binding.btnOpenCalList.onSingleClick {
                binding.switchOpenList.isChecked = !binding.switchOpenList.isChecked
            }
            binding.switchOpenList.isChecked = ReminderPrefs.isQuietMode
        } else {
            binding.btnOpenCalList.visibility = View.GONE
        }

        binding.btnSave.onSingleClick {
            if (mode == 0) {
                ReminderPrefs.intervalMinutes = binding.picker.value.fromPickerIndex()
                // The callback gets the picker position, not the minute value just written to the
                // pref.
                callback.invoke(binding.picker.value)
            } else if (mode == 1) {
                ReminderPrefs.maxCount = binding.picker.value
                callback.invoke(binding.picker.value)
                // After the new count is stored, the settings view is refreshed so it can show the
                // updated value.
                SettingsRefresher.refresh(context)
            } else if (mode == 2) {
                ReminderPrefs.snoozeMinutes = binding.picker.value
                callback.invoke(binding.picker.value)
                // Runs right after the new value is stored, so initFlags sees the updated pref.
                TextSpacer.initFlags()
            }

            // The quiet mode pref is written only in mode 0, where the switch shows it, and only
            // when the switch differs from it, so unchanged saves skip the write.
            if (mode == 0 && binding.switchOpenList.isChecked != ReminderPrefs.isQuietMode) {
                ReminderPrefs.isQuietMode = binding.switchOpenList.isChecked
            }
            // Any mode other than 0, 1 or 2 leaves the prefs untouched and only closes the sheet.
            dismiss()
        }

        binding.btnCancel.onSingleClick {
            dismiss()
        }

        binding.btnClose.onSingleClick {
            dismiss()
        }
    }

    override fun onStart() {
        super.onStart()
        // Set on every start, so a downward drag hides the sheet rather than stopping at the
        // collapsed height.
        behavior.skipCollapsed = true
    }
}

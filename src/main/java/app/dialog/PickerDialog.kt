/*
 * Lets the user pick a reminder interval on an eleven-position wheel and toggle quiet mode, then
 * writes both to ReminderPrefs on Save. onCreate sizes the sheet, sets the picker fonts, and
 * preloads the wheel from the stored interval through toPickerIndex. On Save, the chosen position
 * is converted back with fromPickerIndex. Cancel and Close dismiss without storing anything.
 */
package app.dialog

import click.onSingleClick
import android.content.Context
import android.content.res.Resources
import android.graphics.Typeface
import android.os.Bundle
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import app.discount.ReminderPrefs
import app.discount.ResourceStrings
import app.util.fromPickerIndex
import app.util.toPickerIndex
import calculator.currencyconverter.tipcalculator.unitconverter.R
import r1.FontLoader
import v4.PickerBinding
import dialog.BaseDialog

class PickerDialog(
    context: Context,
    val onConfirm: (Int?) -> Unit
) : BaseDialog(context) {

    private lateinit var binding: PickerBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val binding = PickerBinding.inflate(LayoutInflater.from(context))
        this.binding = binding
        setContentView(binding.root)

        // Part of the screen height, but never below 430dp
        val layoutParams = binding.clLayout.layoutParams
        // Example: a 1920px tall display gives 1100px, but at density 2.625 the 430dp floor is
        // 1128px, so 1128px is used.
        layoutParams.height = (Resources.getSystem().displayMetrics.heightPixels * 0.5733334f).toInt()
        val height430 =
            TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 430f, Resources.getSystem().displayMetrics).toInt()
        if (layoutParams.height < height430) {
            layoutParams.height =
                TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 430f, Resources.getSystem().displayMetrics)
                    .toInt()
        }
        binding.clLayout.layoutParams = layoutParams


        val robotoTypeface =
            Typeface.create(FontLoader.load(
                R.font.hind_medium, context), Typeface.NORMAL)
        binding.picker.setContentSelectedTextTypeface(robotoTypeface)

        val robotoTypefaces =
            Typeface.create(FontLoader.load(
                R.font.hind_medium, context), Typeface.NORMAL)
        binding.picker.setContentNormalTextTypeface(robotoTypefaces)

        binding.tvTitle.setText(2131952353)

        // Wheel positions 0 to 10 map onto the labels returned by loadIntervalLabels.
        binding.picker.displayedValues = ResourceStrings.loadIntervalLabels(context)
        binding.picker.minValue = 0
        binding.picker.maxValue = 10
        binding.picker.value = toPickerIndex(ReminderPrefs.intervalMinutes)

        binding.btnOpenCalList.visibility = View.VISIBLE
        binding.btnOpenCalList.onSingleClick {
            // The row button only flips the switch on screen; nothing is stored until Save.
            binding.switchOpenList.isChecked =  !binding.switchOpenList.isChecked
        }
        binding.switchOpenList.isChecked = ReminderPrefs.isQuietMode
        binding.btnSave.onSingleClick {
            //更新数据
            ReminderPrefs.intervalMinutes = fromPickerIndex(binding.picker.value)
            onConfirm(binding.picker.value)

            // Quiet mode is written only when the switch differs from the stored value.
            if(binding.switchOpenList.isChecked!=ReminderPrefs.isQuietMode){
                ReminderPrefs.isQuietMode = binding.switchOpenList.isChecked
            }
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
        // Set on every start, after onCreate has built the content, on the behavior object
        // returned by BaseDialog.
        behavior().skipCollapsed = true
    }
}

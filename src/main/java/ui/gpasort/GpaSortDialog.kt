package ui.gpasort

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.widget.LinearLayout
import android.widget.TextView

import strings.HiddenStrings

import calculator.currencyconverter.tipcalculator.unitconverter.R
import calculator.currencyconverter.tipcalculator.unitconverter.view.NumberKeyBoard
import calculator.currencyconverter.tipcalculator.unitconverter.view.gpa.CustomRadioButton
import calculator.currencyconverter.tipcalculator.unitconverter.view.roundview.DJRoundTextView

import util.AppUtils

import gpa.SortField

import views.ViewFinder

import databinding.GpaSortBinding

import dialog.BaseDialog

class GpaSortDialog(
	context: Context,
	private val sortField: SortField,
	private val descending: Boolean
) : BaseDialog(context) {

	lateinit var binding: GpaSortBinding

	var onSortSelected: ((SortField, Boolean) -> Unit)? = null
	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)
		val view = LayoutInflater.from(context).inflate(R.layout.dialog_gpa_sort, null, false)

		// Every child view of the layout is required; a missing one is reported by its resource name
		fun missingView(id: Int): Nothing =
			throw NullPointerException(HiddenStrings.text("", "") + view.resources.getResourceName(id))

		val btnCancel = ViewFinder.findChildViewById<android.view.View>(view, R.id.btn_cancel) as DJRoundTextView? ?: missingView(R.id.btn_cancel)
		val btnOk = ViewFinder.findChildViewById<android.view.View>(view, R.id.btn_ok) as DJRoundTextView? ?: missingView(R.id.btn_ok)
		ViewFinder.findChildViewById<android.view.View>(view, R.id.keyboard) as NumberKeyBoard? ?: missingView(R.id.keyboard)
		ViewFinder.findChildViewById<android.view.View>(view, R.id.ll_btn) as LinearLayout? ?: missingView(R.id.ll_btn)
		val rbAsc = ViewFinder.findChildViewById<android.view.View>(view, R.id.rb_asc) as CustomRadioButton? ?: missingView(R.id.rb_asc)
		val rbCredit = ViewFinder.findChildViewById<android.view.View>(view, R.id.rb_credit) as CustomRadioButton? ?: missingView(R.id.rb_credit)
		val rbDesc = ViewFinder.findChildViewById<android.view.View>(view, R.id.rb_desc) as CustomRadioButton? ?: missingView(R.id.rb_desc)
		val rbGrade = ViewFinder.findChildViewById<android.view.View>(view, R.id.rb_grade) as CustomRadioButton? ?: missingView(R.id.rb_grade)
		val rbName = ViewFinder.findChildViewById<android.view.View>(view, R.id.rb_name) as CustomRadioButton? ?: missingView(R.id.rb_name)
		ViewFinder.findChildViewById<android.view.View>(view, R.id.tv_title) as TextView? ?: missingView(R.id.tv_title)
		ViewFinder.findChildViewById<android.view.View>(view, R.id.tv_title2) as TextView? ?: missingView(R.id.tv_title2)

		val root = view as LinearLayout
		binding = GpaSortBinding(root, btnCancel, btnOk, rbAsc, rbCredit, rbDesc, rbGrade, rbName)
		setContentView(root)
		setCanceledOnTouchOutside(false)

		// Setup RadioButtons
		binding.rbName.setTitle(context.getString(2131952356))
		binding.rbCredit.setTitle(context.getString(2131951790))
		binding.rbGrade.setTitle(context.getString(2131952043))
		binding.rbAsc.setTitle(context.getString(2131951670))
		binding.rbDesc.setTitle(context.getString(2131951971))
		AppUtils.setOnClick(binding.rbName, NameOptionClick(binding))
		AppUtils.setOnClick(binding.rbCredit, SortOptionClick(binding))
		AppUtils.setOnClick(binding.rbGrade, GradeOptionClick(binding))
		AppUtils.setOnClick(binding.rbAsc, CreditOptionClick(binding))
		AppUtils.setOnClick(binding.rbDesc, OrderOptionClick(binding))

		// Initialize selections
		when (sortField) {
			SortField.NAME -> binding.rbName.isChecked = true
			SortField.CREDIT -> binding.rbCredit.isChecked = true
			SortField.GRADE -> binding.rbGrade.isChecked = true
		}
		if (descending) binding.rbAsc.isChecked = true else binding.rbDesc.isChecked = true

		// Cancel button click
		AppUtils.setOnClick(binding.btnCancel, DismissOnClick(this))
		AppUtils.setOnClick(binding.btnOk, ConfirmSortClick(this,binding))
	}

}

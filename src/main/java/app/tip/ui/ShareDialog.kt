package app.tip.ui

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.Gravity
import android.widget.TextView
import common.ContextHelper
import androidx.constraintlayout.helper.widget.Flow
import androidx.constraintlayout.widget.ConstraintLayout
import strings.HiddenStrings
import click.onSingleClick
import app.databinding.ShareDialogBinding
import app.model.TipShare
import app.net.ShareCounter
import views.ViewFinder
import calculator.currencyconverter.tipcalculator.unitconverter.R
import calculator.currencyconverter.tipcalculator.unitconverter.view.roundview.DJRoundTextView

class ShareDialog(
    context: Context,
    private val shareData: TipShare
) : Dialog(context, androidx.appcompat.R.style.Theme_AppCompat_Dialog_Alert) {
    private val binding: ShareDialogBinding by lazy {
        val binding1 = layoutInflater
            .inflate(R.layout.dialog_tip_share, null, false)
        val imageView =
            ViewFinder.findChildViewById(binding1, R.id.btn_cancel) as DJRoundTextView?
                ?: throw NullPointerException(
                    HiddenStrings.text("", "") + binding1.resources
                                                                                   .getResourceName(
                                                                                           R.id.btn_cancel
                                                                                   )
                )
        val imageView1 =
            ViewFinder.findChildViewById(binding1, R.id.btn_share) as DJRoundTextView?
                ?: throw NullPointerException(
                    HiddenStrings.text("", "") + binding1.resources
                                                                                   .getResourceName(
                                                                                           R.id.btn_share
                                                                                   )
                )
        ViewFinder.findChildViewById(binding1, R.id.flow_content) as Flow?
                ?: throw NullPointerException(
                    HiddenStrings.text("", "") + binding1.resources
                                                                                   .getResourceName(
                                                                                           R.id.flow_content
                                                                                   )
                )
        val textView2 =
            ViewFinder.findChildViewById(binding1, R.id.tv_average_amount) as TextView?
                ?: throw NullPointerException(
                    HiddenStrings.text("", "") + binding1.resources
                                                                                   .getResourceName(
                                                                                           R.id.tv_average_amount
                                                                                   )
                )
        val textView3 =
            ViewFinder.findChildViewById(binding1, R.id.tv_final_amount) as TextView?
                ?: throw NullPointerException(
                    HiddenStrings.text("", "") + binding1.resources
                                                                                   .getResourceName(
                                                                                           R.id.tv_final_amount
                                                                                   )
                )
        val textView4 =
            ViewFinder.findChildViewById(binding1, R.id.tv_tip_amount) as TextView?
                ?: throw NullPointerException(
                    HiddenStrings.text("", "") + binding1.resources
                                                                                   .getResourceName(
                                                                                           R.id.tv_tip_amount
                                                                                   )
                )
        val textView1 =
            ViewFinder.findChildViewById(binding1, R.id.tv_tip_person) as TextView?
                ?: throw NullPointerException(
                    HiddenStrings.text("", "") + binding1.resources
                                                                                   .getResourceName(
                                                                                           R.id.tv_tip_person
                                                                                   )
                )
        ViewFinder.findChildViewById(binding1, R.id.tvTitle) as TextView?
                ?: throw NullPointerException(
                    HiddenStrings.text("", "") + binding1.resources
                                                                                   .getResourceName(
                                                                                           R.id.tvTitle
                                                                                   )
                )
        ShareDialogBinding(
            binding1 as ConstraintLayout, imageView,
            imageView1,
            textView2, textView3, textView4, textView1
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        val window = getWindow()
        if (window != null) {
            window.setBackgroundDrawable(null)
            window.setGravity(Gravity.CENTER)
            val layoutParams = window.attributes
            layoutParams.width = -1
        }
        binding.btnShare.onSingleClick {
            dismiss()
            ShareCounter.count = 1
            ContextHelper.shareText(
                context, "" + binding.tvFinalAmount
                      .text + "\n" + binding.tvAverageAmount.text + "\n" + binding.tvTipPerson
                      .text + "\n" + binding.tvTipAmount.text + "\n" + context.getString(
                        2131951707,
                        context.getString(2131951710)
                ) + HiddenStrings.text("", "")
            )
        }
        binding.btnCancel.onSingleClick {
            dismiss()
        }

        binding.tvTipPerson.text = context.resources.getString(2131952381, shareData.tipPerPerson)
        binding.tvTipAmount.text = context.resources.getString(2131952384, shareData.tipAmount)
        binding.tvFinalAmount.text = context.resources.getString(2131952402, shareData.finalAmount)
        binding.tvAverageAmount.text = context.resources.getString(2131951663, shareData.averagePerPerson)
    }
}

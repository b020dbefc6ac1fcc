package calculator.currencyconverter.tipcalculator.unitconverter.view.bmi

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ValueAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.DecelerateInterpolator
import android.widget.FrameLayout
import android.widget.TextView

import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import strings.HiddenStrings
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import bmi.BmiValues

import numbers.NumberRounding

import calculator.currencyconverter.tipcalculator.unitconverter.R
import calculator.currencyconverter.tipcalculator.unitconverter.model.BMIStandardBean
import calculator.currencyconverter.tipcalculator.unitconverter.model.CircleRangeBean

import device.DeviceUtils

import adapter.RangeAdapter

import bmi.BmiCalculator
import bmi.BmiStandardParser
import bmi.BmiStandardRepository

import common.ColorTextPair

import bmi.RealTimeUpdateListener

import androidx.core.content.ContextCompat.getColor

import views.ViewFinder

import databinding.LayoutBmiResultBinding

import app.model.BmiReading

import java.math.BigDecimal
import java.util.ArrayList

class BmiResultView(
    context: Context, attrs: AttributeSet?
) : FrameLayout(
    context, attrs
) {

    companion object {
        @JvmField
        var compactMode: Boolean = false
    }

    var circleRanges: ArrayList<CircleRangeBean> = ArrayList()

    @JvmField
    var mode = ""

    lateinit var binding: LayoutBmiResultBinding

    init {
        val view = LayoutInflater.from(context)
            .inflate(R.layout.layout_bmi_result, this, false)
        addView(view)
        // id of the view being looked up, reported when it is missing from the layout
        var missingId = R.id.bmi_category_tv
        val bmiCategoryTv = ViewFinder.findChildViewById(view, R.id.bmi_category_tv) as AppCompatTextView?
        if (bmiCategoryTv != null) {
            missingId = R.id.bmi_crv
            val bmiCrv = ViewFinder.findChildViewById(view, R.id.bmi_crv) as CircleRangeView?
            if (bmiCrv != null) {
                missingId = R.id.bmi_record_data_tv
                val bmiRecordDataTv = ViewFinder.findChildViewById(view, R.id.bmi_record_data_tv) as AppCompatTextView?
                if (bmiRecordDataTv != null) {
                    missingId = R.id.bmi_tip_tv
                    val bmiTipTv = ViewFinder.findChildViewById(view, R.id.bmi_tip_tv) as AppCompatTextView?
                    if (bmiTipTv != null) {
                        missingId = R.id.bmi_value_tv
                        val bmiValueTv = ViewFinder.findChildViewById(view, R.id.bmi_value_tv) as AppCompatTextView?
                        if (bmiValueTv != null) {
                            missingId = R.id.fl_bmi_record_data_tv
                            val flBmiRecordDataTv = ViewFinder.findChildViewById(view, R.id.fl_bmi_record_data_tv) as FrameLayout?
                            if (flBmiRecordDataTv != null) {
                                missingId = R.id.rv_bmiRange
                                val rvBmiRange = ViewFinder.findChildViewById(view, R.id.rv_bmiRange) as RecyclerView?
                                if (rvBmiRange != null) {
                                    missingId = R.id.tv_results
                                    if ((ViewFinder.findChildViewById(view, R.id.tv_results) as TextView?) != null) {
                                        binding = LayoutBmiResultBinding(
                                            view as ConstraintLayout, bmiCategoryTv, bmiCrv, bmiRecordDataTv,
                                            bmiTipTv, bmiValueTv, flBmiRecordDataTv, rvBmiRange
                                        )
                                        bmiTipTv.text = context.getString(2131951683)
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        if (!::binding.isInitialized) {
            val resourceName = view.resources.getResourceName(missingId)
            throw NullPointerException(
                HiddenStrings.text("", "") + resourceName
            )
        }
    }

    private fun setRealTimeValue(value: Float) {
        if (java.lang.Float.isNaN(value)) {
            return
        }
        if (mode == HiddenStrings.text("", "")) {
            val s = BmiValues.formatValue(value)
            binding.bmiValueTv.text = s
            binding.bmiCrv.setRealTimeValueNoAnim(value)
            binding.bmiCrv.postDelayed({
                binding.bmiCrv.finishAnimation()
            }, 500)
        } else {
            binding.bmiCrv.setRealTimeValue(value)
            val animator = ValueAnimator.ofFloat(0f, value)
            animator.interpolator = DecelerateInterpolator()
            animator.addUpdateListener(RealTimeUpdateListener(this))
            animator.addListener(object : Animator.AnimatorListener {
                override fun onAnimationStart(animation: Animator) {
                }

                override fun onAnimationEnd(animation: Animator) {
                    binding.bmiCrv.finishAnimation()
                }

                override fun onAnimationCancel(animation: Animator) {
                }

                override fun onAnimationRepeat(animation: Animator) {
                }
            })
            val animatorSet = AnimatorSet()
            animatorSet.setDuration(1500).playTogether(animator)
            animatorSet.start()
        }
    }

    fun setDataList(args: BmiReading?) {
        if (args == null) {
            return
        }
        BmiCalculator.update(BmiCalculator.instance.value, args)
        compactMode = args.age >= 21
        if (compactMode) {
            val layoutParams = binding.bmiCrv.layoutParams
            (layoutParams as ViewGroup.MarginLayoutParams).topMargin = resources.getDimensionPixelSize(R.dimen.dp_13)
            binding.bmiCrv.layoutParams = layoutParams
        } else {
            val layoutParams = binding.bmiCrv.layoutParams
            (layoutParams as ViewGroup.MarginLayoutParams).topMargin = resources.getDimensionPixelSize(R.dimen.dp_25)
            binding.bmiCrv.layoutParams = layoutParams
        }

        val rangeView = binding.bmiCrv
        rangeView.timer?.cancel()
        if (rangeView.valueAnimator != null) {
            rangeView.valueAnimator?.removeAllUpdateListeners()
            rangeView.valueAnimator?.removeAllListeners()
            rangeView.valueAnimator?.cancel()
        }

        // makes sure the shared calculator and repository instances exist
        BmiCalculator.instance.value
        val standardKey = BmiCalculator.getStandardKey(args)
        BmiStandardRepository.instance.value
        val bmiStandardBean = BmiStandardParser.parseBmiStandard(
            BmiStandardRepository.getStandardValue(context, standardKey)
        )

        val rangeBeans = ArrayList<CircleRangeBean>()
        val isAgeBased = standardKey != HiddenStrings.text("", "")
        val beanBMIStandardBean =
            if (isAgeBased) {
                val youths = ArrayList<BMIStandardBean>()
                for (b in bmiStandardBean) {
                    if (b.age == args.age) youths.add(b)
                }
                youths[0]
            } else
                bmiStandardBean.get(0)

        val ranges = beanBMIStandardBean.bmiRange.split(HiddenStrings.text("", ""))

        val bigDecimalAll: BigDecimal =
            BigDecimal(ranges[1]).subtract(BigDecimal(ranges[0]))

        val veryRangeBean = CircleRangeBean()
        if (beanBMIStandardBean.verySeverelyUnderweight.isNotEmpty()) {
            veryRangeBean.calibrationStartText = BigDecimal(ranges[0]).stripTrailingZeros().toPlainString(
            )
            veryRangeBean.calibrationEndText = beanBMIStandardBean.verySeverelyUnderweight
            veryRangeBean.fillColor = getColor(context, R.color.very_severely_under_weight_color)
            veryRangeBean.startAngle = 180f
            veryRangeBean.sweepAngle = BmiCalculator.calcSweepAngle(
                beanBMIStandardBean.verySeverelyUnderweight, ranges[0], bigDecimalAll, false
            )
            veryRangeBean.category = HiddenStrings.text("", "")
            veryRangeBean.range = beanBMIStandardBean.verySeverelyUnderweight
            veryRangeBean.selectedState = args.categoryKey.equals(veryRangeBean.category)
            rangeBeans.add(veryRangeBean)
        }
        val severelyRangeBean = CircleRangeBean()

        if (beanBMIStandardBean.severelyUnderweight.isNotEmpty()) {
            val severely = beanBMIStandardBean.severelyUnderweight.split(HiddenStrings.text("", ""))
            severelyRangeBean.calibrationStartText = BigDecimal(severely[0]).stripTrailingZeros().toPlainString(
            )
            severelyRangeBean.calibrationEndText = BigDecimal(severely[1]).stripTrailingZeros().toPlainString(
            )
            severelyRangeBean.calibrationStartTextShow = true
            severelyRangeBean.fillColor = getColor(context, R.color.severely_under_weight_color)
            severelyRangeBean.startAngle = veryRangeBean.startAngle + veryRangeBean.sweepAngle
            val sweepAngle = BmiCalculator.calcSweepAngle(
                severely[1], severely[0], bigDecimalAll, true
            )
            severelyRangeBean.sweepAngle = sweepAngle
            severelyRangeBean.category = HiddenStrings.text("", "")
            severelyRangeBean.range = beanBMIStandardBean.severelyUnderweight
            severelyRangeBean.selectedState = args.categoryKey.equals(severelyRangeBean.category)
            rangeBeans.add(severelyRangeBean)
        }
        val underBean = CircleRangeBean()
        val underRanges: List<String>
        if (isAgeBased) {
            underRanges = BmiValues.arrayToList(
                arrayOf(ranges[0], beanBMIStandardBean.underweight)
            )
            severelyRangeBean.startAngle = 180f
            severelyRangeBean.sweepAngle = 0f
        } else {
            underRanges = beanBMIStandardBean.underweight.split(HiddenStrings.text("", ""))
        }

        underBean.calibrationStartText = BigDecimal(underRanges[0]).stripTrailingZeros().toPlainString(
        )
        underBean.calibrationEndText = BigDecimal(underRanges[1]).stripTrailingZeros().toPlainString(
        )
        underBean.calibrationStartTextShow = !isAgeBased
        underBean.fillColor =
            if (isAgeBased) getColor(
                context, R.color.severely_under_weight_color
            ) else getColor(
                context, R.color.under_weight_color
            )
        underBean.startAngle = severelyRangeBean.startAngle + severelyRangeBean.sweepAngle
        underBean.sweepAngle = BmiCalculator.calcSweepAngle(underRanges[1],
            underRanges[0],
            bigDecimalAll,
            !isAgeBased
        )
        underBean.category = HiddenStrings.text("", "")
        underBean.range = beanBMIStandardBean.underweight
        underBean.selectedState = args.categoryKey.equals(underBean.category)
        rangeBeans.add(underBean)
        val normalRanges = beanBMIStandardBean.normal.split(HiddenStrings.text("", ""))
        val normalBean = CircleRangeBean()
        normalBean.calibrationStartText = BigDecimal(normalRanges[0]).stripTrailingZeros().toPlainString(
        )
        normalBean.calibrationEndText = BigDecimal(normalRanges[1]).stripTrailingZeros().toPlainString(
        )
        normalBean.calibrationStartTextShow = true
        normalBean.fillColor = getColor(
            context, R.color.normal_weight_color
        )
        normalBean.startAngle = underBean.startAngle + underBean.sweepAngle
        normalBean.sweepAngle = BmiCalculator.calcSweepAngle(
            normalRanges[1], normalRanges[0], bigDecimalAll, true
        )
        normalBean.category = HiddenStrings.text("", "")
        normalBean.range = beanBMIStandardBean.normal
        normalBean.selectedState = args.categoryKey.equals(normalBean.category)
        rangeBeans.add(normalBean)

        val overRanges = beanBMIStandardBean.overweight.split(HiddenStrings.text("", ""))
        val overBean = CircleRangeBean()
        overBean.calibrationStartText = BigDecimal(overRanges[0]).stripTrailingZeros().toPlainString(
        )
        overBean.calibrationEndText = BigDecimal(overRanges[1]).stripTrailingZeros().toPlainString(
        )
        overBean.calibrationStartTextShow = true
        overBean.fillColor = if (isAgeBased) getColor(
            context, R.color.obese_classI_weight_color
        ) else getColor(
            context, R.color.over_weight_color
        )
        overBean.startAngle = normalBean.startAngle + normalBean.sweepAngle
        overBean.sweepAngle = BmiCalculator.calcSweepAngle(
            overRanges[1], overRanges[0], bigDecimalAll, true
        )
        overBean.category = HiddenStrings.text("", "")
        overBean.range = beanBMIStandardBean.overweight
        overBean.selectedState = args.categoryKey.equals(overBean.category)
        rangeBeans.add(overBean)

        val obeseClassIRanges: List<String>
        if (isAgeBased) {
            obeseClassIRanges = BmiValues.arrayToList(
                arrayOf(
                    beanBMIStandardBean.obeseClassI, ranges[1])
            )
        } else {
            obeseClassIRanges = beanBMIStandardBean.obeseClassI.split(HiddenStrings.text("", ""))
        }

        val obeseClassIBean = CircleRangeBean()
        obeseClassIBean.calibrationStartText = BigDecimal(obeseClassIRanges[0]).stripTrailingZeros().toPlainString(
        )
        obeseClassIBean.calibrationEndText = BigDecimal(obeseClassIRanges[1]).stripTrailingZeros().toPlainString(
        )
        obeseClassIBean.calibrationStartTextShow = true
        obeseClassIBean.fillColor = if (isAgeBased) getColor(
            context, R.color.obese_classII_weight_color
        ) else getColor(
            context, R.color.obese_classI_weight_color
        )

        obeseClassIBean.startAngle = overBean.startAngle + overBean.sweepAngle
        val sweepAngle =
            if (isAgeBased) 360 - obeseClassIBean.startAngle else BmiCalculator.calcSweepAngle(
                obeseClassIRanges[1],
                obeseClassIRanges[0],
                bigDecimalAll,
                !isAgeBased
            )
        obeseClassIBean.sweepAngle = sweepAngle
        obeseClassIBean.category = HiddenStrings.text("", "")
        obeseClassIBean.range = beanBMIStandardBean.obeseClassI
        obeseClassIBean.selectedState = args.categoryKey.equals(obeseClassIBean.category)
        rangeBeans.add(obeseClassIBean)

        val obeseClassIIBean = CircleRangeBean()
        if (beanBMIStandardBean.obeseClassII.isNotEmpty()) {
            val obeseClassII = beanBMIStandardBean.obeseClassII.split(HiddenStrings.text("", ""))
            obeseClassIIBean.calibrationStartText = BigDecimal(obeseClassII[0]).stripTrailingZeros().toPlainString(
            )
            obeseClassIIBean.calibrationEndText = BigDecimal(obeseClassII[1]).stripTrailingZeros().toPlainString(
            )
            obeseClassIIBean.calibrationStartTextShow = true
            obeseClassIIBean.fillColor = getColor(
                context, R.color.obese_classII_weight_color
            )
            obeseClassIIBean.startAngle = obeseClassIBean.startAngle + obeseClassIBean.sweepAngle
            obeseClassIIBean.sweepAngle = BmiCalculator.calcSweepAngle(
                obeseClassII[1], obeseClassII[0], bigDecimalAll, true
            )
            obeseClassIIBean.category = HiddenStrings.text("", "")
            obeseClassIIBean.range = beanBMIStandardBean.obeseClassII
            obeseClassIIBean.selectedState = args.categoryKey.equals(obeseClassIIBean.category)
            rangeBeans.add(obeseClassIIBean)
        }

        val obeseClassIIIBean = CircleRangeBean()
        if (beanBMIStandardBean.obeseClassIII.isNotEmpty()) {
            obeseClassIIIBean.calibrationStartText = BigDecimal(beanBMIStandardBean.obeseClassIII).stripTrailingZeros().toPlainString(
            )
            obeseClassIIIBean.calibrationEndText = BigDecimal(ranges[1]).stripTrailingZeros().toPlainString(
            )
            obeseClassIIIBean.calibrationStartTextShow = true
            obeseClassIIIBean.startAngle = obeseClassIIBean.startAngle + obeseClassIIBean.sweepAngle
            obeseClassIIIBean.sweepAngle = 360 - obeseClassIIIBean.startAngle
            obeseClassIIIBean.category = HiddenStrings.text("", "")
            obeseClassIIIBean.fillColor = getColor(
                context, R.color.obese_classIII_weight_color
            )
            obeseClassIIIBean.range = beanBMIStandardBean.obeseClassIII
            obeseClassIIIBean.selectedState = args.categoryKey.equals(obeseClassIIIBean.category)
            rangeBeans.add(obeseClassIIIBean)
        }

        this.circleRanges = rangeBeans
        binding.bmiCrv.minValue = args.gaugeStart
        binding.bmiCrv.maxValue = args.gaugeEnd
        binding.bmiCrv.rangeList = rangeBeans
        binding.bmiCrv.postInvalidate()

        setRealTimeValue(args.bmi)
        val layoutParams = binding.bmiCategoryTv.layoutParams
        layoutParams.width = ViewGroup.LayoutParams.WRAP_CONTENT
        binding.bmiCategoryTv.layoutParams = layoutParams
        val color: Int
        val isYouth = args.age <= 20
        if(isYouth) {
            when(args.categoryKey) {
                HiddenStrings.text("", "") -> {
                    color = getColor(context,R.color.normal_weight_category_color)
                }
                HiddenStrings.text("", "") -> {
                    color = getColor(context,R.color.obese_classI_weight_category_color)
                }
                HiddenStrings.text("", "") -> {
                    color = getColor(context,R.color.obese_classII_weight_category_color)
                }
                HiddenStrings.text("", "") -> {
                    color = getColor(context,R.color.severely_under_weight_category_color)
                }
                else -> {
                    color = getColor(context,R.color.normal_weight_category_color)
                }
            }
        } else{
            when(args.categoryKey) {
                HiddenStrings.text("", "") -> {
                    color = getColor(context,R.color.normal_weight_category_color)
                }
                HiddenStrings.text("", "") -> {
                    color = getColor(context,R.color.very_severely_under_weight_category_color)
                }
                HiddenStrings.text("", "") -> {
                    color = getColor(context,R.color.obese_classIII_weight_category_color)
                }
                HiddenStrings.text("", "") -> {
                    color = getColor(context,R.color.over_weight_category_color)
                }
                HiddenStrings.text("", "") -> {
                    color = getColor(context,R.color.obese_classII_weight_category_color)
                }
                HiddenStrings.text("", "") -> {
                    color = getColor(context,R.color.obese_classI_weight_category_color)
                }
                HiddenStrings.text("", "") -> {
                    color = getColor(context,R.color.under_weight_category_color)
                }
                HiddenStrings.text("", "") -> {
                    color = getColor(context,R.color.severely_under_weight_category_color)
                }
                else -> {
                    color = getColor(context,R.color.normal_weight_category_color)
                }
            }
        }
        val categoryStyle = CategoryStyle.getCategoryStyle(context, args.categoryKey)
        binding.bmiCategoryTv.text = categoryStyle.text
        binding.bmiCategoryTv.setTextColor(color)
        val content: String = if (args.heightUnit == HiddenStrings.text("", "")) {
            var feet = (args.shownHeight / 12).toInt()
            var inches = BigDecimal(args.shownHeight % 12.0)
                .setScale(1, BigDecimal.ROUND_HALF_EVEN).toDouble()
            if (inches >= 12) {
                feet++
                inches -= 12
            }
            String.format(
                HiddenStrings.text("", ""),
                BigDecimal(feet.toString()).toInt(),
                BigDecimal(inches.toString()).toInt()
            )
        }
        else NumberRounding.roundToString(1, args.shownHeight) + HiddenStrings.text("", "")
        if (DeviceUtils.isAgeUnitShown(context)) {
            binding.bmiRecordDataTv.setText(
                String.format(
                    resources.getString(2131951682),
                    String.format(
                        HiddenStrings.text("", ""),
                        NumberRounding.roundToString(2, args.weight),
                        args.weightUnitText
                    ),
                    content,
                    context.resources.getString(if (args.gender == HiddenStrings.text("", "")) 2131952105 else 2131952015),
                    String.format(
                        HiddenStrings.text("", ""),
                        args.age.toString(),
                        context.resources.getString(2131952549)
                    )
                )
            )
        } else {
            binding.bmiRecordDataTv.setText(
                String.format(
                    resources.getString(2131951682),
                    String.format(
                        HiddenStrings.text("", ""),
                        NumberRounding.roundToString(2, args.weight),
                        args.weightUnitText
                    ),
                    content,
                    context.resources.getString(if (args.gender == HiddenStrings.text("", "")) 2131952105 else 2131952015),
                    args.age.toString()
                )
            )
        }

        binding.rvBmiRange.visibility = View.VISIBLE
        binding.rvBmiRange.layoutManager = LinearLayoutManager(context)
        binding.rvBmiRange.adapter = RangeAdapter(this.circleRanges)
    }

    fun setMode(mode: String) {
        this.mode = mode
        binding.bmiValueTv.text = HiddenStrings.text("", "")
    }

    object CategoryStyle {

        fun getCategoryStyle(context: Context, str: String): ColorTextPair<Int, String> {
            if (!compactMode) {
                when (str) {
                    HiddenStrings.text("", "") -> {
                        return ColorTextPair(
                            getColor(context, R.color.normal_weight_category_color),
                            context.resources.getString(2131952223)
                        )
                    }
                    HiddenStrings.text("", "") -> {
                        return ColorTextPair(
                            getColor(context, R.color.obese_classI_weight_category_color),
                            context.resources.getString(2131951684)
                        )
                    }
                    HiddenStrings.text("", "") -> {
                        return ColorTextPair(
                            getColor(context, R.color.obese_classII_weight_category_color),
                            context.resources.getString(2131951685)
                        )
                    }
                    HiddenStrings.text("", "") -> {
                        return ColorTextPair(
                            getColor(context, R.color.severely_under_weight_category_color),
                            context.resources.getString(2131951689)
                        )
                    }
                    else -> {
                        return ColorTextPair(
                            getColor(context, R.color.normal_weight_category_color),
                            context.resources.getString(2131952223)
                        )
                    }
                }
            } else {
                when (str) {
                    HiddenStrings.text("", "") -> {
                        return ColorTextPair(
                            getColor(context, R.color.normal_weight_category_color),
                            context.resources.getString(2131952223)
                        )
                    }
                    HiddenStrings.text("", "") -> {
                        return ColorTextPair(
                            getColor(context, R.color.very_severely_under_weight_category_color),
                            context.resources.getString(2131951690)
                        )
                    }
                    HiddenStrings.text("", "") -> {
                        return ColorTextPair(
                            getColor(context, R.color.obese_classIII_weight_category_color),
                            context.resources.getString(2131951687)
                        )
                    }
                    HiddenStrings.text("", "") -> {
                        return ColorTextPair(
                            getColor(context, R.color.over_weight_category_color),
                            context.resources.getString(2131951684)
                        )
                    }
                    HiddenStrings.text("", "") -> {
                        return ColorTextPair(
                            getColor(context, R.color.obese_classII_weight_category_color),
                            context.resources.getString(2131951686)
                        )
                    }
                    HiddenStrings.text("", "") -> {
                        return ColorTextPair(
                            getColor(context, R.color.obese_classI_weight_category_color),
                            context.resources.getString(2131951685)
                        )
                    }
                    HiddenStrings.text("", "") -> {
                        return ColorTextPair(
                            getColor(context, R.color.under_weight_category_color),
                            context.resources.getString(2131951689)
                        )
                    }
                    HiddenStrings.text("", "") -> {
                        return ColorTextPair(
                            getColor(context, R.color.severely_under_weight_category_color),
                            context.resources.getString(2131951688)
                        )
                    }
                    else -> {
                        return ColorTextPair(
                            getColor(context, R.color.normal_weight_category_color),
                            context.resources.getString(2131952223)
                        )
                    }
                }
            }
        }
    }
}

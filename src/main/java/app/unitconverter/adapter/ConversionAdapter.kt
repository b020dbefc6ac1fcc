package app.unitconverter.adapter

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import common.TextHelpers
import common.JoinHelpers
import strings.HiddenStrings
import androidx.fragment.app.FragmentActivity
import click.onSingleClick
import calculator.currencyconverter.tipcalculator.unitconverter.R
import calculator.currencyconverter.tipcalculator.unitconverter.view.InputView
import calculator.currencyconverter.tipcalculator.unitconverter.view.NumberKeyBoard
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import helper.InputViewHelper
import listener.FocusListener
import logging.Logger
import app.model.ConverterRow
import toast.ToastUtil
import tracking.UsageCounter
import util.AppUtils
import util.EventLogger
import java.math.BigDecimal
import java.math.MathContext
import java.math.RoundingMode

class ConversionAdapter(
    activity: FragmentActivity,
    unitType: String,
    keyboard: NumberKeyBoard,
) : BaseQuickAdapter<ConverterRow, BaseViewHolder>(R.layout.item_unit) {

    val activity: Activity = activity
    var unitType: String = unitType
    val keyboard: NumberKeyBoard = keyboard
    val mathContext =
        MathContext(16, RoundingMode.HALF_UP)

    var onUpdated: (() -> Unit)? = null
    var basePosition = 0

    var pendingFocusPosition: Int? = null

    var valueWidth = 0

    override fun convert(viewHolder: BaseViewHolder, item: ConverterRow) {
        viewHolder.setGone(R.id.iv_icon_flag, true)

        val unitName = item.symbol
        val nameResId = item.nameRes

        if (!unitName.isNullOrEmpty() && nameResId != null) {
            viewHolder.setText(R.id.tv_title, unitName)
            viewHolder.setGone(R.id.tv_unit_full_name, false)
            val fullName = context.getString(nameResId).lowercase()
            viewHolder.setText(R.id.tv_unit_full_name, "($fullName)")
        } else {
            viewHolder.setText(R.id.tv_title, context.getString(R.string.Custom_unit))
            viewHolder.setGone(R.id.tv_unit_full_name, true)
        }

        if (unitName.isNullOrEmpty()) {
            item.value = null
        }

        val inputView = viewHolder.getView<InputView>(R.id.et_value)

        if (valueWidth <= 0) {
            val screenWidth = inputView.context.resources.displayMetrics.widthPixels
            val dp40 = inputView.context.resources.getDimensionPixelSize(R.dimen.dp_40)
            valueWidth = screenWidth - dp40 - inputView.paddingStart - inputView.paddingEnd - 5
        }

        inputView.apply {
            setOnKeyDownListener(KeyDownListener(this@ConversionAdapter, viewHolder))
            keyBoard = this@ConversionAdapter.keyboard

            val label: String =
                if (nameResId != null) {
                    try {
                        context.getString(nameResId)
                    } catch (e: Exception) {
                        ""
                    }
                } else ""

            val rowName = "$label($unitName)"

            onFocusChangeListener = RowFocusListener(
                this@ConversionAdapter,
                viewHolder,
                rowName,
                this
            )

            if (isFocused)
                EventLogger.log(rowName)

            setOnCalResult(KeyboardResultListener(item, this@ConversionAdapter, viewHolder))

            val savedValue = item.value.toString()
            Logger.log(savedValue)

            if (item.value != null) {
                // Whole numbers are shown without a fractional part
                val displayText: String? = item.value
                    ?.takeIf { it.isNotEmpty() }
                    ?.let {
                        it.toDoubleOrNull()
                            ?.let { value ->
                                val intVal = value.toInt()
                                if (value - intVal == 0.0) {
                                    intVal.toString()
                                } else {
                                    AppUtils.formatNumber(it)
                                }
                            }
                    }

                updateText(if (valueWidth > 0) valueWidth else -1, displayText ?: "")
            }

            val currentValue = item.value

            if (!currentValue.isNullOrEmpty()) {
                if (item.value?.contains(HiddenStrings.text("", ""), false) == true) {
                    updateText(-1, item.value?.let { AppUtils.formatNumber(it) } ?: "")
                }
            }

            if (isFocused || !InputViewHelper.textOf(this).isBlank()) {
                viewHolder.setGone(R.id.tv_hint, true)
            } else {
                viewHolder.setGone(R.id.tv_hint, false)
            }

            addTextChangedListener(RowValueWatcher(item, this@ConversionAdapter, viewHolder, this))

            if (pendingFocusPosition != null && viewHolder.absoluteAdapterPosition == pendingFocusPosition) {
                pendingFocusPosition = null
                this.requestFocus()
            }

            if (basePosition == viewHolder.adapterPosition) {
                InputView.setFocus(this, this.isFocused)
            }
        }

        viewHolder.getView<View>(R.id.layer_title)
            .onSingleClick(UnitPickClickListener(item, this, viewHolder))

        if (data.size == 2 && viewHolder.absoluteAdapterPosition == 0) {
            viewHolder.setGone(R.id.view_switch, false)
            viewHolder.getView<View>(R.id.iv_switch).onSingleClick(SwitchClickListener(this))
        } else {
            viewHolder.setGone(R.id.view_switch, true)
        }

        viewHolder.itemView.setOnFocusChangeListener(FocusListener(this, 1))
        viewHolder.itemView.setOnClickListener(
            RowClickListener(
                viewHolder,
                this,
                0
            )
        )
    }

    fun updateCategory(category: String) {
        unitType = category
        basePosition = 0
    }

    fun refresh() = notifyDataSetChanged()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        val holder = super.onCreateViewHolder(parent, viewType)
        holder.setIsRecyclable(false)
        return holder
    }

    fun updateValue(newUnit: ConverterRow, baseUnit: ConverterRow) {
        try {

            if (baseUnit.value.isNullOrEmpty()) {
                newUnit.value = null
                return
            }

            if (!baseUnit.symbol.isNullOrEmpty() && baseUnit.symbol == newUnit.symbol) {
                newUnit.value = baseUnit.value
                return
            }

            val result =
                calculate(
                    baseUnit.value,
                    baseUnit.factor,
                    newUnit.factor
                )

            if (result.toDouble() == BigDecimal(0).toDouble()) {
                newUnit.value = HiddenStrings.text("", "")
            } else {
                newUnit.value = result.toPlainString()
            }
        } catch (e: Exception) {
            newUnit.value = null
        }
    }

    fun updateOtherHolders(input: BaseViewHolder) {
        val itemCount = itemCount

        for (i in 0 until itemCount) {
            if (i != input.absoluteAdapterPosition) {
                val holder = recyclerView.findViewHolderForAdapterPosition(i) as? BaseViewHolder
                    ?: continue

                if (holder.itemViewType == 0) {
                    val unit = getItem(i)

                    val inputView = holder.getView<InputView>(R.id.et_value)

                    val text =
                        unit.value?.let { AppUtils.formatNumber(it) } ?: ""

                    inputView.updateText(-1, text)
                    holder.setGone(
                        R.id.tv_hint,
                        InputViewHelper.textOf(inputView).isNotBlank()
                    )

                    if (inputView.isFocused) {
                        inputView.setSelection(text.length)
                    }
                }
            }
        }
    }

    fun calculate(
        originalPrice: String?,
        from: String?,
        to: String?
    ): BigDecimal {
        Logger.log(
            JoinHelpers.logHidden("AW4EdDdkWHAAZXI=", "vQTmv99O", Logger).append(HiddenStrings.text("", ""))
                .append(originalPrice).append(' ').append(from).append(' ').append(to).toString()
        )
        return try {
            when {
                from == to -> {
                    BigDecimal(originalPrice)
                }

                // rates are compared as numbers to pick the division direction, so the ratio
                // cut to 18 characters is never below one
                BigDecimal(to!!) > BigDecimal(from!!) -> {
                    var conversionRate = BigDecimal(to)
                        .divide(BigDecimal(from), mathContext)
                        .toPlainString()
                    if (conversionRate.length > 18) {
                        conversionRate = conversionRate.substring(0, 18)
                    }
                    BigDecimal(conversionRate)
                        .normalizeScale()
                        .multiply(BigDecimal(originalPrice).normalizeScale())
                }

                else -> {
                    var conversionRate = BigDecimal(from)
                        .divide(BigDecimal(to), mathContext)
                        .toPlainString()
                    if (conversionRate.length > 18) {
                        conversionRate = conversionRate.substring(0, 18)
                    }

                    BigDecimal(originalPrice)
                        .normalizeScale()
                        .divide(
                            BigDecimal(conversionRate).normalizeScale(),
                            mathContext
                        )
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
            BigDecimal(0)
        }.also {
            Logger.log(
                TextHelpers.logAndGet("J24ZdDdkVnBFZXI=", "1HHGa7Cd", Logger, "V2FeY05yUnMBbC0gQXM=", "oE42n7DF"),
                it
            )
        }
    }

    companion object {

        fun ConversionAdapter.swapUnits() {
            val count = itemCount - if (hasFooterLayout()) 1 else 0
            if (count != 2) return
            // an empty unit blocks the swap
            var unitA: ConverterRow? = null
            for (unit in data) {
                if (unit.isEmpty()) {
                    unitA = unit
                    break
                }
            }
            if (unitA != null) {
                ToastUtil.show(context, context.getString(R.string.unit_empty_hint))
            } else {
                val unitB = data.last()
                val unitA2 = data.removeAt(0)

                Logger.log(
                    JoinHelpers.logHidden("J24ZdDdkVnBFZXI=", "Cv5n7zSX", Logger)
                        .append(HiddenStrings.text("", "")).append(unitA2.value)
                        .append(' ').append(unitB.value).toString()
                )
                if (basePosition == 1) {
                    val valueB = unitB.value
                    unitA2.value = valueB
                    if (unitB.value.isNullOrEmpty()) {
                        unitB.value = null
                    } else {
                        val valueA = AppUtils.formatNumber(
                            calculate(
                                unitA2.value, unitA2.factor, unitB.factor
                            ).toPlainString()
                        )
                        unitB.value = valueA
                    }
                    data.add(unitA2)
                    pendingFocusPosition = basePosition
                } else {
                    val valueA = unitA2.value
                    unitB.value = valueA
                    if (unitA2.value.isNullOrEmpty()) {
                        unitA2.value = null
                    } else {
                        val valueB = AppUtils.formatNumber(
                            calculate(
                                unitB.value, unitB.factor, unitA2.factor
                            ).toPlainString()
                        )
                        unitA2.value = valueB
                    }
                    data.add(unitA2)
                    pendingFocusPosition = null
                }

                Logger.log(
                    JoinHelpers.logHidden("J24ZdDdkVnBFZXI=", "zuSrLH61", Logger)
                        .append(HiddenStrings.text("", "")).append(data[0].value)
                        .append(' ').append(data[1].value).toString()
                )
                notifyDataSetChanged()
                onUpdated?.invoke()
            }
        }

        fun BigDecimal.normalizeScale(): BigDecimal = setScale(15, RoundingMode.HALF_UP)

        fun recalculateOthers(
            item: ConverterRow,
            adapter: ConversionAdapter,
            helper: BaseViewHolder
        ) {
            if (item.value.isNullOrEmpty()) {
                for (unit in adapter.data) {
                    unit.value = null
                }
                adapter.updateOtherHolders(helper)
            } else {
                for (unit in adapter.data) {
                    if (unit.symbol.isNullOrEmpty()) continue
                    if (unit.symbol == item.symbol) {
                        unit.value = adapter.data[adapter.basePosition].value
                        continue
                    }
                    adapter.updateValue(
                        newUnit = unit,
                        baseUnit = item
                    )
                }
                adapter.updateOtherHolders(helper)
                UsageCounter.capture()
            }
        }
    }

}

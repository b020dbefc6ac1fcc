package discount

import android.os.Bundle
import android.text.InputFilter
import android.text.TextWatcher
import android.view.Gravity
import android.view.View
import android.widget.ImageView
import android.widget.ScrollView
import android.widget.Space
import android.widget.TextView
import views.FragmentBindingDelegate
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.helper.widget.Layer
import androidx.constraintlayout.widget.ConstraintLayout
import strings.HiddenStrings
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import calculator.currencyconverter.tipcalculator.unitconverter.R
import calculator.currencyconverter.tipcalculator.unitconverter.ui.settings.feedback.FeedbackActivity
import calculator.currencyconverter.tipcalculator.unitconverter.view.InputView
import calculator.currencyconverter.tipcalculator.unitconverter.view.NumberKeyBoard
import app.date.NumberFieldFocusListener
import app.discount.DiscountStore
import app.discount.saveTax
import app.history.HistoryMenu
import app.listeners.CropClickListener
import app.listeners.ToggleClickListener
import logging.Logger
import util.EventLogger
import app.net.DecimalInputFilter
import app.net.ShareCounter
import base.BaseFragment
import display.DisplaySetup
import hint.LimitHint
import kotlinx.coroutines.launch
import startup.ContextSetup
import ui.events.ContentFocusListener
import ui.events.FocusHandler
import util.AppUtils
import databinding.CurrencyInputHolder
import views.ViewFinder
import textformat.getValueAsBigDecimal
import textformat.isEmpty
import java.math.BigDecimal

/**
 * Discount Calculator - Calculate final price after discount with tax
 */
class DiscountFragment : BaseFragment() {

    val binding by FragmentBindingDelegate binder@{ fragment: Fragment ->
        val view = fragment.requireView()
        var id = R.id.btn_feedback
        // Look up every view of the layout; the id of the first missing one is reported
        run bind@{
            val btnFeedback = ViewFinder.findChildViewById(view, id) as ImageView? ?: return@bind
            id = R.id.btn_more
            val btnMore = ViewFinder.findChildViewById(view, id) as ImageView? ?: return@bind
            id = R.id.cl_content
            val clContent = ViewFinder.findChildViewById(view, id) as ConstraintLayout? ?: return@bind
            id = R.id.et_discount
            val etDiscount = ViewFinder.findChildViewById(view, id) as InputView? ?: return@bind
            id = R.id.et_origin_price
            val etOriginPrice = ViewFinder.findChildViewById(view, id) as InputView? ?: return@bind
            id = R.id.et_tax_rate
            val etTaxRate = ViewFinder.findChildViewById(view, id) as InputView? ?: return@bind
            id = R.id.iv_edit_origin
            val ivEditOrigin = ViewFinder.findChildViewById(view, id) as ImageView? ?: return@bind
            id = R.id.iv_edit_taxrate
            val ivEditTaxrate = ViewFinder.findChildViewById(view, id) as ImageView? ?: return@bind
            id = R.id.keyBoard
            val keyboard = ViewFinder.findChildViewById(view, id) as NumberKeyBoard? ?: return@bind
            id = R.id.layer_discount
            val layerDiscount = ViewFinder.findChildViewById(view, id) as Layer? ?: return@bind
            id = R.id.layer_origin_price
            val layerOriginPrice = ViewFinder.findChildViewById(view, id) as Layer? ?: return@bind
            id = R.id.layer_tax_rate
            val layerTaxRate = ViewFinder.findChildViewById(view, id) as Layer? ?: return@bind
            id = R.id.scrollView
            val scrollView = ViewFinder.findChildViewById(view, id) as ScrollView? ?: return@bind
            id = R.id.space_bottom
            ViewFinder.findChildViewById(view, id) as Space? ?: return@bind
            id = R.id.space_keyboard
            val spaceKeyboard = ViewFinder.findChildViewById(view, id) as Space? ?: return@bind
            id = R.id.title_bar
            ViewFinder.findChildViewById(view, id) as ConstraintLayout? ?: return@bind
            id = R.id.tv_amount
            ViewFinder.findChildViewById(view, id) as TextView? ?: return@bind
            id = R.id.tv_amount_value
            val tvAmountValue = ViewFinder.findChildViewById(view, id) as AppCompatTextView? ?: return@bind
            id = R.id.tv_discount
            ViewFinder.findChildViewById(view, id) as TextView? ?: return@bind
            id = R.id.tv_origin_price
            val tvOriginPrice = ViewFinder.findChildViewById(view, id) as TextView? ?: return@bind
            id = R.id.tv_result_title
            ViewFinder.findChildViewById(view, id) as TextView? ?: return@bind
            id = R.id.tv_tax
            ViewFinder.findChildViewById(view, id) as TextView? ?: return@bind
            id = R.id.tv_tax_rate
            ViewFinder.findChildViewById(view, id) as TextView? ?: return@bind
            id = R.id.tv_tax_value
            val tvTaxValue = ViewFinder.findChildViewById(view, id) as TextView? ?: return@bind
            id = R.id.tv_title
            ViewFinder.findChildViewById(view, id) as TextView? ?: return@bind
            id = R.id.tv_total_price
            ViewFinder.findChildViewById(view, id) as TextView? ?: return@bind
            id = R.id.tv_total_price_value
            val tvTotalPriceValue = ViewFinder.findChildViewById(view, id) as TextView? ?: return@bind
            id = R.id.view_layer
            ViewFinder.findChildViewById(view, id) as Layer? ?: return@bind
            return@binder CurrencyInputHolder(
                view as ConstraintLayout, btnFeedback,
                btnMore, clContent, etDiscount, etOriginPrice, etTaxRate,
                ivEditOrigin, ivEditTaxrate, keyboard, layerDiscount, layerOriginPrice,
                layerTaxRate, scrollView, spaceKeyboard, tvAmountValue, tvOriginPrice,
                tvTaxValue, tvTotalPriceValue
            )
        }
        throw NullPointerException(
            HiddenStrings.text("", "") +
                    view.resources.getResourceName(id)
        )
    }

    var lastTotal = ""
    var lastKeyValue = ""

    override fun onPause() {
        // Save the entered tax rate for next launch
        val taxActual = binding.etTaxRate.text?.toString().orEmpty()
        if (taxActual.isNotEmpty()) {
            DiscountStore.saveTax(taxActual)
        }
        super.onPause()
    }

    // ========================================
    // State Persistence
    // ========================================

    override fun onSaveInstanceState(outState: Bundle) {
        val saved = DiscountInputs(
            binding.etOriginPrice.text.toString(),
            binding.etDiscount.text.toString(),
            binding.etTaxRate.text.toString()
        )

        // 遍历有状态的input回显
        listOf(R.id.et_origin_price, R.id.et_discount, R.id.et_tax_rate).forEach { inputId ->
            val inputView = binding.root.findViewById<InputView>(inputId)
            if (inputView.isCalMode && inputView.keyBoard != null) {
                val keyboard = inputView.keyBoard
                val state = InputCalState(
                    inputId, keyboard?.hasDialogCalShown() ?: false,
                    inputView?.dialogCalExpr
                )

                outState.putSerializable(HiddenStrings.text("", ""), state)
            }
        }

        outState.putSerializable(HiddenStrings.text("", ""), saved)
        Logger.log(HiddenStrings.text("", ""))
    }

    // ========================================
    // Lifecycle Methods
    // ========================================

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        lifecycleScope.launch(block = RestoreInputsJob(this, null))
    }

    override fun getLayoutId() = run {
        val context = requireContext()
        ContextSetup.prepare(context)
        DisplaySetup.prepare(context)

        R.layout.fragment_discount
    }

    override fun initViews() {

        EventLogger.track(HiddenStrings.text("", ""))

        // Share the keyboard between the three inputs
        binding.apply {
            etOriginPrice.keyBoard = keyboard
            etDiscount.keyBoard = keyboard
            etTaxRate.keyBoard = keyboard


            // Feedback button
            AppUtils.setOnClick(
                btnFeedback, {
                    FeedbackActivity.start(hostActivity)
                    EventLogger.onFeedbackClick()
                })

            // Setup 3 dots menu
            AppUtils.setOnClick(
                btnMore, {
                    HistoryMenu(requireActivity(), MoreMenuListener(this, this@DiscountFragment))
                        .showAsDropDown(
                            btnMore,
                            0, 0, Gravity.TOP or Gravity.END
                        )
                })

            keyboard.coverScrollListener = { scrollHeight ->
                scrollView.smoothScrollBy(0, scrollHeight)
            }
            keyboard.onKeyBoardShowListener = { show ->
                spaceKeyboard.visibility = if (show) View.VISIBLE else View.GONE
                if (!show) {
                    recalculate(true)
                }
            }

            // Keyboard OK callback - only refocus, don't auto calculate
            keyboard.onKeyOkListener = {

                // Clear focus and refocus root to release InputView focus
                keyboard.hideKeyBoard()
                root.requestFocus()

                // Track the confirmed result once per new value
                val value = tvTotalPriceValue.text?.toString() ?: ""
                if (value.isNotEmpty() && value != HiddenStrings.text("", "") && value != lastKeyValue) {
                    EventLogger.track(HiddenStrings.text("", ""))
                    lastKeyValue = value
                }
            }

            keyboard.setType(78)

            // Setup input filters
            etOriginPrice.filters = arrayOf<InputFilter>(
                DecimalInputFilter(9.9999999999E8, 2, true, {
                    val activity = requireActivity()
                    val message = getString(R.string.error_max_value, HiddenStrings.text("", ""))
                    LimitHint.show(
                        "FWUEUwJyXm5WKAguNXQQaQVnWHkedWZjrIDVdSVfFW8teAgsViIOOQg5Yzl_OVsuUjlUKQ==", "NsUagku7",
                        message, activity, message
                    )
                }, {
                    val activity = requireActivity()
                    val template = getString(2131951990)
                    val message = String.format(template, HiddenStrings.text("", ""))
                    LimitHint.show("FG8CbRd0H2ZecjdhMixCKgpyEXMp", "31cbUtwS", message, activity, message)
                })
            )

            etDiscount.filters = arrayOf<InputFilter>(
                DecimalInputFilter(99.99, 2, true, {
                    val activity = requireActivity()
                    val message = getString(R.string.error_max_value, HiddenStrings.text("", ""))
                    LimitHint.show(
                        "KGU5UwdyO240KAcuQHQBaRxnTXksdRNj0YDoXwduTGU9XzhwLHQ9Xyt4eSAROUouSzlBKQ==", "fZ4O3Nb8",
                        message, activity, message
                    )
                }, {
                    val activity = requireActivity()
                    val template = getString(2131951990)
                    val message = String.format(template, HiddenStrings.text("", ""))
                    LimitHint.show("KW8_bRJ0emY8cjhhRyxTKhNyBHMp", "GI28ADXk", message, activity, message)
                })
            )

            etTaxRate.filters = arrayOf<InputFilter>(
                DecimalInputFilter(99.99, 2, true, {
                    val activity = requireActivity()
                    val message = getString(R.string.error_max_value, HiddenStrings.text("", ""))
                    LimitHint.show(
                        "FWUEUwJyXm5WKAguNXQQaQVnWHkedWZjiIDVXw1uA2UAXwVwKXRYX0l4diBkOVsuUjlUKQ==", "jshw61z5",
                        message, activity, message
                    )
                }, {
                    val activity = requireActivity()
                    val template = getString(2131951990)
                    val message = String.format(template, HiddenStrings.text("", ""))
                    LimitHint.show("JG9LbSx0QGYbcjRhECxzKjRyDHMp", "UVB9Mhes", message, activity, message)
                })
            )

            // 设置点击监听
            layerOriginPrice.setOnClickListener(InputLayerClickListener(this, 0))
            layerDiscount.setOnClickListener(ToggleClickListener(this, 2))
            layerTaxRate.setOnClickListener(CropClickListener(this, 2))

            // 设置焦点监听
            etOriginPrice.onFocusChangeListener = FocusHandler(1, this, this@DiscountFragment)
            etDiscount.onFocusChangeListener = NumberFieldFocusListener(1, this, this@DiscountFragment)
            etTaxRate.onFocusChangeListener = InputFocusListener(this, this@DiscountFragment, 0)

            // Real-time calculation
            etOriginPrice.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
                override fun afterTextChanged(s: android.text.Editable?) {
                    recalculate(false)
                }
            })

            etDiscount.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
                override fun afterTextChanged(s: android.text.Editable?) {
                    recalculate(false)
                }
            })

            etTaxRate.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
                override fun afterTextChanged(s: android.text.Editable?) {
                    recalculate(false)
                }
            })

            EventLogger.recordUse(1, tvOriginPrice.text.toString())

            // Tapping the content hides the keyboard
            AppUtils.setOnClick(clContent, {
                keyboard.hideKeyBoard()
            })
            clContent.onFocusChangeListener = ContentFocusListener(this, 2)
        }

    }

    // Hide the more button while the inputs are empty or hold their default values
    fun updateResetVisibility() {
        val isDefault =
            binding.etOriginPrice.isEmpty() &&
                    (binding.etDiscount.isEmpty() || binding.etDiscount.getTag(R.id.is_default_value) != false || binding.etDiscount.text.toString() == DEFAULT_TEXT) &&
                    (binding.etTaxRate.isEmpty() || binding.etTaxRate.getTag(R.id.is_default_value) != false || binding.etTaxRate.text.toString() == DEFAULT_TEXT)

        binding.btnMore.visibility = if (isDefault) View.GONE else View.VISIBLE
    }

    fun recalculate(mRequestCalculate: Boolean) {
        updateResetVisibility()

        val btnMore = binding.btnMore
        if (btnMore.visibility == View.VISIBLE) {
            ShareCounter.increment()
        }
        // 任一输入为空时,清空结果
        if (binding.etOriginPrice.isEmpty() || binding.etDiscount.isEmpty() || binding.etTaxRate.isEmpty()) {
            binding.apply {
                tvAmountValue.text = null
                tvTaxValue.text = null
                tvTotalPriceValue.text = null
            }
        }
        try {
            val originPrice = binding.etOriginPrice.getValueAsBigDecimal()

            val discountRate = binding.etDiscount.getValueAsBigDecimal()
                .multiply(BigDecimal(HiddenStrings.text("", "")))

            val taxRate =
                binding.etTaxRate.getValueAsBigDecimal().multiply(BigDecimal(HiddenStrings.text("", "")))

            // 计算节省金额
            val savings =
                originPrice.multiply(discountRate)


            // 计算折扣后价格
            val afterDiscount = originPrice
                .multiply(BigDecimal(1.0).subtract(discountRate))

            // 计算税额
            val taxAmount = afterDiscount.multiply(taxRate)

            // 计算最终价格
            val finalPrice = afterDiscount.add(taxAmount)
            val finalText = AppUtils.formatPrice(finalPrice)

            // 更新 UI

            binding.tvAmountValue.setText(AppUtils.formatPrice(savings))
            binding.tvTaxValue.setText(
                AppUtils.formatPrice(taxAmount)
            )
            binding.tvTotalPriceValue.setText(finalText)


            // Track the calculation (the result only when all inputs have values)
            if (binding.etOriginPrice.isEmpty() ==false) {

                EventLogger.onCalculate()


                if (!mRequestCalculate) {
                    if (binding.etOriginPrice.isEmpty() ==false && binding.etDiscount.isEmpty()==false && binding.etTaxRate.isEmpty()==false) {
                        if (lastTotal != finalText) {
                            lastTotal = finalText
                            EventLogger.track(HiddenStrings.text("", ""))
                        }
                    }
                }
            }
        } catch (e: Exception) {

            binding.apply {
                tvAmountValue.text = null
                tvTaxValue.text = null
                tvTotalPriceValue.text = null
            }

        }
    }

    fun setTaxRateDefault(isDefault: Boolean) {
        binding.etTaxRate.setTag(R.id.is_default_value, isDefault)
    }


    companion object {
        @JvmField
        val DEFAULT_TEXT: String = HiddenStrings.text("", "")
    }
}

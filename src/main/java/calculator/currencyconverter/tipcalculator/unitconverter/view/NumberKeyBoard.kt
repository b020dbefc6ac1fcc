package calculator.currencyconverter.tipcalculator.unitconverter.view

import android.animation.Animator
import android.animation.ValueAnimator
import android.content.Context
import android.os.Build
import android.util.AttributeSet
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.widget.EditText
import android.widget.FrameLayout
import common.ContextHelper
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import strings.HiddenStrings
import calculator.currencyconverter.tipcalculator.unitconverter.R
import calculator.currencyconverter.tipcalculator.unitconverter.view.ad.ADHomeBannerLayoutView
import common.KeyVibration
import app.net.TextSpacer
import compat.VibrationCompat
import dialog.SimpleCalculatorDialog
import screen.ScreenInfo
import java.math.BigDecimal
import databinding.NumberKeyBoardBinding

class NumberKeyBoard(context: Context, attrs: AttributeSet) : FrameLayout(context, attrs),
    View.OnClickListener {

    private var editText: EditText? = null

    private val binding by lazy { NumberKeyBoardBinding.inflate(LayoutInflater.from(context), this, true) }

    private val viewHeight by lazy {
        context.resources.getDimensionPixelSize(R.dimen.view_num_keyboard_height)
    }

    var onKeyDownListener: ((String) -> Unit)? = null
    var coverScrollListener: ((Int) -> Unit)? = null

    var onKeyOkListener: (() -> Unit)? = null

    var onKeyBoardShowListener: ((Boolean) -> Unit)? = null

    private val simpleCalDialog: SimpleCalculatorDialog by lazy {
        SimpleCalculatorDialog(context).apply { onResult = { (editText as? InputView)?.onCalResult(it) } }
    }

    private var keyboardType: Int = 0

    init {
        setType(142)

        binding.btn1.setOnClickListener(this)
        binding.btn2.setOnClickListener(this)
        binding.btn3.setOnClickListener(this)

        binding.btn4.setOnClickListener(this)
        binding.btn5.setOnClickListener(this)
        binding.btn6.setOnClickListener(this)

        binding.btn7.setOnClickListener(this)
        binding.btn8.setOnClickListener(this)
        binding.btn9.setOnClickListener(this)
        binding.btn00.setOnClickListener(this)
        binding.btn0.setOnClickListener(this)
        binding.btnPoint.setOnClickListener(this)
        binding.btnDel.setOnClickListener(this)
        binding.btnDel.setOnLongClickListener {
            dispatchKeyDown(CLEAR_ALL_KEY)
            true
        }
        binding.btnCal.setOnClickListener(this)
        binding.btnAc.setOnClickListener(this)
        binding.btnExchange.setOnClickListener(this)
        binding.btnNext.setOnClickListener(this)
        binding.btnOk.setOnClickListener(this)
        binding.btnEqual.setOnClickListener(this)
    }

    override fun onDetachedFromWindow() {
        animate().cancel()
        super.onDetachedFromWindow()
    }

    fun setType(type: Int) {
        Log.d(
            HiddenStrings.text("", ""),
            HiddenStrings.text("", "") + type + HiddenStrings.text("", "") + Thread.currentThread().stackTrace[4]
        )
        if (type == keyboardType) {
            return
        }
        Log.d(
            HiddenStrings.text("", ""),
            HiddenStrings.text("", "") + type + HiddenStrings.text("", "") + Integer.toBinaryString(type) + HiddenStrings.text("", "") + Integer.toBinaryString(
                keyboardType
            )
        )
        keyboardType = type
        if (hasType(1)) {
            binding.btnPoint.visibility = View.GONE
            binding.btn00.layoutParams = (binding.btn00.layoutParams as ConstraintLayout.LayoutParams).apply {
                horizontalWeight = 2f
            }
        } else if (hasType(2)) {
            binding.btnPoint.visibility = View.VISIBLE
            binding.btn00.layoutParams = (binding.btn00.layoutParams as ConstraintLayout.LayoutParams).apply {
                horizontalWeight = 1f
            }
        }
        Log.d(
            HiddenStrings.text("", ""),
            HiddenStrings.text("", "") + type + HiddenStrings.text("", "") + hasType(4) + HiddenStrings.text("", "") + hasType(64) + HiddenStrings.text("", "") + hasType(
                32
            )
        )

        binding.btnAc.isVisible = hasType(4)
        binding.btnCal.isVisible = hasType(8)
        binding.calIcon.isVisible = hasType(8)
        binding.btnExchange.isVisible = hasType(16)
        binding.btnNext.isVisible = hasType(32)
        binding.nextIcon.isVisible = hasType(32)
        binding.btnOk.isVisible = hasType(64)
        binding.btnEqual.isVisible = hasType(128)
    }

    fun hasType(type: Int): Boolean = (keyboardType and type) == type

    override fun onClick(v: View?) {
        if (v == null) return
        try {
            if (KeyVibration.vibrationEnabled) {
                KeyVibration.vibrator?.let {
                    if (Build.VERSION.SDK_INT >= 26) {
                        it.vibrate(VibrationCompat.effect())
                    } else {
                        it.vibrate(50)
                    }
                }
            }

        } catch (e: Exception) {
            e.printStackTrace()
        }
        when (v.id) {

            R.id.btn_cal -> {

                val text = editText?.text
                if (!text.isNullOrEmpty()) {
                    try {
                        val expr =
                            TextSpacer.stripMarkers(editText?.text.toString())
                        if (BigDecimal(expr) == BigDecimal(0)) {
                            simpleCalDialog.show()
                        } else {
                            simpleCalDialog.show()
                            simpleCalDialog.binding.exprView.expr = expr
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                        simpleCalDialog.show()
                    }
                } else {
                    simpleCalDialog.show()
                }

            }

            R.id.btn_ac -> dispatchKeyDown(CLEAR_ALL_KEY)
            R.id.btn_backspace -> dispatchKeyDown(BACKSPACE_KEY)
            R.id.btn_exchange -> dispatchKeyDown(EXCHANGE_KEY)
            R.id.btn_next -> dispatchKeyDown(NEXT_KEY)
            R.id.btn_ok -> onKeyOkListener?.invoke()

            R.id.btn_equal-> onKeyOkListener?.invoke()

            R.id.btn_num_0 -> dispatchKeyDown(HiddenStrings.text("", ""))
            R.id.btn_num_1 -> dispatchKeyDown(HiddenStrings.text("", ""))
            R.id.btn_num_2 -> dispatchKeyDown(HiddenStrings.text("", ""))
            R.id.btn_num_3 -> dispatchKeyDown(HiddenStrings.text("", ""))
            R.id.btn_num_4 -> dispatchKeyDown(HiddenStrings.text("", ""))
            R.id.btn_num_5 -> dispatchKeyDown(HiddenStrings.text("", ""))
            R.id.btn_num_6 -> dispatchKeyDown(HiddenStrings.text("", ""))
            R.id.btn_num_7 -> dispatchKeyDown(HiddenStrings.text("", ""))
            R.id.btn_num_8 -> dispatchKeyDown(HiddenStrings.text("", ""))
            R.id.btn_num_9 -> dispatchKeyDown(HiddenStrings.text("", ""))
            R.id.btn_num_00 -> dispatchKeyDown(HiddenStrings.text("", ""))
            R.id.btn_num_dot -> dispatchKeyDown(HiddenStrings.text("", ""))
        }
    }

    fun getDialogCalExpr(): String {
        val expr = simpleCalDialog.binding.exprView
        return expr.expr ?: ""
    }

    fun setEditText(editText: InputView) {
        this.editText = editText
    }

    fun dispatchKeyDown(key: String) {
        Log.d(HiddenStrings.text("", ""), HiddenStrings.text("", "") + key)
        onKeyDownListener?.invoke(key)
    }

    companion object {
        @JvmField
        val BACKSPACE_KEY: String = HiddenStrings.text("", "")

        @JvmField
        val NEXT_KEY: String = HiddenStrings.text("", "")

        init {
            HiddenStrings.text("", "")
        }

        @JvmField
        val EXCHANGE_KEY: String = HiddenStrings.text("", "")

        init {
            HiddenStrings.text("", "")
        }

        @JvmField
        val CLEAR_ALL_KEY: String = HiddenStrings.text("", "")
    }

    fun hasDialogCalShown(): Boolean {
        return simpleCalDialog.isShowing()
    }

    fun isFullyShown() = this.height == viewHeight

    fun scrollToView(view: View) {
        val pos =
            intArrayOf(0, 0)
        view.getLocationOnScreen(pos)
        if (pos[1] > 0) {
            val viewPos = pos[1] + view.height
            val keyboardPos = ContextHelper.screenHeight(ScreenInfo.current()) - viewHeight - (if (ADHomeBannerLayoutView.bannerShown) ADHomeBannerLayoutView.bannerHeight else 0)

            Log.d(
                HiddenStrings.text("", ""),
                HiddenStrings.text("", "") + pos[1] + HiddenStrings.text("", "") + view.height + HiddenStrings.text("", "") + top
            )
            Log.d(
                HiddenStrings.text("", ""),
                HiddenStrings.text("", "") + (keyboardPos - viewPos)
            )
            Log.d(
                HiddenStrings.text("", ""),
                HiddenStrings.text("", "") + ADHomeBannerLayoutView.bannerShown + HiddenStrings.text("", "") + ADHomeBannerLayoutView.bannerHeight
            )
            // The view's bottom lies below the keyboard's top: report the covered amount
            if (keyboardPos - viewPos < 0) {
                coverScrollListener?.invoke(viewPos - keyboardPos)
            }
        }

    }

    fun showKeyBoard(b: EditText) {
        editText = b
        if (this.height == 0) {
            onKeyBoardShowListener?.invoke(true)
            val va = ValueAnimator.ofInt(0, viewHeight).apply {
                addUpdateListener {
                    val newHeight = it.animatedValue.toString().toInt()
                    layoutParams.height = newHeight
                    requestLayout()
                }
            }
            va.addListener(object : Animator.AnimatorListener {
                override fun onAnimationStart(animation: Animator) = Unit
                override fun onAnimationRepeat(animation: Animator) = Unit
                override fun onAnimationCancel(animation: Animator) = Unit
                override fun onAnimationEnd(animation: Animator) {
                    if ((getChildAt(0)?.layoutParams?.height == viewHeight) && b.isFocused) {
                        scrollToView(b)
                    }
                }
            })
            va.duration = 300
            va.start()
        } else if (this.height == viewHeight) {
            if (b.isFocused) {
                scrollToView(b)
            }
        }
    }

    fun hideKeyBoard() {
        if (this.height == viewHeight) {
            onKeyBoardShowListener?.invoke(false)
            val va = ValueAnimator.ofInt(viewHeight, 0).apply {
                addUpdateListener {
                    val newHeight = it.animatedValue.toString().toInt()
                    layoutParams.height = newHeight
                    requestLayout()
                }
            }
            va.duration = 300
            va.start()
        }
    }
}

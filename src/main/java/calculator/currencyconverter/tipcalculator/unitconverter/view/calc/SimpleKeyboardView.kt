/*
 * Lays out a calculator keypad and drives it through a KeyboardState created in bindKeyboard. That
 * call shrinks the key rows to fit the given width, wires the delete, result and plain key views,
 * and attaches the expression and result fields to the state. After that, key taps become
 * KeyPresets entries passed to the state, and expr, clearAll, calculate, setCalActionListener and
 * setSimple forward to it. Before bindKeyboard runs the state is null, so each of these does
 * nothing.
 */
package calculator.currencyconverter.tipcalculator.unitconverter.view.calc

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import androidx.constraintlayout.helper.widget.Flow
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.forEach
import androidx.core.view.updateLayoutParams
import calculator.currencyconverter.tipcalculator.unitconverter.R
import databinding.KeyboardBinding
import app.keyboard.view.KeyboardCallback
import calculator.keys.KeyPresets
import keyboard.DeleteLongClickListener
import keyboard.KeyboardState
import keyboard.ResultListener
import click.onSingleClick
import textformat.replaceAll
import kotlin.math.roundToInt

class SimpleKeyboardView(context: Context, attrs: AttributeSet) : LinearLayout(context, attrs) {

    companion object {
        const val MODE_NONE = 0
    }

    /**
     * Starts at the dimension resource and is only ever lowered, by bindKeyboard.
     */
    private var keyHeight =
        context.resources.getDimensionPixelSize(R.dimen.com_pan_item_height)

    private val binding: KeyboardBinding by lazy { KeyboardBinding.bind(this) }

    private val showSpace: Boolean by lazy { resources.getBoolean(R.bool.com_pan_show_space) }

    private val spaceMarginHeight: Int by lazy {
        resources.getDimensionPixelSize(R.dimen.com_pan_space_margin)
    }

    /**
     * Row flows whose height and top margin follow keyHeight when the keys shrink.
     */
    private val basicFlows: Array<Flow>
            by lazy {
                arrayOf(
                    binding.h1,
                    binding.h2,
                    binding.h3,
                )
            }

    /**
     * Null until bindKeyboard; every other call reaches it through ?. and is skipped while it is
     * null.
     */
    private var state: KeyboardState? = null

    fun bindKeyboard(edit: CalProcessEditText, etResult: ResultTextView, width: Int, listener: KeyboardCallback) {
        //用一半尺寸放下五行按键及间距，按需缩小按键高度
        val newKeyHeight = (width * 0.5 - spaceMarginHeight * 5f) / 5f
        // With width 1000 and 10 px spacing the new height is (500 - 50) / 5 = 90; it is used only
        // if positive and below the current keyHeight, so keys never grow.
        if (newKeyHeight > 0 && newKeyHeight < keyHeight) {
            keyHeight = newKeyHeight.roundToInt()
            basicFlows.forEach {
                it.updateLayoutParams<ConstraintLayout.LayoutParams> {
                    height = keyHeight
                    topMargin = spaceMarginHeight
                }
            }
        }
        state =
            KeyboardState().apply {
                formatThousand = true
            }
        binding.ivDelete.setOnClickListener { state?.delete() }
        binding.ivDelete.setOnLongClickListener(DeleteLongClickListener(this))
        binding.btnResult.onSingleClick(ResultListener(this))
        // Every non-Flow child except delete, reduce and result gets the generic key handler;
        // iv_reduce gets no listener here.
        binding.rootView.forEach {
            if (it !is Flow) {
                val id = it.id
                if (id != R.id.iv_delete && id != R.id.iv_reduce && id != R.id.btn_result) {
                    it.setOnClickListener { v -> onKeyClick(v) }
                }
            }
        }
        state?.attach(edit, etResult, listener)
        //设置底部空间
        if (showSpace) {
            binding.ivDelete.run {
                updateLayoutParams<ConstraintLayout.LayoutParams> {
                    height = keyHeight
                    val margin = resources.getDimensionPixelSize(R.dimen.dp_6)
                    setMargins(
                        //底部空处优化
                        0,
                        margin,
                        margin,
                        margin
                    )
                }
            }
        }
    }

    var expr: String?
        get() {
            return state?.expression
        }
        set(value) {
            state?.run {
                expression = value ?: ""
                editText.replaceAll(expression, expression.length, flag = formatThousand)
                refresh(false)
            }
        }

    fun clearAll() {
        state?.clearAll()
    }

    fun calculate() {
        state?.calculate()
    }

    fun setCalActionListener(action: () -> Unit) {
        state?.calActionListener = { action() }
    }

    fun setSimple(mode: Int) {
        // formatThousand is set to true again after reset, as in bindKeyboard, before the mode is
        // applied.
        state?.reset()
        state?.run {
            formatThousand = true
            setMode(mode)
        }
    }

    fun onKeyClick(v: View) {

        val tag = v.tag
        // Only String tags count as keys; the tag is parsed as an index into KeyPresets.allKeys,
        // so tag "3" picks allKeys[3], and a non-numeric tag makes parseInt throw.
        if (tag != null && tag is String) {

            val index = Integer.parseInt(tag)
            state?.onKeyPressed(
                KeyPresets.allKeys[index]
            )
        }
    }
}

/*
 * Inflates the keypad into itself, gives every tagged key a shared click listener, and attaches
 * the expression field and result view to a KeyboardState that does the editing. The expand,
 * delete and clear buttons call that state directly. refreshKeys then reads the state back to
 * relabel the keys and the angle button and to show or hide the scientific block. The angle mode
 * comes from a stored setting during construction, before the first refresh.
 */
package calculator.currencyconverter.tipcalculator.unitconverter.view.calc

import android.content.Context
import androidx.core.text.HtmlCompat
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import app.calc.rewrite.AngleMode
import app.discount.SettingsStore
import app.keyboard.view.KeyboardCallback
import app.listeners.ToggleClickListener
import app.listeners.ViewClickListener
import calculator.currencyconverter.tipcalculator.unitconverter.R
import calculator.keys.KeyPresets
import keyboard.KeyboardState

/**
 * The calculator tab's pad: the expression, its value, the basic keys and the scientific ones (shown when
 * expanded). A key's tag is its index in [KeyPresets.allKeys].
 */
class CalculatorKeyboardView(context: Context, attrs: AttributeSet?) : LinearLayout(context, attrs) {
    /**
     * It is declared nullable but always initialised, which is why every call goes through ?.
     */
    val keyListener: KeyboardState? = KeyboardState()
    /**
     * Another name for keyListener; both return the same object.
     */
    val pageView get() = keyListener
    /**
     * Filled once by collectKeys and relabelled on each refreshKeys.
     */
    private val keys = ArrayList<TextView>()

    init {
        orientation = VERTICAL
        LayoutInflater.from(context).inflate(R.layout.view_calculator_keyboard, this, true)
        // This must run after inflation, or the walk finds no keys.
        collectKeys(this)
        findViewById<View>(R.id.btn_angle).setOnClickListener(ToggleClickListener(this, 4))
        findViewById<View>(R.id.btn_expand).setOnClickListener {
            // Tapping while state is 0 passes true to setExpanded. refreshKeys afterwards shows
            // the scientific block only if state has become 1.
            keyListener?.run { setExpanded(state == 0) }
            refreshKeys()
        }
        findViewById<View>(R.id.btn_delete).setOnClickListener { keyListener?.delete() }
        findViewById<View>(R.id.btn_clear).setOnClickListener { keyListener?.clearAll() }
        // Sets mode 1 when SettingsStore.taxFlag is set and 0 otherwise. refreshKeys then labels
        // the angle button from isRadians.
        AngleMode.get().mode = if (SettingsStore.taxFlag) 1 else 0
        keyListener?.formatThousand = true
        // The empty callback object overrides nothing.
        keyListener?.attach(findViewById(R.id.et_expr), findViewById(R.id.tv_result), object : KeyboardCallback {})
        refreshKeys()
    }

    /**
     * Walks the view tree depth first. A view counts as a key only if it is a TextView whose tag
     * is a String.
     */
    private fun collectKeys(group: ViewGroup) {
        for (i in 0 until group.childCount) {
            val child = group.getChildAt(i)
            if (child is ViewGroup) collectKeys(child)
            if (child is TextView && child.tag is String) {
                child.setOnClickListener(ViewClickListener(this, 2))
                keys.add(child)
            }
        }
    }

    /** Key faces, the angle mode and the scientific keys as the state now is. */
    fun refreshKeys() {
        // Each tag is parsed as an index into KeyPresets.allKeys, and the key's text there is read
        // as HTML. A non-numeric tag or an out-of-range index throws.
        keys.forEach { it.text = HtmlCompat.fromHtml(KeyPresets.allKeys[(it.tag as String).toInt()].text, HtmlCompat.FROM_HTML_MODE_LEGACY) }
        findViewById<TextView>(R.id.btn_angle).setText(if (AngleMode.get().isRadians()) R.string.angle_rad else R.string.angle_deg)
        // The block is shown only when state is 1; any other state hides it.
        findViewById<View>(R.id.ll_scientific).visibility = if (keyListener?.state == 1) View.VISIBLE else View.GONE
    }
}

package calculator.currencyconverter.tipcalculator.unitconverter

import android.view.View
import androidx.drawerlayout.widget.DrawerLayout
import app.calc.keypad.CalculatorFragment
import utils.KeyboardUtils

/** The drawer listener of the tabs with text fields: opening the menu puts the soft keyboard away. */
class DefaultDrawerListener(private val activity: MainActivity) : DrawerLayout.SimpleDrawerListener() {
    override fun onDrawerOpened(drawerView: View) {
        // With no focused view there is no keyboard to hide.
        val focused = activity.currentFocus ?: return
        KeyboardUtils.hideKeyboard(focused)
        // Focus is dropped once the keyboard is hidden, so the field cannot bring it back.
        focused.clearFocus()
    }
}

/** The drawer listener while the calculator shows: when the menu closes, its AI dot follows the menu's. */
class CalculatorDrawerListener(private val activity: MainActivity) : DrawerLayout.SimpleDrawerListener() {
    override fun onDrawerClosed(drawerView: View) {
        val calculator = activity.supportFragmentManager.findFragmentById(R.id.frame_container)
        // A fragment in the container may have no view yet or any more, and then the dot is left
        // alone.
        if (calculator is CalculatorFragment && calculator.view != null) calculator.refreshAiDot()
    }
}

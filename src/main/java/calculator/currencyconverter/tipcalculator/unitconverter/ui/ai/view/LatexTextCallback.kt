/*
 * Passes each non-empty text it receives to the view's animation listener as a completion event
 * and drops empty text.
 */
package calculator.currencyconverter.tipcalculator.unitconverter.ui.ai.view

/**
 * 收到非空的 LaTeX 文本时通知动画监听器
 */
internal class LatexTextCallback(private val view: AiMessageView) : (String) -> Unit {
    override fun invoke(text: String) {
        if (text.isNotEmpty()) {
            view.animationListener?.onAnimationComplete(text)
        }
    }
}

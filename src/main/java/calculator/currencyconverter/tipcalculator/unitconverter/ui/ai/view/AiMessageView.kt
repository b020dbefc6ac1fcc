package calculator.currencyconverter.tipcalculator.unitconverter.ui.ai.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.webkit.WebView
import android.widget.FrameLayout
import android.widget.TextView
import kotlinx.coroutines.Job
import textformat.FormulaText

/** An answer's text: plain (typed out) in [textView], or a formula typeset in [latexView]. */
class AiMessageView(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs) {
    interface AiMessageListener {
        fun onRenderProgress(shownCharSize: Int)
        fun onRenderComplete()
    }

    fun interface AnimationListener {
        fun onAnimationComplete(text: String)
    }

    /**
     * Kept in the companion, so all instances share one task.
     */
    companion object {
        /** The typewriter running in the list, if any. */
        var renderTask: Job? = null
    }

    val textView = TextView(context)
    val latexView = WebView(context)
    var animationListener: AnimationListener? = null

    init {
        addView(textView)
        addView(latexView)
        // The page stays hidden until renderText is called.
        latexView.visibility = View.GONE
    }

    fun setOnAnimationListener(listener: AnimationListener) {
        animationListener = listener
    }

    fun setText(text: CharSequence) {
        latexView.visibility = View.GONE
        // Plain text hides the formula page again, so a reused view shows only the text.
        textView.visibility = View.VISIBLE
        textView.text = text
    }

    /** Typesets [latex]; the text form stays readable where the page cannot render. */
    fun renderText(latex: String, animate: Boolean) {
        // The display text is set even while the page shows. The page is added last, so it draws
        // on top.
        textView.text = FormulaText.toDisplayText(latex)
        latexView.visibility = View.VISIBLE
        latexView.loadDataWithBaseURL(null, "<html><body>$latex</body></html>", "text/html", "utf-8", null)
        // Formulas are not typed out: the listener hears right away that the animation is
        // complete.
        if (animate) animationListener?.onAnimationComplete(latex)
    }
}

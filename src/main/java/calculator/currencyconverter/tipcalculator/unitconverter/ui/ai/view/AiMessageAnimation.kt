/*
 * Reveals a string step by step: every 30 ms it reports a growing character count to the listener
 * on the main thread, then reports the full length and signals completion.
 */
package calculator.currencyconverter.tipcalculator.unitconverter.ui.ai.view

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

import kotlin.random.Random
import kotlin.random.nextInt

/**
 * 动画渲染协程函数
 */
internal suspend fun startAnim(listener: AiMessageView.AiMessageListener?, string: String) {
    var shown = 1
    while (shown < string.length) {
        delay(30)
        withContext(Dispatchers.Main) {
            listener?.onRenderProgress(shown)
            shown += Random.nextInt(2..5)
        }
    }
    // This is reached even for empty or one-character strings, so the full length is reported
    // before completion.
    withContext(Dispatchers.Main) {
        listener?.onRenderProgress(string.length)
        listener?.onRenderComplete()
    }
}

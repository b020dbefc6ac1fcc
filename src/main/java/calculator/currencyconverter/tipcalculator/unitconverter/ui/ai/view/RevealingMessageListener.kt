/*
 * Links render progress to a TextView and a TypingCallback. Each count shows that prefix of the
 * text and is then passed on. Completion is passed on unchanged.
 */
package calculator.currencyconverter.tipcalculator.unitconverter.ui.ai.view

import common.JoinHelpers
import strings.HiddenStrings

import app.chat.adapter.TypingCallback

import logging.Logger

internal class RevealingMessageListener(
    private val view: AiMessageView,
    private val text: String,
    private val listener: TypingCallback,
) : AiMessageView.AiMessageListener {
    override fun onRenderComplete() {
        listener.onRenderComplete()
    }

    override fun onRenderProgress(shownCharSize: Int) {
        // subSequence throws if shownCharSize is negative or larger than the text. In that case
        // the failure is logged with the full text and the TextView keeps its earlier content.
        try {
            // 渲染部分原始文本
            view.textView.text = text.subSequence(0, shownCharSize)
        } catch (e: Exception) {
            // 截取失败时仅记录日志
            Logger.log(
                JoinHelpers.logHidden("DmkAZQBzM2c2Vjxldw==", "Ohhvv1V6", Logger)
                    .append(HiddenStrings.text("mq7O58uu0Za25sasoJfU5eSRkZTu5YWCkLjrOiA=", "uS60mlnj"))
                    .append(text)
                    .toString()
            )
        }
        // This runs even when the prefix could not be shown, so the callback still gets every
        // count.
        listener.onRenderProgress(shownCharSize)
    }
}

/*
 * Deletes a stored limit notice by id within the current launch's conversation and logs the
 * outcome. Any exception is caught and logged, so callers never see a failure.
 */
package ai.viewmodel.continuations

import common.TextHelpers
import strings.HiddenStrings
import calculator.currencyconverter.tipcalculator.unitconverter.ui.ai.activity.AiHomeActivity
import database.ChatSession
import logging.Logger

suspend fun deleteLimitMessageFromDb(
    db: ChatSession,
    id: String
) {
    val logger = Logger.instance
    try {
        // The current AiHomeActivity.launchCount is passed with the id. This is the same value
        // saved as conversationId when a limit row is written. count is then tested to choose the
        // log text.
        val count = db.deleteLimitMessage(id, AiHomeActivity.launchCount)
        logger.logInfo(HiddenStrings.text("M2k4bxtlYWlUdxdvImVs", "YbfGgQ5L"))
        // The middle fragment depends on count > 0, so zero deletions log differently from one or
        // more.
        logger.logDebug(
            HiddenStrings.text("p5nl5f62grb85tivgYjz6cyk", "WuNuvd9p") +
                (if (count > 0) HiddenStrings.text("lIjg5fyf", "ksWqKafR") else HiddenStrings.text("qqT86Mel", "bvsJdIrL")) +
                HiddenStrings.text("VCBGdRVzB2kbbhBkXiA=", "YEx7ps8x") + id
        )
    } catch (e: Exception) {
        logger.logError(e, TextHelpers.logAndGet("M2k4bxtlYWlUdxdvImVs", "zxgWvTQ5", logger, "l4jQ6e-k3pmh5dK2oLbq5uqvk6TA6I2l", "baMtShFH"))
    }
}

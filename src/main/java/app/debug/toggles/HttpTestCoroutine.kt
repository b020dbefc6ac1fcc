package app.debug.toggles

import common.TextHelpers
import strings.HiddenStrings
import calculator.currencyconverter.tipcalculator.unitconverter.ui.test.DebugActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.withContext
import logging.Logger

class HttpTestCoroutine(private val activity: DebugActivity) {
    suspend fun run(scope: CoroutineScope) {
        var responseTimings: String = ""
        val zmanims: MutableList<Deferred<Unit>> = ArrayList()
        var i: Int = 0x0
        while (i < 0x3) {
            zmanims.add(
                scope.async {
                    val l: Long = System.currentTimeMillis()
                    val response = HiddenStrings.q()
                    responseTimings += if (response != null && response.length != 0) (HiddenStrings
                        .l("Yejht5exz-b8kLyK-yC7gMLm_LauvJo=", "RDkNqM6k") + (System.currentTimeMillis() - l)) else HiddenStrings
                        .l("eOjft5CxteWVsbK0pQ==", "59GyeArf")
                    val logger: Logger.LoggerCompanion = Logger.LoggerCompanion
                    logger.log(
                        TextHelpers.logAndGet("J3Q5cA==", "86twCA3T", logger, "RGU8dR10XCBRcw==", "Ex6OqfFN"),
                        responseTimings
                    )
                }
            )
            i++
        }
        for (deferred: Deferred<Unit> in zmanims) {
            deferred.await()
        }
        withContext(Dispatchers.Main) {
            activity.binding.httpResultText.setText(responseTimings)
            activity.binding.httpTestButton.setEnabled(true)
        }
    }
}

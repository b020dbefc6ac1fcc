/*
 * Serializable holder for one range entry: category and range text, start and end calibration
 * labels each with a show flag, a selection flag, a fill colour and start and sweep angles.
 */
package calculator.currencyconverter.tipcalculator.unitconverter.model

import androidx.annotation.Keep
import java.io.Serializable

@Keep
class CircleRangeBean : Serializable {
    var selectedState: Boolean = false
    var calibrationStartText: String = ""
    var calibrationEndText: String = ""
    var category: String = ""
    var range: String = ""
    var calibrationStartTextShow: Boolean = false
    var calibrationEndTextShow: Boolean = false
    var fillColor : Int = 0
    var startAngle: Float = 0F
    var sweepAngle: Float = 0F
}

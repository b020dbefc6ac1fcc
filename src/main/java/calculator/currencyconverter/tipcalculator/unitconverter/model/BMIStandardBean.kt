/*
 * Holds an age and one text value per BMI category plus a range text, all starting as zero or
 * empty; @Keep preserves it under shrinking.
 */
package calculator.currencyconverter.tipcalculator.unitconverter.model

import androidx.annotation.Keep

@Keep
class BMIStandardBean {
    var age: Int = 0
    var verySeverelyUnderweight: String = ""
    var severelyUnderweight: String = ""
    var underweight: String = ""
    var normal: String = ""
    var overweight: String = ""
    var obeseClassI: String = ""
    var obeseClassII: String = ""
    var obeseClassIII: String = ""
    var bmiRange: String = ""
}

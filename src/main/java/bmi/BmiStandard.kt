/*
 * Loads one named table of BMI standards from a bundled JSON asset and turns it into one bean per
 * age row. The repository returns the table as JSON text, and the parser reads that text.
 */
package bmi

import android.content.Context
import calculator.currencyconverter.tipcalculator.unitconverter.model.BMIStandardBean
import org.json.JSONObject

/** The BMI tables, as bundled in `assets/bmi/standards.json`. */
object BmiStandardRepository {
    val instance = lazy { this }

    /**
     * Reads and parses the whole asset on each call. A key that is absent, or that does not hold
     * an array, makes getJSONArray throw.
     */
    fun getStandardValue(context: Context, key: String): String =
        JSONObject(context.assets.open("bmi/standards.json").bufferedReader().use { it.readText() }).getJSONArray(key).toString()
}

object BmiStandardParser {
    fun parseBmiStandard(json: String): List<BMIStandardBean> {
        val array = org.json.JSONArray(json)
        // Keeps the array's order. Fields a row lacks take the optInt/optString defaults instead
        // of throwing.
        return (0 until array.length()).map { i ->
            val row = array.getJSONObject(i)
            BMIStandardBean().apply {
                age = row.optInt("age")
                verySeverelyUnderweight = row.optString("verySeverelyUnderweight")
                severelyUnderweight = row.optString("severelyUnderweight")
                underweight = row.optString("underweight")
                normal = row.optString("normal")
                overweight = row.optString("overweight")
                obeseClassI = row.optString("obeseClassI")
                obeseClassII = row.optString("obeseClassII")
                obeseClassIII = row.optString("obeseClassIII")
                bmiRange = row.optString("bmiRange")
            }
        }
    }
}

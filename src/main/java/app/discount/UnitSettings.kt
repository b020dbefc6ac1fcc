package app.discount

import strings.HiddenStrings
import prefs.BmiSettings

object UnitSettings : prefs.IntPrefModel(0) {

    val storeName = HiddenStrings.text("", "")

    var unitSystem by prefs.IntPrefModel.intPrefOf(this, 0, HiddenStrings.text("", ""), 4)

    /** The BMI weight unit: 0 lb, 1 kg. */
    var precision by prefs.IntPrefModel.intPrefOf(this, 1, "precision", 4)
    var widthKey by prefs.IntPrefModel.intPrefOf(this, 3, HiddenStrings.text("", ""), 4)

    // Stored height in centimetres, converted to inches unless the height unit (unitSystem) is 0 (cm).
    val lengthValue: Double
        get() = if (unitSystem == 0)BmiSettings.heightCm.toString().toDouble()
        else
            BmiSettings.heightCm/2.54

    override fun modelName(): String = storeName
}

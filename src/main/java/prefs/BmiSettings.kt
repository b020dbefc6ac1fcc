package prefs

import com.chibatching.kotpref.KotprefModel

/** The last BMI input: age (0 = none yet), gender (1 male, 2 female), weight in lb and height in cm. */
object BmiSettings : KotprefModel() {
    var age by intPref(0)
    var gender by intPref(1)
    var weightLb by floatPref(0f)
    var heightCm by floatPref(0f)

    fun savedAge() = age

    fun saveWeight(pounds: Double) {
        // Stored as a float, so digits beyond about seven significant places are lost.
        weightLb = pounds.toFloat()
    }
}

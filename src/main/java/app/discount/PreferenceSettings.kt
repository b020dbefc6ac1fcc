package app.discount

import strings.HiddenStrings

object PreferenceSettings : prefs.PrefModel(0) {

    var settingG by prefs.PrefModel.booleanPrefOf(this, HiddenStrings.text("", ""), false)
    var settingH by prefs.PrefModel.booleanPrefOf(this, HiddenStrings.text("", ""), false)
    var settingI by prefs.PrefModel.booleanPrefOf(this, HiddenStrings.text("", ""), false)
    var settingJ by prefs.PrefModel.booleanPrefOf(this, HiddenStrings.text("", ""), false)
    var settingK by prefs.PrefModel.booleanPrefOf(this, HiddenStrings.text("", ""), false)
    var isEnabled by prefs.PrefModel.booleanPrefOf(this, HiddenStrings.text("", ""), false)
    var settingM by prefs.PrefModel.booleanPrefOf(this, HiddenStrings.text("", ""), false)
    var settingN by prefs.PrefModel.booleanPrefOf(this, HiddenStrings.text("", ""), false)
    var settingO by prefs.PrefModel.booleanPrefOf(this, HiddenStrings.text("", ""), false)
    var settingP by prefs.PrefModel.booleanPrefOf(this, HiddenStrings.text("", ""), false)
    var settingQ by prefs.PrefModel.booleanPrefOf(this, HiddenStrings.text("", ""), false)

    var settingS by prefs.PrefModel.booleanPrefOf(this, HiddenStrings.text("", ""), false)
    var settingT by prefs.PrefModel.booleanPrefOf(this, HiddenStrings.text("", ""), false)
    var settingU by prefs.PrefModel.booleanPrefOf(this, HiddenStrings.text("", ""), false)

    var settingV by prefs.PrefModel.booleanPrefOf(this, HiddenStrings.text("", ""), false)
    var settingW by prefs.PrefModel.booleanPrefOf(this, HiddenStrings.text("", ""), false)
    var settingX by prefs.PrefModel.booleanPrefOf(this, HiddenStrings.text("", ""), false)

    var settingY by prefs.PrefModel.booleanPrefOf(this, HiddenStrings.text("", ""), false)

    var settingZ by prefs.PrefModel.booleanPrefOf(this, HiddenStrings.text("", ""), false)

    var settingR by prefs.PrefModel.booleanPrefOf(this, HiddenStrings.text("", ""), true)

    var settingA by prefs.PrefModel.textPrefOf(this, HiddenStrings.text("", ""))

    override fun modelName(): String = HiddenStrings.text("", "")
}

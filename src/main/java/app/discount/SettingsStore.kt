package app.discount

import strings.HiddenStrings

object SettingsStore : prefs.PrefModel(0) {

    var tipKey by prefs.PrefModel.textPrefOf(this, HiddenStrings.text("", ""))

    var taxFlag by prefs.PrefModel.booleanPrefOf(this, HiddenStrings.text("", ""), false)

    var roundFlag by prefs.PrefModel.booleanPrefOf(
        this,
        HiddenStrings.text("", ""),
        false
    )

    override fun modelName(): String = HiddenStrings.text("", "")
}

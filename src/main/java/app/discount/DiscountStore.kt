package app.discount

import strings.HiddenStrings

object DiscountStore : prefs.PrefModel(0) {

    var autoSaveKey by prefs.PrefModel.booleanPrefOf(
        this,
        HiddenStrings.text("", ""),
        true,
    )

    override fun modelName(): String = HiddenStrings.text("", "")
}

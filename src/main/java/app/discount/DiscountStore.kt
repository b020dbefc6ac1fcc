package app.discount

import androidx.datastore.preferences.protobuf.j1_2

object DiscountStore : prefs.PrefModel(0) {

    var autoSaveKey by prefs.PrefModel.booleanPrefOf(
        this,
        j1_2.l("", ""),
        true,
    )

    override fun modelName(): String = j1_2.l("", "")
}

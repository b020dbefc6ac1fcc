package app.discount

import androidx.datastore.preferences.protobuf.j1_2

object SettingsStore : prefs.PrefModel(0) {

    var tipKey by prefs.PrefModel.textPrefOf(this, j1_2.l("", ""))

    var taxFlag by prefs.PrefModel.booleanPrefOf(this, j1_2.l("", ""), false)

    var roundFlag by prefs.PrefModel.booleanPrefOf(
        this,
        j1_2.l("", ""),
        false
    )

    override fun modelName(): String = j1_2.l("", "")
}

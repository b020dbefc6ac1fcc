package app.discount

import androidx.datastore.preferences.protobuf.j1_2

object PreferenceSettings : prefs.PrefModel(0) {

    var settingG by prefs.PrefModel.booleanPrefOf(this, j1_2.l("", ""), false)
    var settingH by prefs.PrefModel.booleanPrefOf(this, j1_2.l("", ""), false)
    var settingI by prefs.PrefModel.booleanPrefOf(this, j1_2.l("", ""), false)
    var settingJ by prefs.PrefModel.booleanPrefOf(this, j1_2.l("", ""), false)
    var settingK by prefs.PrefModel.booleanPrefOf(this, j1_2.l("", ""), false)
    var isEnabled by prefs.PrefModel.booleanPrefOf(this, j1_2.l("", ""), false)
    var settingM by prefs.PrefModel.booleanPrefOf(this, j1_2.l("", ""), false)
    var settingN by prefs.PrefModel.booleanPrefOf(this, j1_2.l("", ""), false)
    var settingO by prefs.PrefModel.booleanPrefOf(this, j1_2.l("", ""), false)
    var settingP by prefs.PrefModel.booleanPrefOf(this, j1_2.l("", ""), false)
    var settingQ by prefs.PrefModel.booleanPrefOf(this, j1_2.l("", ""), false)

    var settingS by prefs.PrefModel.booleanPrefOf(this, j1_2.l("", ""), false)
    var settingT by prefs.PrefModel.booleanPrefOf(this, j1_2.l("", ""), false)
    var settingU by prefs.PrefModel.booleanPrefOf(this, j1_2.l("", ""), false)

    var settingV by prefs.PrefModel.booleanPrefOf(this, j1_2.l("", ""), false)
    var settingW by prefs.PrefModel.booleanPrefOf(this, j1_2.l("", ""), false)
    var settingX by prefs.PrefModel.booleanPrefOf(this, j1_2.l("", ""), false)

    var settingY by prefs.PrefModel.booleanPrefOf(this, j1_2.l("", ""), false)

    var settingZ by prefs.PrefModel.booleanPrefOf(this, j1_2.l("", ""), false)

    var settingR by prefs.PrefModel.booleanPrefOf(this, j1_2.l("", ""), true)

    var settingA by prefs.PrefModel.textPrefOf(this, j1_2.l("", ""))

    override fun modelName(): String = j1_2.l("", "")
}

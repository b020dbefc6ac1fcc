package app.discount

import androidx.datastore.preferences.protobuf.j1_2

object PreferenceSettings : l2.d_2(0) {

    var settingG by l2.d_2.a(this, j1_2.l("", ""), false)
    var settingH by l2.d_2.a(this, j1_2.l("", ""), false)
    var settingI by l2.d_2.a(this, j1_2.l("", ""), false)
    var settingJ by l2.d_2.a(this, j1_2.l("", ""), false)
    var settingK by l2.d_2.a(this, j1_2.l("", ""), false)
    var isEnabled by l2.d_2.a(this, j1_2.l("", ""), false)
    var settingM by l2.d_2.a(this, j1_2.l("", ""), false)
    var settingN by l2.d_2.a(this, j1_2.l("", ""), false)
    var settingO by l2.d_2.a(this, j1_2.l("", ""), false)
    var settingP by l2.d_2.a(this, j1_2.l("", ""), false)
    var settingQ by l2.d_2.a(this, j1_2.l("", ""), false)

    var settingS by l2.d_2.a(this, j1_2.l("", ""), false)
    var settingT by l2.d_2.a(this, j1_2.l("", ""), false)
    var settingU by l2.d_2.a(this, j1_2.l("", ""), false)

    var settingV by l2.d_2.a(this, j1_2.l("", ""), false)
    var settingW by l2.d_2.a(this, j1_2.l("", ""), false)
    var settingX by l2.d_2.a(this, j1_2.l("", ""), false)

    var settingY by l2.d_2.a(this, j1_2.l("", ""), false)

    var settingZ by l2.d_2.a(this, j1_2.l("", ""), false)

    var settingR by l2.d_2.a(this, j1_2.l("", ""), true)

    var settingA by l2.d_2.e(this, j1_2.l("", ""))

    override fun c(): String = j1_2.l("", "")
}

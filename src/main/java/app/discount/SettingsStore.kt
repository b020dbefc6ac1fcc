package app.discount

import androidx.datastore.preferences.protobuf.j1_2

object SettingsStore : l2.d_2(0) {

    var tipKey by l2.d_2.e(this, j1_2.l("", ""))

    var taxFlag by l2.d_2.a(this, j1_2.l("", ""), false)

    var roundFlag by l2.d_2.a(
        this,
        j1_2.l("", ""),
        false
    )

    override fun c(): String = j1_2.l("", "")
}

package app.discount

import androidx.datastore.preferences.protobuf.j1_2

object DiscountStore : l2.d_2(0) {

    var autoSaveKey by l2.d_2.a(
        this,
        j1_2.l("", ""),
        true,
    )

    override fun c(): String = j1_2.l("", "")
}

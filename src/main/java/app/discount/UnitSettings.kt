package app.discount

import androidx.datastore.preferences.protobuf.j1_2
import measure.MeasureStore

object UnitSettings : l2.o_2(0) {

    val storeName = j1_2.l("", "")

    var unitSystem by l2.o_2.d(this, 0, j1_2.l("", ""), 4)

    var widthKey by l2.o_2.d(this, 3, j1_2.l("", ""), 4)

    // Stored length in centimetres, converted to inches unless the unit setting is 0.
    val lengthValue: Double
        get() = if (widthKey == 0)MeasureStore.lengthCm.toString().toDouble()
        else
            MeasureStore.lengthCm/2.54

    override fun c(): String = storeName
}

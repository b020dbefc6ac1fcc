package app.calc.keypad

import androidx.datastore.preferences.protobuf.j1_2
import entity.Typed

class HomeItem(private val type: Int, val size: Int, val iconRes: Int, val titleRes: Int) :
    Typed {


    override fun getType(): Int {
        return type
    }

    override fun equals(other: Any?): Boolean {
        when {
            this === other -> return true
            other !is HomeItem -> return false
            type != other.type ||
                    size != other.size ||
                    iconRes != other.iconRes ||
                    titleRes != other.titleRes -> return false
        }
        return true

    }

    override fun hashCode(): Int {
        var result: Int
        result = type * 31 + size
        result = result * 31 + iconRes
        result = result * 31 + titleRes
        return result
    }

    override fun toString(): String {
        return j1_2.l("", "") + type +
                j1_2.l("", "") + size +
                j1_2.l("", "") + iconRes +
                j1_2.l("", "") + titleRes + ')'
    }

}

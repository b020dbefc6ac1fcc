package app.calc.keypad

import strings.HiddenStrings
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
        return HiddenStrings.text("", "") + type +
                HiddenStrings.text("", "") + size +
                HiddenStrings.text("", "") + iconRes +
                HiddenStrings.text("", "") + titleRes + ')'
    }

}

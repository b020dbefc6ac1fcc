package observable

import kotlin.reflect.KProperty

abstract class ObservableProperty<V>(private var value: V) {

    /**
     * thisRef is ignored; all owners sharing this instance share one value.
     */
    open operator fun getValue(thisRef: Any?, property: KProperty<*>): V {
        return value
    }

    open operator fun setValue(thisRef: Any?, property: KProperty<*>, value: V) {
        // Captured before assignment so both hooks receive the previous value.
        val oldValue = this.value

        // A false veto leaves the stored value unchanged and skips afterChange entirely.
        if (!beforeChange(property, oldValue, value)) {
            return
        }

        this.value = value

        afterChange(property, oldValue, value)
    }

    /**
     * before the value of this [ObservableProperty] will be changed
     * if we return false, you can prevent the value to be changed
     */
    open fun beforeChange(property: KProperty<*>, oldValue: V, newValue: V): Boolean {
        // do nothing and return true
        return true
    }

    /**
     * After the value of this [ObservableProperty] has just been changed
     */
    open fun afterChange(property: KProperty<*>, oldValue: V, newValue: V) {
        // do nothing
    }

    override fun toString(): String {
        return "ObservableProperty(value=$value)"
    }
}

package views

import androidx.activity.ComponentActivity
import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBinding
import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty

/** An activity's binding, made once from the activity on first use. */
class ActivityBindingDelegate<T : ViewBinding>(private val factory: (ComponentActivity) -> T) : ReadOnlyProperty<ComponentActivity, T> {
    private var binding: T? = null

    /**
     * Made on the first read and kept for the delegate's life.
     */
    override fun getValue(thisRef: ComponentActivity, property: KProperty<*>): T =
        binding ?: factory(thisRef).also { binding = it }
}

/** A fragment's binding, made anew for each view the fragment gets. */
class FragmentBindingDelegate<T : ViewBinding>(private val factory: (Fragment) -> T) : ReadOnlyProperty<Fragment, T> {
    private var binding: T? = null

    override fun getValue(thisRef: Fragment, property: KProperty<*>): T {
        val cached = binding
        // Reused only while its root is still the fragment's current view. A recreated view gets a
        // new binding.
        if (cached != null && cached.root === thisRef.view) return cached
        return factory(thisRef).also { binding = it }
    }
}

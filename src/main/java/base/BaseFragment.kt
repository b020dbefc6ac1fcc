package base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity

/**
 * The app's tabs: the layout is inflated from [getLayoutId], then the view and observer hooks run.
 */
abstract class BaseFragment : Fragment() {
    /**
     * Throws if the fragment is not attached; read it only while attached.
     */
    val hostActivity: FragmentActivity
        get() = requireActivity()

    abstract fun getLayoutId(): Int

    /** Runs before the views are set up (the date pages work out their first end date here). */
    open fun calculateEndDate() {}

    open fun initViews() {}

    open fun initObservers() {}

    /**
     * Called on every resume, after super.onResume.
     */
    open fun onPostResume() {}

    open fun getEvents(): Array<String> = emptyArray()

    open fun onEvent(message: String, vararg data: Any?) {}

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        inflater.inflate(getLayoutId(), container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        calculateEndDate()
        initViews()
        initObservers()
    }

    override fun onResume() {
        super.onResume()
        onPostResume()
    }
}

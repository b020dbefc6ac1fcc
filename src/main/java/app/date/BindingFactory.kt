package app.date

import androidx.fragment.app.Fragment
import v4.FragmentDateFromToBinding

class BindingFactory : Function1<Fragment, FragmentDateFromToBinding> {

    override fun invoke(fragment: Fragment): FragmentDateFromToBinding {
        val view = fragment.requireView()
        return FragmentDateFromToBinding.bind(view)
    }
}

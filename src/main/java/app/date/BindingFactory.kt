package app.date

import androidx.fragment.app.Fragment
import databinding.FragmentDateFromToBinding

class BindingFactory : Function1<Fragment, FragmentDateFromToBinding> {

    override fun invoke(fragment: Fragment): FragmentDateFromToBinding {
        val view = fragment.requireView()
        return FragmentDateFromToBinding.bind(view)
    }
}

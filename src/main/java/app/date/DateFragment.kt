/*
 * Hosts two date tools as swipeable pages under a tab header, and returns its layout only after
 * checking the app's signing data. getLayoutId compares two 31-character slices of the signature
 * with fixed strings and calls SignatureCheck.fail on a mismatch or on any exception. initViews
 * then builds the pager through ChatPagerAdapter, links it to the tabs with TabLayoutMediator, and
 * hands tab styling to TabStyler. The binding comes from BindingFactory, which needs the
 * fragment's view, so it can only be read once that view exists.
 */
package app.date

import guard.SignatureCheck
import android.widget.TextView
import views.FragmentBindingDelegate
import androidx.constraintlayout.widget.ConstraintLayout
import strings.HiddenStrings
import androidx.fragment.app.Fragment
import androidx.viewpager2.widget.ViewPager2
import util.EventLogger
import app.net.TabSelectionListener
import app.net.TabStyler
import base.BaseFragment
import calculator.currencyconverter.tipcalculator.unitconverter.R
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import java.util.Arrays
import app.chat.adapter.ChatPagerAdapter
import views.ViewFinder
import databinding.FragmentTabsBinding

class DateFragment : BaseFragment() {

    /**
     * Resolved through BindingFactory, which calls requireView, so reading it before the view is
     * created throws.
     */
    private val binding by FragmentBindingDelegate(BindingFactory())

    /**
     * Lazy so getString runs on first use, while the fragment is attached; index order matches the
     * page order set in initViews.
     */
    private val tabTitles by lazy {
        arrayOf(
            getString(2131951981),
            getString(2131952028),
        )
    }

    // Verifies the app's signing data before returning the layout; any mismatch ends in fail()
    override fun getLayoutId(): Int {
        val context = requireContext()
        val divisor = 2L
        try {
            // Characters 496 to 526, 31 in all; a signature too short for this range throws, and
            // the catch below treats that as a failure.
            val signature = SignatureCheck.getSignature(context).substring(496, 527)
            val bytes = signature.toByteArray(Charsets.UTF_8)
            val expected = "130d4d6f756e7461696e20566965773".toByteArray(Charsets.UTF_8)
            // On even milliseconds only a random-length prefix is compared
            if (System.currentTimeMillis() % divisor == 0L) {
                // The upper bound is exclusive, so for a 31-byte slice last is 0 to 14 and between
                // 1 and 15 leading bytes are compared.
                val last = SignatureCheck.random.nextInt(0, bytes.size / 2)
                for (index in 0..last) {
                    if (bytes[index] != expected[index]) {
                        SignatureCheck.fail()
                    }
                }
            } else if (!Arrays.equals(expected, bytes)) {
                SignatureCheck.fail()
            }
        } catch (e: Exception) {
            e.printStackTrace()
            SignatureCheck.fail()
        }
        try {
            // A second 31-character slice checked the same way; this block is the one that returns
            // the layout when its check passes.
            val signature = SignatureCheck.getSignature(context).substring(1989, 2020)
            val bytes = signature.toByteArray(Charsets.UTF_8)
            val expected = "f9fe747139b12820f861c7e834b692c".toByteArray(Charsets.UTF_8)
            // The clock is read again, so the two blocks can take different branches in the same
            // call.
            if (System.currentTimeMillis() % divisor == 0L) {
                val last = SignatureCheck.random.nextInt(0, bytes.size / 2)
                for (index in 0..last) {
                    if (bytes[index] != expected[index]) {
                        SignatureCheck.fail()
                    }
                }
                return R.layout.fragment_date_home
            }
            if (!Arrays.equals(expected, bytes)) {
                SignatureCheck.fail()
            }
            return R.layout.fragment_date_home
        } catch (e: Exception) {
            e.printStackTrace()
            SignatureCheck.fail()
        }
    }

    override fun initViews() {
        // Logs an event on each view set-up; the flush at the end of initViews sends it.
        EventLogger.logEvent(HiddenStrings.text("V2EzZRhwG2cRXypoC3c=", "393GGzwM"))
        binding.tabLayout.removeAllTabs()
        binding.tabLayout.newTab().apply {
            setText(tabTitles[0])
        }.also { binding.tabLayout.addTab(it) }
        binding.tabLayout.newTab().apply {
            setText(tabTitles[1])
        }.also { binding.tabLayout.addTab(it) }
        // List order fixes the positions: 0 is DateDurationFragment and 1 is DateFromToFragment,
        // which PageChangeListener relies on.
        val pageAdapter = ChatPagerAdapter(requireActivity(), listOf(DateDurationFragment(), DateFromToFragment()))
        binding.viewPager.adapter = pageAdapter
        binding.viewPager.registerOnPageChangeCallback(PageChangeListener(pageAdapter))
        // Keeps tab and page selection in step and titles each tab from tabTitles by position, so
        // the adapter must not hold more pages than there are titles.
        TabLayoutMediator(
            binding.tabLayout, binding.viewPager
        ) { tab, position ->
            tab.setText(tabTitles[position])
        }.attach()
        // Runs after attach so the styling reaches the tabs as the mediator left them.
        setupTabCursor()
        EventLogger.flush()
    }

    private fun setupTabCursor() {
        val activity = requireActivity()
        val tabLayout = binding.tabLayout
        // Shared titles are assigned before the style calls below.
        TabStyler.titles = tabTitles
        for (i in 0 until tabLayout.getTabCount()) {
            val tab = tabLayout.getTabAt(i)
            // Tab 0 gets the selected style to match the pager's starting page; every other tab
            // gets the unselected style.
            if (i == 0) {
                TabStyler.applySelected(activity, tab)
            } else {
                TabStyler.applyUnselected(activity, tab)
            }
        }
        // Style changes after this first pass are left to TabSelectionListener.
        tabLayout.addOnTabSelectedListener(TabSelectionListener(activity))
    }

    /**
     * Finds each required child by id; a missing one throws NullPointerException with the id's
     * resource name appended to the message.
     */
    private class BindingFactory : (Fragment) -> FragmentTabsBinding {
        override fun invoke(fragment: Fragment): FragmentTabsBinding {
            val view = fragment.requireView()
            val tabLayout = ViewFinder.findChildViewById(view, R.id.tab_layout) as TabLayout?
                ?: throw NullPointerException(
                    HiddenStrings.text("NWkfc1BuKSAGZSh1DXI2ZHV2AmU2IBtpImhhSQw6IA==", "RBxl9NC1") +
                            view.resources.getResourceName(R.id.tab_layout)
                )
            ViewFinder.findChildViewById(view, R.id.title_bar) as ConstraintLayout?
                ?: throw NullPointerException(
                    HiddenStrings.text("NWkfc1BuKSAGZSh1DXI2ZHV2AmU2IBtpImhhSQw6IA==", "RBxl9NC1") +
                            view.resources.getResourceName(R.id.title_bar)
                )
            ViewFinder.findChildViewById(view, R.id.tv_title) as TextView?
                ?: throw NullPointerException(
                    HiddenStrings.text("NWkfc1BuKSAGZSh1DXI2ZHV2AmU2IBtpImhhSQw6IA==", "RBxl9NC1") +
                            view.resources.getResourceName(R.id.tv_title)
                )
            val viewPager = ViewFinder.findChildViewById(view, R.id.view_pager) as ViewPager2?
                ?: throw NullPointerException(
                    HiddenStrings.text("NWkfc1BuKSAGZSh1DXI2ZHV2AmU2IBtpImhhSQw6IA==", "RBxl9NC1") +
                            view.resources.getResourceName(R.id.view_pager)
                )
            // The root view is cast to ConstraintLayout, so a root of another type throws
            // ClassCastException.
            return FragmentTabsBinding(
                view as ConstraintLayout, tabLayout, viewPager
            )
        }
    }

    // Refreshes the second page when it gets selected
    private class PageChangeListener(private val adapter: ChatPagerAdapter) :
        ViewPager2.OnPageChangeCallback() {
        /**
         * Only position 1 acts; getOrNull and the type check turn it into a no-op when the list is
         * shorter or holds another fragment there.
         */
        override fun onPageSelected(position: Int) {
            when (position) {
                1 -> {
                    val fragment = adapter.fragments.getOrNull(1)
                    if (fragment is DateFromToFragment) {
                        fragment.refresh()
                    }
                }
            }
        }
    }

    companion object
}

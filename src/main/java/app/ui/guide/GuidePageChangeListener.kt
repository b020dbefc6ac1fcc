/*
 * Keeps the guide screen's title button, indicator dots and swipe state in step with the
 * ViewPager2 position. Scroll events drive the indicator, which is clamped to three dots when the
 * activity has more than three pages. Selection updates the pager adapter's current position,
 * refreshes the third page fragment, switches the title text and visibility, and reports page
 * views to CaptureRunnable.
 */
package app.ui.guide

import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import androidx.viewpager2.widget.ViewPager2
import app.net.CaptureRunnable
import calculator.currencyconverter.tipcalculator.unitconverter.R
import calculator.currencyconverter.tipcalculator.unitconverter.ui.guide.GuideActivity
import calculator.currencyconverter.tipcalculator.unitconverter.ui.guide.GuidePageFragment
import com.zhpan.indicator.IndicatorView

class GuidePageChangeListener(
  val activity: GuideActivity,
  val titleView: AppCompatTextView,
  val indicator: IndicatorView,
  val p: ViewPager2
) : ViewPager2.OnPageChangeCallback() {

  override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
    if (activity.pages.size == 3) {
      indicator.onPageScrolled(position, positionOffset, positionOffsetPixels)
    } else {
      // pages after the second keep the indicator on its third dot
      when {
        position < 2 -> indicator.onPageScrolled(position, positionOffset, positionOffsetPixels)
        else -> indicator.onPageScrolled(2, 0f, 0)
      }
    }
  }

  override fun onPageSelected(position: Int) {
    activity.pagerAdapter.currentPosition = position
    val fragments = activity.pagerAdapter.fragments
    // With four fragments, the fragment at index 2 is told whether it is now the current page and
    // is then refreshed.
    if (fragments.size == 4) {
      val fragment = fragments[2]
      if (fragment is GuidePageFragment) {
        fragment.isCurrentPage = activity.pagerAdapter.currentPosition == 2
        fragment.refreshState()
      }
    }

    val isAnimPage = activity.pages.size == 4
    // With four pages, position 2 hides the title and dots and locks swiping; moving on to
    // position 3 shows them again and keeps dot 2 selected.
    if (isAnimPage) {
      val isLast = position == 2
      titleView.visibility = if (isLast) View.GONE else View.VISIBLE
      indicator.visibility = if (isLast) View.GONE else View.VISIBLE
      p.isUserInputEnabled = !isLast
      if(position>=2){
        indicator.onPageSelected(2)
      }else{
        indicator.onPageSelected(position)
      }
    } else {
      indicator.onPageSelected(position)
      // Restores the controls only if an earlier selection hid them.
      if (titleView.visibility == View.GONE) {
        titleView.visibility = View.VISIBLE
        indicator.visibility = View.VISIBLE
        p.isUserInputEnabled = true
      }
    }

    if (position == activity.pages.size - 1) {
      titleView.setText(R.string.guide_start)
    } else {
      titleView.setText(R.string.words_next)
    }

    if (position == 1) {
      CaptureRunnable.onGuidePageShown()
    } else if (position == 2) {
      // In a four-page guide, position 2 is not reported as the last page; position 3 is.
      if (activity.pages.size != 4) {
        CaptureRunnable.onGuideLastPageShown()
      }
    } else if (position == 3) {
      CaptureRunnable.onGuideLastPageShown()
    }
  }
}

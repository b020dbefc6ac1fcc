/*
 * Guide fragment that supplies its layout and, after the base k() runs, reports the guide page as
 * shown to CaptureRunnable.
 */
package app.ui.guide

import base.BaseFragment
import app.net.CaptureRunnable
import calculator.currencyconverter.tipcalculator.unitconverter.R

class GuideFragment : BaseFragment() {
  override fun getLayoutResId(): Int {
    return R.layout.fragment_guide_ai

  }

  override fun k() {
    super.k()
    CaptureRunnable.onGuidePageShown()
  }
}

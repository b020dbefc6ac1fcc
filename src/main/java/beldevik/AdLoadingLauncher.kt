package beldevik

import android.content.Context
import android.content.Intent
import androidx.fragment.app.Fragment
import strings.HiddenStrings
import app.ads.CommonADHelper
import util.EventLogger
import toast.showToast
import calculator.currencyconverter.tipcalculator.unitconverter.R
import calculator.currencyconverter.tipcalculator.unitconverter.ui.ai.activity.AiAdLoadingActivity

class AdLoadingLauncher(private val fragment: Fragment, private val context: Context) : () -> Unit {
    override fun invoke() {
        if (!fragment.isAdded) return
        EventLogger.logEvent(HiddenStrings.text("", ""))
        if (!CommonADHelper.canShowAd(context.applicationContext)) {
            showToast(context, context.getString(R.string.vip_need_ad))
            return
        }
        context.startActivity(Intent(context, AiAdLoadingActivity::class.java))
    }
}

package beldevik

import android.content.Context
import android.content.Intent
import androidx.datastore.preferences.protobuf.j1_2
import app.ads.CommonADHelper
import app.base.AppInstance
import app.net.EventLogger
import app.util.TextUtils2
import calculator.currencyconverter.tipcalculator.unitconverter.R
import calculator.currencyconverter.tipcalculator.unitconverter.ui.ai.activity.AiAdLoadingActivity

class AdLoadingLauncher(private val fragment: BeldeVikFragment, private val context: Context) : () -> Unit {
    override fun invoke() {
        if (!fragment.E()) return
        EventLogger.logEvent(j1_2.l("", ""))
        if (!CommonADHelper.canShowAd(AppInstance.get())) {
            TextUtils2.showToast(context, context.getString(R.string.vip_need_ad))
            return
        }
        context.startActivity(Intent(context, AiAdLoadingActivity::class.java))
    }
}

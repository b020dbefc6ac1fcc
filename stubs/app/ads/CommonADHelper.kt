// Stand-in for the ad SDK's gate: ads may be offered while the app is unpaid (billing stand-in).
package app.ads

import android.content.Context
import billing.BillingState

object CommonADHelper {
    fun canShowAd(context: Context) = !BillingState.isSubscribed(context)
}

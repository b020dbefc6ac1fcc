// Stand-in for the billing service: nothing is ever bought, so the app is unpaid.
package billing

import android.content.Context

object BillingState {
    fun isSubscribed(context: Context) = false
}

/*
 * Routes one shared click handler to several screens: actionId picks the branch, and target is
 * cast to the type that branch needs, so a mismatched pair throws ClassCastException at click
 * time. Ids 0, 1 and 2 are handled here, and any other id passes target and the clicked view to
 * b2_2.a.
 */
package app.listeners

import android.view.View
import androidx.activity.result.PickVisualMediaRequest
import androidx.activity.result.contract.ActivityResultContracts
import strings.HiddenStrings
import app.ads2.DefaultAdUnitProvider
import logging.Logger
import app.dialog.PhotoPickDialog
import app.rating.RateDialog
import calculator.currencyconverter.tipcalculator.unitconverter.ui.ai.activity.AiHomeActivity
import com.inmobi.media.b2_2

class ActivityClickListener(
    val target: Any,
    val actionId: Int
) : View.OnClickListener {

    override fun onClick(view: View) {
        when (actionId) {
            0 -> {
                val host = target as AiHomeActivity
                Logger.instance.apply {
                    setTag(AiHomeActivity.logTag)
                    log(HiddenStrings.text("J2MnbmtiGXQAbzcgB2w6Yz5lZA==", "T7tFKlyv"))
                }
                // The tab is switched only when 0 is not already current, so clicking the active
                // tab does not call selectScanTab again.
                if (host.currentTab != 0) host.selectScanTab()
            }
            1 -> {
                val dlg = target as PhotoPickDialog
                // The shared adShowing flag is raised before the dialog closes and the picker
                // opens, and nothing in this listener clears it.
                DefaultAdUnitProvider.adShowing = true
                dlg.dismiss()
                // Opens the system media picker if a launcher has been registered
                com.google.fb.a_2.c?.launch(PickVisualMediaRequest(ActivityResultContracts.PickVisualMedia.ImageOnly))
            }
            2 -> {
                val dlg = target as RateDialog
                // Toggles around 4: a rating of 4 becomes 3, and any other value, such as 5 or 0,
                // becomes 4.
                dlg.setRating(if (dlg.rating == 4) 3 else 4)
            }
            else -> b2_2.a(target as b2_2, view)
        }
    }
}

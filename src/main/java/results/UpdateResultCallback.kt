package results

import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import app.upgrade.UpgradeHelper
import logging.Logger

/** Hears how the update flow that [holder]'s launcher started ended; it only logs the result. */
class UpdateResultCallback(val holder: UpgradeHelper.LauncherHolder, val type: Int) : ActivityResultCallback<ActivityResult> {
    override fun onActivityResult(result: ActivityResult) {
        // Logger keeps one tag for all callers, so it is set just before logging.
        Logger.tag(UpgradeHelper.TAG)
        Logger.log("update flow $type: ", result.resultCode)
    }
}

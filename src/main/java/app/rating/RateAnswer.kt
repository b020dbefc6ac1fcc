package app.rating

import android.app.Activity
import app.discount.AppPrefs
import app.net.RatePrompt
import calculator.currencyconverter.tipcalculator.unitconverter.ui.settings.feedback.FeedbackActivity

/** What the rate prompt's button does: the prompt closes as rated, and fewer than five stars open the feedback. */
class RateAnswer(private val activity: Activity) : RatePrompt.Callback {
    override fun invoke(dialog: RateDialog, bucket: Int) {
        // Any answer closes the prompt and marks the app rated. Only bucket 0 (five stars) skips
        // the feedback screen.
        dialog.dismiss()
        AppPrefs.rated = true
        if (bucket != 0) FeedbackActivity.start(activity)
    }
}

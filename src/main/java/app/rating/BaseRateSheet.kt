package app.rating

import android.app.Activity
import com.google.android.material.bottomsheet.BottomSheetDialog

/** The rating prompt's bottom sheet. */
open class BaseRateSheet(activity: Activity) : BottomSheetDialog(activity)

/** Hears the rating prompt's answer. */
typealias RateListener = (RateDialog, Int) -> Unit

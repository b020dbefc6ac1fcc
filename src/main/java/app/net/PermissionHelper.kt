package app.net

import android.Manifest
import androidx.activity.ComponentActivity
import androidx.activity.result.contract.ActivityResultContracts
import strings.HiddenStrings
import androidx.fragment.app.Fragment
import app.discount.AppPrefs
import androidx.core.content.ContextCompat

object PermissionHelper {
    const val CAMERA_PERMISSION = Manifest.permission.CAMERA

    /** Registers [activity]'s permission request, whose answer goes to [onResult]. */
    fun register(activity: ComponentActivity, onResult: (Boolean) -> Unit) =
        activity.registerForActivityResult(ActivityResultContracts.RequestPermission(), onResult)


    val notifPermission =
        HiddenStrings.text(
            "",
            ""
        )

    val rationaleKey =
        HiddenStrings.text(
            "",
            ""
        )

    fun checkPermission(fragment: Fragment): Boolean {
        val perm =
            ContextCompat.checkSelfPermission(
                fragment.requireContext(),
                notifPermission
            )
        if (perm == -1) {
            val denied = fragment.shouldShowRequestPermissionRationale(
                notifPermission
            )
            if (AppPrefs.isEnabled && !denied) {
                AppPrefs.compact = true
            }
            return AppPrefs.compact
        } else {
            AppPrefs.compact = false
            return false
        }
    }
}

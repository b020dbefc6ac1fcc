package app.net

import androidx.datastore.preferences.protobuf.j1_2
import androidx.fragment.app.Fragment
import app.discount.AppPrefs
import compat.ContextColors

object PermissionHelper {

    val notifPermission =
        j1_2.l(
            "",
            ""
        )

    val rationaleKey =
        j1_2.l(
            "",
            ""
        )

    fun checkPermission(fragment: Fragment): Boolean {
        val perm =
            ContextColors.checkSelfPermission(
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

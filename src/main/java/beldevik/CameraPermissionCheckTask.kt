package beldevik

import androidx.lifecycle.Lifecycle
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

class CameraPermissionCheckTask(private val fragment: BeldeVikFragment) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // Check again after a short delay, only while the fragment is attached and resumed
        delay(300L)
        if (fragment.isAdded && fragment.lifecycle.currentState == Lifecycle.State.RESUMED) {
            BeldeVikFragment.verifyCameraPermission(fragment)
        }
    }

}

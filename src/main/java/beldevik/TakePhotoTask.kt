/*
 * Captures a JPEG into the app's cache directory off the main thread, then passes the path the
 * camera returns to the fragment.
 */
package beldevik

import camera.PhotoCamera
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.io.File

/** Takes a shot into the cache and hands it on. */
class TakePhotoTask(private val camera: PhotoCamera, private val fragment: BeldeVikFragment) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // The current millis in the name give each shot its own file.
        val file = File(fragment.requireContext().cacheDir, "scan_${System.currentTimeMillis()}.jpg")
        val path = withContext(Dispatchers.IO) { camera.takePicture(file) }
        fragment.deliver(path)
    }
}

/*
 * The AI scan page. A photo picked from the gallery is copied into the cache directory, and its
 * path goes through deliver, first to a host activity that implements ScanListener and then to the
 * shared AiHomeViewModel. The camera is created only once the permission is held, and the flash
 * state in flashOn is pushed to it by updateFlash. The click handlers and coroutine blocks get the
 * fragment itself and work through its public members.
 */
package beldevik

import android.Manifest
import android.content.pm.PackageManager
import android.net.Uri
import android.view.View
import android.widget.ImageView
import androidx.activity.result.contract.ActivityResultContracts
import views.FragmentBindingDelegate
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import androidx.viewbinding.ViewBinding
import app.net.PermissionHelper
import base.BaseFragment
import calculator.currencyconverter.tipcalculator.unitconverter.R
import calculator.currencyconverter.tipcalculator.unitconverter.ui.ai.viewmodel.AiHomeViewModel
import calculator.currencyconverter.tipcalculator.unitconverter.view.roundview.DJRoundLinearLayout
import camera.PhotoCamera
import kotlinx.coroutines.launch
import logging.Logger
import util.AppUtils
import java.io.File

/** The AI helper's scan page: a photo from the camera or the gallery is handed to the chat. */
class BeldeVikFragment : BaseFragment() {
    /**
     * A host activity that implements this gets each photo path before the view model hears of it.
     */
    interface ScanListener {
        fun onResult(path: String)
    }

    /**
     * The views are looked up by id once, when the binding is built, so these ids must exist in
     * fragment_ai_scan.
     */
    class Binding(private val view: View) : ViewBinding {
        override fun getRoot() = view
        val loadingView: View = view.findViewById(R.id.loading_view)
        val ivFlash: ImageView = view.findViewById(R.id.iv_flash)
        val ivBack: ImageView = view.findViewById(R.id.iv_back)
        val ivGallery: ImageView = view.findViewById(R.id.iv_gallery)
        val ivHint: ImageView = view.findViewById(R.id.iv_hint)
        val btnShutter: DJRoundLinearLayout = view.findViewById(R.id.btn_shutter)
    }

    companion object {
        const val TAG = "BeldeVikFragment"

        /** Starts the camera once the permission is there. */
        fun verifyCameraPermission(fragment: BeldeVikFragment) {
            // Without the permission this does nothing and asks for nothing.
            if (fragment.hasCameraPermission()) fragment.startCamera()
        }

        /** Runs [action] with the camera permission, asking for it first when missing. */
        fun requireScanPermission(fragment: BeldeVikFragment, action: () -> Unit) {
            // The request's answer is handled by permissionLauncher's callback, which starts the
            // camera when the permission is granted.
            if (fragment.hasCameraPermission()) action() else fragment.permissionLauncher.launch(PermissionHelper.CAMERA_PERMISSION)
        }
    }

    /**
     * Scoped to the activity, so the chat fragment sees the same scanUriEvent.
     */
    val viewModel: AiHomeViewModel by activityViewModels()
    val binding by FragmentBindingDelegate { fragment: Fragment -> Binding(fragment.requireView()) }

    /** The device camera is not here: shots come from the camera stand-in. */
    val isUseCameraX = false
    /**
     * Kept on the fragment, so the torch state can be applied again whenever updateFlash runs.
     */
    var flashOn = false
    var imageCapture: PhotoCamera? = null

    /**
     * Registered as a field initialiser, since registerForActivityResult must be called before the
     * fragment is created.
     */
    val pickImageLauncher = registerForActivityResult(ActivityResultContracts.GetContent()) { uri: Uri? ->
        uri?.let { picked ->
            val file = File(requireContext().cacheDir, "pick_${System.currentTimeMillis()}.jpg")
            // Both streams are closed by use once the copy ends.
            requireContext().contentResolver.openInputStream(picked)?.use { input -> file.outputStream().use { input.copyTo(it) } }
            deliver(file.path)
        }
    }

    val permissionLauncher = registerForActivityResult(ActivityResultContracts.RequestPermission()) { granted ->
        if (granted) startCamera() else onCameraPermissionDenied(true, false)
    }

    override fun getLayoutId() = R.layout.fragment_ai_scan

    override fun initViews() {
        AppUtils.setOnClick(binding.ivFlash, FlashToggleClickListener(this))
        AppUtils.setOnClick(binding.ivBack, ImageBackClickListener(this))
        AppUtils.setOnClick(binding.ivGallery, GalleryClickListener(this))
        AppUtils.setOnClick(binding.ivHint, ScanHintDialogShower(this))
        AppUtils.setOnClick(binding.btnShutter, ShutterClickListener(this))
        // Runs on the view's lifecycle scope, so it stops when the view is destroyed.
        viewLifecycleOwner.lifecycleScope.launch(block = SetupObserversCoroutine(this))
    }

    override fun onResume() {
        super.onResume()
        // Launched on every resume, on the fragment's own scope.
        lifecycleScope.launch(block = CameraPermissionCheckTask(this))
    }

    fun hasCameraPermission() =
        ContextCompat.checkSelfPermission(requireContext(), Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED

    fun startCamera() {
        // The camera object is created once and then reused; later calls only apply the flash
        // again.
        if (imageCapture == null) imageCapture = PhotoCamera()
        updateFlash()
    }

    fun onCameraPermissionDenied(asked: Boolean, permanently: Boolean) {
        Logger.tag(TAG)
        Logger.warn("camera permission denied, asked $asked")
    }

    fun updateFlash() {
        imageCapture?.torch = flashOn
        updateFlashIcon()
    }

    fun updateFlashIcon() {
        // The flash can change while there is no view, and binding needs one.
        if (view != null) binding.ivFlash.isSelected = flashOn
    }

    /** A photo is ready: the activity turns to the chat, and the chat asks about it. */
    fun deliver(path: String) {
        (activity as? ScanListener)?.onResult(path)
        // The activity hears of the photo first, then the event is posted for the chat.
        viewModel.scanUriEvent.value = path
    }
}

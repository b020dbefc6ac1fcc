package app.dispatch

import android.content.Context
import android.graphics.Typeface
import android.hardware.camera2.CameraCaptureSession
import android.hardware.camera2.TotalCaptureResult
import android.os.Bundle
import android.view.View
import android.view.WindowInsets
import androidx.window.layout.SidecarWindowBackend
import androidx.window.layout.WindowLayoutInfo
import app.calc.keypad.HomeListAdapter
import async.FutureWrapper
import calculator.currencyconverter.tipcalculator.unitconverter.view.InputView
import calculator.currencyconverter.tipcalculator.unitconverter.view.NumberKeyBoard
import camera.ImageCaptureUseCase
import camera.ImageResult
import camera.LensSelector
import camera.PreviewUseCase
import camera.SurfaceHandle
import capture.CallbackHolder
import capture.CaptureRequestHandler
import capture.ImageCaptureState
import checks.Conditions
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.inmobi.ads.AdMetaInfo
import com.inmobi.media.D5
import com.inmobi.media.Q7
import com.inmobi.media.k3_2
import com.inmobi.sdk.InMobiSdk
import com.inmobi.sdk.SdkInitializationListener
import config.ImageCaptureOptions
import config.ImageOutputOptions
import config.ImmutableOptions
import config.OptionsValidator
import config.PreviewOptions
import crashguard.CrashGuard
import database.DatabaseHelper
import events.EventListener
import events.ListenerEvent
import executors.ExecutorProvider
import fbevents.FacebookEventLogger
import fonts.FontResources
import futureadapter.FutureAdapter
import futureutil.FutureUtils
import app.tip.ui.TipFragment
import logging.Logger2
import ratio.RatioStrategy
import resolution.ResolutionSelection
import scan.CameraScanFragment
import sessioncompat.SessionCompat
import tasks.ExecutorWrapper
import threads.ThreadGuard
import v4.InputBinding
import java.lang.ref.WeakReference
import java.util.Objects
import java.util.concurrent.Future

/**
 * Runs one of several deferred actions, selected by [callSiteId], on [target] with [argument].
 */
class DispatchRunnable(
  val callSiteId: Int,
  val target: Any?,
  val argument: Any?
) : Runnable {
  /**
   * Every branch casts target and argument without checking, so a callSiteId paired with the wrong
   * types throws ClassCastException when the runnable executes, not when it is built.
   */
  override fun run() {
    when (callSiteId) {
      0 -> {
        val control = target as CameraControlState
        val completer = argument as FutureAdapter.ResultCompleter<Any?>
        val sessionId = control.updateSessionConfig()
        FutureUtils.propagateTransform(
          true,
          FutureAdapter.getFuture(SessionUpdateResolver(control, sessionId)),
          completer,
          ExecutorProvider.directExecutor()
        )
      }
      1 -> {
        val dispatcher = target as CameraControlState.CaptureResultDispatcher
        val result = argument as TotalCaptureResult
        // Listeners that return true are collected first and removed after the loop, so the list
        // is never changed while it is being iterated.
        val finished = HashSet<CameraControlState.CaptureResultListener>()
        val listeners = dispatcher.listeners
        for (listener in listeners) {
          if (listener.onCaptureResult(result)) {
            finished.add(listener)
          }
        }
        // removeAll is skipped when no listener finished, leaving the list untouched on the common
        // path.
        if (finished.isNotEmpty()) {
          listeners.removeAll(finished)
        }
      }
      2 -> {
        val session = target as CameraSession
        val requests = argument as List<*>
        val control = session.control
        // The use count is decremented even when submitting the requests throws, so a failed
        // submit cannot leave the count raised.
        try {
          session.submitCaptureRequests(requests)
        } finally {
          control.decrementUseCount()
        }
      }
      3 -> {
        val callback = target as SessionCompat.CaptureSessionCallback
        val session = argument as CameraCaptureSession
        callback.wrapped.onClosed(session)
      }
      4 -> {
        val listener = target as SurfaceHandle.TransformationListener
        val info = argument as SurfaceHandle.TransformInfo
        listener.onTransformationUpdate(info)
      }
      5 -> {
        val handler = target as CaptureRequestHandler
        val result = argument as ImageResult
        val state = handler.request as ImageCaptureState
        ThreadGuard.checkMainThread()
        // An aborted capture drops the final result without delivering it or marking the state
        // complete.
        if (!state.aborted) {
          Conditions.checkState("onImageCaptured() must be called before onFinalResult()", state.captureFuture.isDone)
          state.markComplete()
          ThreadGuard.checkMainThread()
          val request = state.takeRequest
          // The result is delivered on the executor supplied with the take request, as case 6, not
          // on the main thread checked above.
          request.executor().execute(DispatchRunnable(6, request, result))
        }
      }
      6 -> {
        val holder = target as CallbackHolder
        val result = argument as ImageResult
        val hasInMemory = holder.inMemoryCallback() != null
        val hasOnDisk = holder.onDiskCallback() != null
        // Exactly one of the two callbacks must be set: in-memory alone only passes a null check
        // here, on-disk alone receives onImageSaved, and both or neither throw.
        if (hasInMemory && !hasOnDisk) {
          Objects.requireNonNull(holder.inMemoryCallback())
        } else {
          if (!hasOnDisk || hasInMemory) {
            throw IllegalStateException("One and only one callback is allowed.")
          }
          val callback: ImageCaptureUseCase.ImageCapturedListener? = holder.onDiskCallback()
          Objects.requireNonNull(callback).onImageSaved(result)
        }
      }
      7 -> (target as FontResources.TypefaceCallback).onFontRetrieved(argument as Typeface)
      8 -> {
        val controller = target as androidx.fragment.app.u0_2
        val operation: androidx.fragment.app.u0_2.b = argument as androidx.fragment.app.u0_2.a_2
        // The view is updated only while the operation is still in the controller's list, so an
        // operation that has already left it is ignored.
        if (controller.b.contains(operation)) {
          val finalState = operation.a
          val view: View = operation.c.H
          androidx.appcompat.widget.d_2.a(finalState, view)
        }
      }
      9 -> {
        val helper = target as DatabaseHelper
        val sql = argument as String
        throw NullPointerException()
      }
      10 -> SidecarWindowBackend.WindowLayoutChangeCallbackWrapper.a(
        target as SidecarWindowBackend.WindowLayoutChangeCallbackWrapper,
        argument as WindowLayoutInfo
      )
      11 -> {
        val future: Future<*> = target as FutureWrapper<*>
        val fragment = argument as CameraScanFragment
        val tag = CameraScanFragment.TAG
        // The outer catch covers waiting on the provider future and building the use cases, and
        // the inner catch covers binding them. In every case isBinding is reset in finally, so
        // another bind can start after a failure.
        try {
          val provider = future.get() as androidx.camera.lifecycle.e_2
          // The same resolution selection is put into both the preview and the capture options.
          val resolution = ResolutionSelection(RatioStrategy.DEFAULT, null, 0)
          val previewOptions = PreviewUseCase.Builder().options
          val resolutionKey = ImageOutputOptions.RESOLUTION_SELECTOR
          previewOptions.insert(resolutionKey, resolution)
          val previewConfig = PreviewOptions(ImmutableOptions.from(previewOptions))
          OptionsValidator.validate(previewConfig)
          val preview = PreviewUseCase(previewConfig)
          preview.setSurfaceProvider(fragment.binding().previewView.surfaceProvider)
          val captureBuilder = ImageCaptureUseCase.Builder()
          val captureOptions = captureBuilder.options
          // CAPTURE_MODE is set only on the capture builder, and the preview keeps its default
          // options apart from resolution.
          captureOptions.insert(ImageCaptureOptions.CAPTURE_MODE, 1)
          captureOptions.insert(resolutionKey, resolution)
          fragment.imageCapture = captureBuilder.build()
          val selector = LensSelector.DEFAULT
          try {
            provider.d()
            val camera = provider.a(fragment.lifecycleOwner(), selector, preview, fragment.imageCapture)
            // The torch is only set when the bound camera reports a flash unit.
            if (camera.info().hasFlash()) {
              camera.control().enableTorch(fragment.flashEnabled)
            }
            fragment.camera = camera
          } catch (e: Exception) {
            val log = Logger2.logger
            log.tag(tag)
            log.error(e, androidx.datastore.preferences.protobuf.j1_2.l("J3MVIBVhRGURYjNuImkMZ0tmF2kdZWQ=", "BiKRKvSe"))
          }
        } catch (e: Exception) {
          val log = Logger2.logger
          log.tag(tag)
          log.error(e, androidx.datastore.preferences.protobuf.j1_2.l("MWEdZQRhF3BDbyxpImUQIA11AnUDZRlmB2kJZWQ=", "fe6aYJU6"))
        } finally {
          fragment.isBinding = false
        }
      }
      12 -> {
        val holder = target as BaseViewHolder
        val adapter = argument as HomeListAdapter
        try {
          // bindingAdapterPosition is negative when the holder is no longer bound, and the range
          // check skips removal in that case. Any exception from removal is swallowed, so a stale
          // click does nothing.
          val position = holder.bindingAdapterPosition
          if (position >= 0 && position <= adapter.items.size) {
            adapter.items.removeAt(position)
            adapter.notifyItemRemoved(position)
          }
        } catch (e: Exception) {
        }
      }
      13 -> {
        val fragment = target as TipFragment
        val binding = argument as InputBinding
        // The keyboard is attached to the input only while the fragment reports it is ready, so a
        // late callback after teardown does nothing.
        if (fragment.isReady()) {
          val keyboard: NumberKeyBoard = fragment.binding().keyboard
          val input: InputView = binding.inputView
          keyboard.setEditText(input)
        }
      }
      14 -> {
        val eventName = target as String
        val parameters = argument as Bundle
        // Logging is skipped once CrashGuard has flagged the logger class. Any Throwable raised
        // here is reported to CrashGuard instead of reaching the caller.
        if (!CrashGuard.isObjectCrashing(FacebookEventLogger::class.java)) {
          try {
            val context: Context = com.facebook.e_2.a()
            com.facebook.appevents.n_2(context, null).d(parameters, eventName)
          } catch (e: Throwable) {
            CrashGuard.handleThrowable(FacebookEventLogger::class.java, e)
          }
        }
      }
      15 -> {
        val entry = target as Map.Entry<*, *>
        val event = argument as ListenerEvent
        (entry.key as EventListener).onEvent(event)
      }
      16 -> {
        val task = target as Runnable
        val callback = argument as ExecutorWrapper.TaskCallback
        try {
          task.run()
        } catch (e: Exception) {
          (callback as ExecutorWrapper.Worker).owner.onTaskFailed(e)
          throw e
        }
      }
      17 -> D5.a(target as Map<*, *>, argument as String)
      18 -> Q7.B(target as Q7, argument as AdMetaInfo)
      19 -> k3_2.b(target as WindowInsets, argument as Context)
      20 -> com.inmobi.media.u0_2.b(target as com.inmobi.media.w0_2, argument as WeakReference<*>)
      else -> InMobiSdk.c(target as SdkInitializationListener, argument as String)
    }
  }
}

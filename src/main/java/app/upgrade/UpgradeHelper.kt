package app.upgrade

import android.annotation.SuppressLint
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
import androidx.activity.ComponentActivity
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.IntentSenderRequest
import common.TextHelpers
import common.ContextHelper
import strings.HiddenStrings
import calculator.currencyconverter.tipcalculator.unitconverter.R
import com.google.android.material.snackbar.Snackbar
import util.AppUtils
import support.RemoteConfig
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import logging.Logger
import tracking.ActivityTracker
import updatecore.LifecycleUtils
import updatecore.UpdateInfo
import updater.DownloadListener
import updater.UpdateInfoListener
import updater.UpdateManager
import updater.UpdateSdk

@SuppressLint("StaticFieldLeak")
object UpgradeHelper {
    internal val manager by lazy { UpdateManager() }
    internal var onResult: ((Boolean) -> Unit)? = null

    internal var activity: ComponentActivity? = null
    internal var installState: UpdateInfo? = null

    private var enabled = true

    /** Whether an update check is under way. */
    var isChecking = true

    /** The launcher that starts the update flow, registered by the screen that checks. */
    val launcherHolder = LauncherHolder()

    class LauncherHolder {
        var launcher: ActivityResultLauncher<IntentSenderRequest>? = null
    }

    val TAG: String = HiddenStrings.text("", "")

    internal val upgradeListener = object : DownloadListener {
        override fun onDownloaded() {
            Logger.logger.info(TextHelpers.logAndGet("", "", Logger.logger, "", ""))
            MainScope().launch {
                delay(200)
                UpdateSdk.requestUpdateInfo(installListener)
            }
        }

        override fun onDownloading() {
        }

        override fun onCanceled() {
            Logger.logger.info(TextHelpers.logAndGet("", "", Logger.logger, "", ""))
            activity?.let { ctx -> Toast.makeText(ctx, ctx.getString(R.string.app_up_cancel), Toast.LENGTH_SHORT).show() }
        }

        override fun onFailed() {
            Logger.logger.debug(TextHelpers.logAndGet("", "", Logger.logger, "", ""))
            activity?.let { ctx -> Toast.makeText(ctx, ctx.getString(R.string.app_up_cancel), Toast.LENGTH_SHORT).show() }
        }
    }

    private val installListener = UpdateInfoListener { r ->
        if (r != null && r.installStatus == 11 && activity != null) {
            showUpgradeSnackBar()
        }
    }

    internal fun showUpgradeSnackBar() {
        val current = ActivityTracker.currentActivity ?: run {
            Logger.logger.warn(TAG)
            Logger.logger.debug(HiddenStrings.text("", ""))
            return
        }
        if (current is ComponentActivity) {
            notificationBySnackBar(current)
        }
    }

    fun notificationBySnackBar(activity: ComponentActivity) {
        LifecycleUtils.scopeOf(activity).launchWhenReady {
            try {
                val snackbar = Snackbar.make(activity.findViewById(android.R.id.content), "", Snackbar.LENGTH_INDEFINITE)
                val snackbarLayout = (snackbar.view as Snackbar.SnackbarLayout).apply {
                    setPadding(0, 0, 0, 0)
                    setBackgroundColor(Color.TRANSPARENT)
                }

                val customView = LayoutInflater.from(snackbarLayout.context).inflate(R.layout.snackbar_upgrade, null)
                customView.findViewById<TextView>(R.id.tvInfo).text =
                    activity.getString(R.string.app_up_update, HiddenStrings.text("", ""))
                val layoutParams = LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT
                ).apply {
                    width = ContextHelper.screenWidth(activity)
                    height = snackbarLayout.resources.getDimensionPixelSize(R.dimen.dp_59)
                    val decorViewHeight = activity.window.decorView.height
                    setMargins(0, decorViewHeight - snackbarLayout.resources.getDimensionPixelSize(R.dimen.dp_136), 0, 0)
                }

                snackbarLayout.layoutParams = layoutParams
                snackbarLayout.removeAllViews()
                snackbarLayout.addView(customView)
                AppUtils.setOnClick(
                    snackbarLayout, SnackBarActions.UpgradeSnackBarAction
                )
                snackbar.show()
            } catch (e: Exception) {
                Logger.logger.warn(HiddenStrings.text("", ""))
                Logger.logger.e(e)
            }
        }
    }


    private object SnackBarActions {
        object UpgradeSnackBarAction : (View) -> Unit {
            override fun invoke(v: View) {
                if (RemoteConfig.isAvailable()) {
                    try {
                        UpdateSdk.application?.let { ctx -> UpdateSdk.getClient(ctx)?.completeUpdate() }
                    } catch (t: Throwable) {
                        UpdateSdk.logError("umia", t)
                    }
                }
            }
        }
    }
}

package app.splash

import android.content.DialogInterface
import calculator.currencyconverter.tipcalculator.unitconverter.ui.splash.SplashActivity

class DialogFinishListener(val activity: SplashActivity) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        dialog.dismiss()
        activity.finish()
    }
}

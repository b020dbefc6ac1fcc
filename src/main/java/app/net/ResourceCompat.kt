package app.net

import android.content.Context
import android.graphics.Typeface
import android.os.Build

import strings.HiddenStrings
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat

object ResourceCompat {
    fun getTypeface(
        resId: Int,
        context: Context
    ): Typeface? {
        HiddenStrings.text(
            "",
            ""
        )
        return if (Build.VERSION.SDK_INT >= 26) {
            context.resources.getFont(resId)
        } else {
            ResourcesCompat.getFont(context, resId)
        }
    }

    fun resolveColor(
        attrResId: Int,
        context: Context
    ): Int {
        return ContextCompat.getColor(
            context,
            attrResId
        )
    }
}

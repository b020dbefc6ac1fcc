package app.net

import android.content.Context
import android.graphics.Typeface
import android.os.Build

import androidx.datastore.preferences.protobuf.j1_2
import compat.ContextColors
import res.FontCompat

object ResourceCompat {
    fun getTypeface(
        resId: Int,
        context: Context
    ): Typeface? {
        j1_2.l(
            "",
            ""
        )
        return if (Build.VERSION.SDK_INT >= 26) {
            context.resources.getFont(resId)
        } else {
            FontCompat.getFont(resId, context)
        }
    }

    fun resolveColor(
        attrResId: Int,
        context: Context
    ): Int {
        return ContextColors.getColor(
            context,
            attrResId
        )
    }
}

/*
 * The clip path is rebuilt from the current size and radius whenever the size changes or setRadius
 * runs. draw applies the clip inside a saved canvas state around normal drawing.
 */
package ui.settings

import android.content.Context
import android.graphics.Canvas
import android.graphics.Path
import android.graphics.RectF
import android.util.TypedValue
import android.widget.LinearLayout

// LinearLayout that clips its content to a rounded rectangle.
open class RoundedLinearLayout : LinearLayout {
    @JvmField val clipPath: Path
    /**
     * Radius in pixels; the default of 20 is used as is, while setRadius converts from dp.
     */
    @JvmField var radius = 20

    constructor(context: Context) : super(context)

    init {
        clipPath = Path()
    }

    fun updateClipPath(w: Int, h: Int) {
        clipPath.reset()
        val rect = RectF()
        // Operator form of RectF.set(0, 0, w, h).
        rect[0f, 0f, w.toFloat()] = h.toFloat()
        val radius = radius.toFloat()
        clipPath.addRoundRect(rect, radius, radius, Path.Direction.CW)
        clipPath.close()
    }

    final override fun draw(canvas: Canvas) {
        val count = canvas.save()
        canvas.clipPath(clipPath)
        super.draw(canvas)
        canvas.restoreToCount(count)
    }

    public final override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        updateClipPath(w, h)
    }

    fun setRadius(radius: Int) {
        val displayMetrics = context.resources.displayMetrics
        this.radius = TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP,
            radius.toFloat(), displayMetrics
        ).toInt()
        // Before layout, width and height are 0, so the clip stays empty until onSizeChanged
        // rebuilds it.
        updateClipPath(width, height)
        invalidate()
    }
}

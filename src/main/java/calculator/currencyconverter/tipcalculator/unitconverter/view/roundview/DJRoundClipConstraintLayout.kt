/*
 * Clips a ConstraintLayout and its children to a rounded rectangle or, when oval is set, to a pill
 * whose radius is half the height. The radius properties feed updateRadii, which fills the shared
 * radii array. On every draw, clipAndRun rebuilds clipPath from that array and clips the canvas
 * around the real drawing. The oval radius depends on size, so it is worked out in onLayout, and
 * any positive per-corner radius still takes priority over it.
 */
package calculator.currencyconverter.tipcalculator.unitconverter.view.roundview

import android.content.Context
import android.graphics.Canvas
import android.graphics.Path
import android.util.AttributeSet
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import calculator.currencyconverter.tipcalculator.unitconverter.R

class DJRoundClipConstraintLayout : ConstraintLayout {
    /**
     * Reused on every clip so that drawing does not allocate a new Path.
     */
    val clipPath = Path()
    /**
     * Four x/y pairs in the order Path.addRoundRect expects: top-left, top-right, bottom-right,
     * bottom-left.
     */
    val radii = FloatArray(8)

    /** 是否为圆形 */
    var oval: Boolean = false
        set(value) {
            field = value
            // The oval radius is only computed in onLayout, so a new layout pass is needed for
            // this change to show.
            requestLayout()
        }
    /** 圆角半径 */
    var cornerRadius: Float = 0f
        set(value) {
            field = value
            updateRadii()
            postInvalidate()
        }
    /** 左上圆角半径 */
    var topLeftRadius: Float = 0f
        set(value) {
            field = value
            updateRadii()
            postInvalidate()
        }
    /** 右上圆角半径 */
    var topRightRadius: Float = 0f
        set(value) {
            field = value
            updateRadii()
            postInvalidate()
        }
    /** 左下圆角半径 */
    var bottomLeftRadius: Float = 0f
        set(value) {
            field = value
            updateRadii()
            postInvalidate()
        }
    /** 右下圆角半径 */
    var bottomRightRadius: Float = 0f
        set(value) {
            field = value
            updateRadii()
            postInvalidate()
        }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs, 0) {
        attrs?.also {
            val typedArray = context.obtainStyledAttributes(it, R.styleable.DJRoundClipConstraintLayout)
            cornerRadius = typedArray.getDimension(3, 0f)
            oval = typedArray.getBoolean(2, false)
            topLeftRadius = typedArray.getDimension(4, 0f)
            topRightRadius = typedArray.getDimension(5, 0f)
            bottomLeftRadius = typedArray.getDimension(0, 0f)
            bottomRightRadius = typedArray.getDimension(1, 0f)
            updateRadii()

            typedArray.recycle()
        }
    }

    override fun draw(canvas: Canvas) {
        clipAndRun(canvas) {
            super.draw(canvas)
        }
    }

    override fun drawChild(canvas: Canvas, child: View, drawingTime: Long): Boolean {
        // A ViewGroup with no background that does not draw itself can have draw() skipped, so
        // each child is clipped here; with a background, draw already clips the children.
        return if (background == null) {
            clipAndRun(canvas) {
                super.drawChild(canvas, child, drawingTime)
            }
        } else super.drawChild(canvas, child, drawingTime)
    }

    /** 裁剪并执行 */
    fun <T> clipAndRun(canvas: Canvas, action: () -> T): T {
        val saveCount = canvas.save()
        clipPath.reset()
        // The path spans the whole canvas, e.g. a 200x48 canvas with all radii 24 gives a pill
        // shape.
        clipPath.addRoundRect(0f, 0f, canvas.width.toFloat(), canvas.height.toFloat(), radii, Path.Direction.CW)
        canvas.clipPath(clipPath)
        val t = action()
        canvas.restoreToCount(saveCount)
        return t
    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)

        if (oval) {
            // E.g. a height of 48 gives cornerRadius 24; the setter also refreshes radii and posts
            // a redraw.
            cornerRadius = height / 2f
            updateRadii()
        }
    }

    fun updateRadii() {
        // Any positive corner radius switches to per-corner mode, e.g. topLeft 8 with the rest 0
        // gives [8,8,0,0,0,0,0,0] and cornerRadius is ignored.
        if (topLeftRadius > 0f || topRightRadius > 0f || bottomRightRadius > 0f || bottomLeftRadius > 0f) {
            radii[0] = topLeftRadius
            radii[1] = topLeftRadius
            radii[2] = topRightRadius
            radii[3] = topRightRadius
            radii[4] = bottomRightRadius
            radii[5] = bottomRightRadius
            radii[6] = bottomLeftRadius
            radii[7] = bottomLeftRadius
        } else {
            radii[0] = cornerRadius
            radii[1] = cornerRadius
            radii[2] = cornerRadius
            radii[3] = cornerRadius
            radii[4] = cornerRadius
            radii[5] = cornerRadius
            radii[6] = cornerRadius
            radii[7] = cornerRadius
        }
    }
}

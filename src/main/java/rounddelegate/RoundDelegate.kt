package rounddelegate

import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.view.View
import calculator.currencyconverter.tipcalculator.unitconverter.R

/** A view whose background is drawn by a [RoundDelegate]. */
interface RoundHost {
    val roundDelegate: RoundDelegate
}

/**
 * The rounded background of the app's round views: a fill colour, corner radii (one for all
 * corners, or each corner's own, or half the height) and a stroke, from the view's attributes.
 */
class RoundDelegate(private val view: View, attrs: AttributeSet?) {
    private var backgroundColor = 0
    private var radius = 0f
    private var topLeftRadius = 0f
    private var topRightRadius = 0f
    private var bottomLeftRadius = 0f
    private var bottomRightRadius = 0f
    private var strokeColor = 0
    private var strokeWidth = 0
    private var radiusHalfHeight = false

    init {
        // The array must be recycled after the last read below.
        val a = view.context.obtainStyledAttributes(attrs, R.styleable.RoundDelegate)
        backgroundColor = a.getColor(R.styleable.RoundDelegate_rd_backgroundColor, 0)
        radius = a.getDimension(R.styleable.RoundDelegate_rd_radius, 0f)
        topLeftRadius = a.getDimension(R.styleable.RoundDelegate_rd_topLeftRadius, 0f)
        topRightRadius = a.getDimension(R.styleable.RoundDelegate_rd_topRightRadius, 0f)
        bottomLeftRadius = a.getDimension(R.styleable.RoundDelegate_rd_bottomLeftRadius, 0f)
        bottomRightRadius = a.getDimension(R.styleable.RoundDelegate_rd_bottomRightRadius, 0f)
        strokeColor = a.getColor(R.styleable.RoundDelegate_rd_strokeColor, 0)
        strokeWidth = a.getDimensionPixelSize(R.styleable.RoundDelegate_rd_strokeWidth, 0)
        radiusHalfHeight = a.getBoolean(R.styleable.RoundDelegate_rd_radiusHalfHeight, false)
        a.recycle()
        // Drawn once here, before layout, when the height is still 0. A half-height radius only
        // takes shape when updateRound runs again after layout.
        updateRound()
    }

    /**
     * Each setter rebuilds the drawable at once, so setting several values redraws several times.
     */
    fun setBackgroundColor(color: Int) {
        backgroundColor = color
        updateRound()
    }

    fun setTopLeftRadius(value: Float) {
        topLeftRadius = value
        updateRound()
    }

    fun setTopRightRadius(value: Float) {
        topRightRadius = value
        updateRound()
    }

    /** Draws the background anew, for the view's current size. */
    fun updateRound() {
        // Half the height gives round ends: a 48 px tall view gets a 24 px radius.
        val all = if (radiusHalfHeight) view.height / 2f else radius
        val corners = floatArrayOf(topLeftRadius, topRightRadius, bottomRightRadius, bottomLeftRadius)
        // GradientDrawable takes an x and a y radius per corner, in the order top-left, top-right,
        // bottom-right, bottom-left. i / 2 picks the corner, and a corner radius of 0 or less
        // falls back to the shared one.
        val radii = FloatArray(8) { i -> corners[i / 2].takeIf { it > 0f } ?: all }
        view.background = GradientDrawable().apply {
            setColor(backgroundColor)
            cornerRadii = radii
            // A width of 0 draws no stroke, so strokeColor has no effect then.
            if (strokeWidth > 0) setStroke(strokeWidth, strokeColor)
        }
    }
}

/*
 * Sets each row's gaps from its adapter position and paints a divider in the gap above every
 * attached child but the first. The two passes share itemSpace: getItemOffsets reserves it as the
 * top gap and onDraw fills exactly that band, so the divider stays aligned only while both read
 * it. The fields are plain vars read on every layout and draw pass.
 */
package decoration

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * Spacing of a vertical list: [spaceTop] before the first row, [itemSpace] between rows and
 * [spaceBottom] after the last; between rows a divider is drawn in [dividerColor] (or
 * [dividerDrawable]) when one is set, inset by the divider margins.
 */
class SpaceItemDecoration(var orientation: Int) : RecyclerView.ItemDecoration() {
    var spaceLeft = 0
    var spaceTop = 0
    var spaceRight = 0
    var spaceBottom = 0
    var dividerMarginStart = 0
    var dividerMarginEnd = 0
    /**
     * An ARGB int; 0, a fully transparent color, counts as no divider when dividerDrawable is also
     * null.
     */
    var dividerColor = 0
    var itemSpace = 0
    var dividerDrawable: Drawable? = null

    private val paint = Paint()

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        // With an empty adapter, or none, last is -1 and a view reporting no position (-1) then
        // gets spaceBottom; with one item, position 0 is both first and last and gets spaceTop and
        // spaceBottom.
        val last = (parent.adapter?.itemCount ?: 0) - 1
        outRect.left = spaceLeft
        outRect.right = spaceRight
        // Example with three rows, spaceTop 8, itemSpace 4 and spaceBottom 16: the tops are 8, 4,
        // 4 and the bottoms 0, 0, 16.
        outRect.top = if (position == 0) spaceTop else itemSpace
        outRect.bottom = if (position == last) spaceBottom else 0
    }

    override fun onDraw(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        // A drawable draws on its own and ignores dividerColor; a color draws only when no
        // drawable is set.
        if (dividerColor == 0 && dividerDrawable == null) return
        paint.color = dividerColor
        // Starts at child index 1 because each divider sits above its row; the index counts
        // attached views, not adapter positions, so after scrolling the top visible row gets no
        // divider.
        for (i in 1 until parent.childCount) {
            val child = parent.getChildAt(i)
            val left = parent.paddingLeft + dividerMarginStart
            val right = parent.width - parent.paddingRight - dividerMarginEnd
            // child.top minus itemSpace is the top of the reserved gap, so the divider is exactly
            // itemSpace tall.
            val top = child.top - itemSpace
            val drawable = dividerDrawable
            if (drawable != null) {
                // The drawable is stretched to the gap, and its intrinsic height is ignored.
                drawable.setBounds(left, top, right, child.top)
                drawable.draw(c)
            } else {
                c.drawRect(left.toFloat(), top.toFloat(), right.toFloat(), child.top.toFloat(), paint)
            }
        }
    }
}

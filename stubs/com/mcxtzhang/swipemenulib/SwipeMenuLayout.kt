// Stand-in for the swipe-menu library (not served here): a row whose first child is the content and
// whose other children, laid out to its right, are the menu that a leftward drag reveals.
package com.mcxtzhang.swipemenulib

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.ViewGroup
import kotlin.math.abs

/**
 * A row whose first child fills its width and whose other children sit to its right at its height;
 * dragging scrolls them into view, and a touch on another row closes the one in viewCache. Release
 * snaps open past half the menu width, else shut, without the library's animation.
 */
class SwipeMenuLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : ViewGroup(context, attrs) {
    private var swipeEnable = true
    private var downX = 0f
    private var lastX = 0f
    private var menuWidth = 0

    fun setSwipeEnable(enable: Boolean) {
        swipeEnable = enable
    }

    /** Closes the menu at once. */
    fun quickClose() {
        if (this === viewCache) viewCache = null
        scrollTo(0, 0)
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        var height = 0
        menuWidth = 0
        for (i in 0 until childCount) {
            val child = getChildAt(i)
            if (i == 0) {
                measureChild(child, widthMeasureSpec, heightMeasureSpec)
                height = child.measuredHeight
            } else {
                measureChild(child, MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED),
                    MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY))
                menuWidth += child.measuredWidth
            }
        }
        setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec), height)
    }

    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        var left = 0
        for (i in 0 until childCount) {
            val child = getChildAt(i)
            val width = if (i == 0) measuredWidth else child.measuredWidth
            child.layout(left, 0, left + width, measuredHeight)
            left += width
        }
    }

    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        if (!swipeEnable) return false
        when (ev.action) {
            MotionEvent.ACTION_DOWN -> {
                downX = ev.x
                lastX = ev.x
                viewCache?.takeIf { it !== this }?.quickClose()
            }
            MotionEvent.ACTION_MOVE -> return abs(ev.x - downX) > SLOP
        }
        return false
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        if (!swipeEnable) return super.onTouchEvent(event)
        when (event.action) {
            MotionEvent.ACTION_MOVE -> {
                val x = (scrollX + (lastX - event.x)).toInt().coerceIn(0, menuWidth)
                scrollTo(x, 0)
                lastX = event.x
            }
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                if (scrollX > menuWidth / 2) {
                    scrollTo(menuWidth, 0)
                    viewCache = this
                } else {
                    quickClose()
                }
            }
        }
        return true
    }

    companion object {
        private const val SLOP = 12f

        /** The row whose menu is open. */
        var viewCache: SwipeMenuLayout? = null
    }
}

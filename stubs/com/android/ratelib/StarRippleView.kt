// Stand-in for the rating library's ripple view (not served here): a ring that grows with rippleValue
// (0..1) behind the stars, and pauses its animator once stopped.
package com.android.ratelib

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View

class StarRippleView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : View(context, attrs) {
    var rippleValue = 0f
    var stopped = false
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.STROKE
        strokeWidth = 4f
        color = Color.rgb(255, 193, 7)
    }

    fun onRippleFrame(animator: ValueAnimator) {
        if (stopped) animator.pause()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        paint.alpha = ((1f - rippleValue) * 255).toInt().coerceIn(0, 255)
        canvas.drawCircle(width / 2f, height / 2f, rippleValue * minOf(width, height) / 2f, paint)
    }
}

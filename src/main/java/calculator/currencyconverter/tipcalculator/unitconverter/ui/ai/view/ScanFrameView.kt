/*
 * Draws a dimmed overlay across the whole view with a rounded-rectangle window cut out of it, and
 * a white outline around that window. The window is recomputed on every draw from the view size,
 * offsetX and cornerRadius. Setting offsetX alone does not trigger a redraw.
 * setFrameCornerRadiusDp calls invalidate itself.
 */
package calculator.currencyconverter.tipcalculator.unitconverter.ui.ai.view


import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.graphics.RectF
import android.graphics.Region
import android.os.Build
import android.util.AttributeSet
import android.util.TypedValue
import android.view.View

import common.ContextHelper

import calculator.currencyconverter.tipcalculator.unitconverter.R

class ScanFrameView(context: Context, attrs: AttributeSet?) : View(context, attrs) {

    private val overlayPaint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val strokePaint = Paint(Paint.ANTI_ALIAS_FLAG)
    /**
     * Horizontal shift in pixels added to the centered window's left edge. It may be negative.
     */
    var offsetX: Float = 0f
    private val path = Path()
    private val rect = RectF()
    private var cornerRadius: Float = 0f

    init {
        val frameWidth = 300f.dpToPx()
        val frameHeight = 150f.dpToPx()
        val strokeWidth = 2f.dpToPx()
        cornerRadius = 8f.dpToPx()

        // 半透明黑色覆盖层
        overlayPaint.color = context.getColor(R.color.black_50)
        overlayPaint.style = Paint.Style.FILL

        // 白色描边
        strokePaint.color = Color.WHITE
        strokePaint.style = Paint.Style.STROKE
        strokePaint.strokeWidth = strokeWidth
    }

    /**
     * Converts dp to pixels with the view's display metrics; for example, 8 dp at density 2 gives
     * 16 px.
     */
    fun Float.dpToPx(): Float = TypedValue.applyDimension(
        TypedValue.COMPLEX_UNIT_DIP,
        this,
        resources.displayMetrics
    )

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

        val viewWidth = width.toFloat()
        val viewHeight = height.toFloat()

        // 动态计算矩形位置
        val frameW = viewWidth - ContextHelper.dpToPx(context, 28f) * 2 // 左右边距各28dp
        val frameH = viewHeight * 0.234f // 高度比例
        val frameX = offsetX + (viewWidth - frameW) / 2
        // Example: in a 1080×2000 view where 28 dp maps to 84 px, frameW is 912 and frameH is 468.
        // frameY is 1532×5/11 ≈ 696, which puts the window slightly above the vertical center.
        val frameY = (viewHeight - frameH) * 5 / 11

        rect.set(frameX, frameY, frameX + frameW, frameY + frameH)

        // 更新路径
        path.reset()
        path.addRoundRect(rect, cornerRadius, cornerRadius, Path.Direction.CW)


        // 填充半透明背景（区域以外）
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val state = canvas.save()
            try {
                // API 26 及以上：裁掉框内区域
                canvas.clipOutPath(path)
                canvas.drawRect(0f, 0f, viewWidth, viewHeight, overlayPaint)
            } finally {
                // Restoring in finally keeps the clip from reaching the stroke drawn after it.
                canvas.restoreToCount(state)
            }
        } else {
            canvas.save()
            canvas.clipPath(path, Region.Op.DIFFERENCE)
            canvas.drawRect(0f, 0f, viewWidth, viewHeight, overlayPaint)
            canvas.restore()
        }


        // 绘制描边
        canvas.drawRoundRect(rect, cornerRadius, cornerRadius, strokePaint)
    }

    /**
     * 供外部调用设置矩形圆角（单位：dp）
     */
    fun setFrameCornerRadiusDp(dp: Float) {
        // Converts dp to pixels and redraws, because onDraw reads cornerRadius for both the
        // cut-out and the outline.
        cornerRadius = dp.dpToPx()
        invalidate()
    }
}

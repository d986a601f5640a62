/*
 * Draws a loading spinner of two white round-capped arcs, each a quarter circle, on opposite sides
 * of the view. start and stop only flip the flag that onDraw reads, and each onDraw call schedules
 * the next frame itself.
 */
package galmevo.tarotspread.tarotkawaii

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View

/** A spinner: two arcs turning while started. */
class RotateLoading(context: Context, attrs: AttributeSet?) : View(context, attrs) {
    var isStart = false
        private set
    private var angle = 0f
    private val bounds = RectF()
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = Color.WHITE
        style = Paint.Style.STROKE
        strokeWidth = 6f * resources.displayMetrics.density
        strokeCap = Paint.Cap.ROUND
    }

    fun start() {
        isStart = true
        visibility = VISIBLE
        invalidate()
    }

    fun stop() {
        isStart = false
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        if (!isStart) return
        // Pulling the bounds in by the stroke width keeps the thick stroke inside the view's
        // edges.
        val inset = paint.strokeWidth
        bounds.set(inset, inset, width - inset, height - inset)
        canvas.drawArc(bounds, angle, 90f, false, paint)
        canvas.drawArc(bounds, angle + 180f, 90f, false, paint)
        // Each frame turns the arcs 10 degrees and asks for another draw. After stop, onDraw
        // returns early, so the loop ends, but the view stays visible.
        angle = (angle + 10f) % 360f
        postInvalidateOnAnimation()
    }
}

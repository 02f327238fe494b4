package span

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.drawable.Drawable
import android.text.style.ReplacementSpan

/**
 * Draws its text (a count-down number) centred on [drawable], in the colour set with [setTint].
 * The box is the size set with [setSize], widened to the text plus [setGap] when the text needs
 * more room.
 */
class IconSpan(private val drawable: Drawable) : ReplacementSpan() {
    private var width = drawable.intrinsicWidth.coerceAtLeast(0)
    private var height = drawable.intrinsicHeight.coerceAtLeast(0)
    private var tint: Int? = null
    private var gap = 0

    fun setSize(width: Int, height: Int) {
        this.width = width
        this.height = height
    }

    fun setTint(color: Int) {
        tint = color
    }

    fun setGap(gap: Int) {
        this.gap = gap
    }

    private fun boxWidth(paint: Paint, text: CharSequence, start: Int, end: Int): Int =
        maxOf(width, paint.measureText(text, start, end).toInt() + gap)

    override fun getSize(paint: Paint, text: CharSequence, start: Int, end: Int, fm: Paint.FontMetricsInt?): Int {
        if (fm != null) {
            val metrics = paint.fontMetricsInt
            val extra = (height - (metrics.descent - metrics.ascent)).coerceAtLeast(0)
            fm.ascent = metrics.ascent - extra / 2
            fm.descent = metrics.descent + (extra - extra / 2)
            fm.top = fm.ascent
            fm.bottom = fm.descent
        }
        return boxWidth(paint, text, start, end)
    }

    override fun draw(
        canvas: Canvas, text: CharSequence, start: Int, end: Int,
        x: Float, top: Int, y: Int, bottom: Int, paint: Paint
    ) {
        val boxWidth = boxWidth(paint, text, start, end)
        val boxTop = (top + bottom - height) / 2
        drawable.setBounds(x.toInt(), boxTop, x.toInt() + boxWidth, boxTop + height)
        drawable.draw(canvas)
        val color = paint.color
        tint?.let { paint.color = it }
        val textWidth = paint.measureText(text, start, end)
        val baseline = (top + bottom) / 2f - (paint.descent() + paint.ascent()) / 2f
        canvas.drawText(text, start, end, x + (boxWidth - textWidth) / 2f, baseline, paint)
        paint.color = color
    }
}

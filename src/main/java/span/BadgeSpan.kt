package span

import android.graphics.Canvas
import android.graphics.Paint
import android.text.style.ReplacementSpan

/**
 * Draws its text (a count-down separator) in [color] at the text size [textSizePx], centred on the
 * line.
 */
class BadgeSpan(private val color: Int, private val textSizePx: Int) : ReplacementSpan() {

    private fun <T> withStyle(paint: Paint, block: () -> T): T {
        val size = paint.textSize
        val oldColor = paint.color
        paint.textSize = textSizePx.toFloat()
        paint.color = color
        return try {
            block()
        } finally {
            paint.textSize = size
            paint.color = oldColor
        }
    }

    override fun getSize(paint: Paint, text: CharSequence, start: Int, end: Int, fm: Paint.FontMetricsInt?): Int =
        withStyle(paint) { paint.measureText(text, start, end).toInt() }

    override fun draw(
        canvas: Canvas, text: CharSequence, start: Int, end: Int,
        x: Float, top: Int, y: Int, bottom: Int, paint: Paint
    ) {
        withStyle(paint) {
            val baseline = (top + bottom) / 2f - (paint.descent() + paint.ascent()) / 2f
            canvas.drawText(text, start, end, x, baseline, paint)
        }
    }
}

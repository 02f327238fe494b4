package shape

import android.content.Context
import android.graphics.drawable.GradientDrawable
import androidx.annotation.ColorRes
import androidx.annotation.DimenRes
import androidx.core.content.ContextCompat
import com.quamedex.libbase.extension.dpToPx

/**
 * Rounded backgrounds built in code for buttons, tags and input fields.
 *
 * Radii and stroke widths are dimension resources (R.dimen.*), colours are colour resources
 * (R.color.*).
 */
object ShapeDrawableUtils {

    // The button states: the orange-to-red gradient of an active button, grey when it cannot be
    // pressed, pale pink while the account is being rented.
    private val ENABLED_COLORS = intArrayOf(0xFFF1B45F.toInt(), 0xFFE03954.toInt())
    private val DISABLED_COLORS = intArrayOf(0xFFE1E1E1.toInt(), 0xFFCECECE.toInt())
    private val RENTING_COLORS = intArrayOf(0xFFF6CDCC.toInt(), 0xFFEE94A4.toInt())

    // More than half of any button's height. GradientDrawable caps the radius at half the
    // shorter side, so every button gets fully round ends.
    private const val BUTTON_RADIUS_DP = 100f

    /**
     * 可点击按钮背景
     */
    fun enabledShape(context: Context): GradientDrawable = buttonShape(context, ENABLED_COLORS)

    /**
     * 不可点击按钮背景
     */
    fun disabledShape(context: Context): GradientDrawable = buttonShape(context, DISABLED_COLORS)

    /**
     * 租赁中按钮背景
     */
    fun activeShape(context: Context): GradientDrawable = buttonShape(context, RENTING_COLORS)

    /**
     * 选中项背景：按钮渐变色，圆角 [radius]
     */
    fun selectedRoundDrawable(context: Context, @DimenRes radius: Int): GradientDrawable =
        gradient(context.resources.getDimension(radius), ENABLED_COLORS)

    /**
     * 纯色圆角背景
     */
    fun createRoundDrawable(
        context: Context,
        @DimenRes radius: Int,
        @ColorRes color: Int
    ): GradientDrawable = GradientDrawable().apply {
        cornerRadius = context.resources.getDimension(radius)
        setColor(ContextCompat.getColor(context, color))
    }

    /**
     * 纯色圆角背景加描边
     */
    fun strokeBackground(
        context: Context,
        @DimenRes radius: Int,
        @ColorRes solidColor: Int,
        @ColorRes strokeColor: Int,
        @DimenRes strokeWidth: Int
    ): GradientDrawable = createRoundDrawable(context, radius, solidColor).apply {
        setStroke(
            context.resources.getDimensionPixelSize(strokeWidth),
            ContextCompat.getColor(context, strokeColor)
        )
    }

    /**
     * 从左到右渐变的圆角背景
     */
    fun createGradientDrawable(
        context: Context,
        @DimenRes radius: Int,
        @ColorRes startColor: Int,
        @ColorRes endColor: Int
    ): GradientDrawable = gradient(
        context.resources.getDimension(radius),
        intArrayOf(ContextCompat.getColor(context, startColor), ContextCompat.getColor(context, endColor))
    )

    private fun buttonShape(context: Context, colors: IntArray): GradientDrawable =
        gradient(context.dpToPx(BUTTON_RADIUS_DP).toFloat(), colors)

    private fun gradient(radius: Float, colors: IntArray): GradientDrawable =
        GradientDrawable(GradientDrawable.Orientation.LEFT_RIGHT, colors).apply {
            cornerRadius = radius
        }
}

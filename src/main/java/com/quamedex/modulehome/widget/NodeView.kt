/*
 * Draws a row of rounded bars, one per node, where the selected bar is wider and takes the select
 * colour. Measurement must come first: onMeasure picks a height, then measureWidth sets
 * defaultWidth and selectWidth as ratio times that height, and onDraw lays the bars out left to
 * right with interval pixels between them. Colours and interval come from the node_view attributes
 * only when an AttributeSet is given.
 */
package com.quamedex.modulehome.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View
import com.quamedex.modulehome.R

/**
 * 自定义View
 */
class NodeView : View {

    /**
     * Setting measures the view again, as its width follows the number of dots, and redraws it.
     */
    var nodeNumber = 0 //点的个数
        set(value) {
            field = value
            requestLayout()
            invalidate()
        }

    /**
     * Changing it only redraws, because the measured width doesn't depend on which node is
     * selected; an index outside 0 until nodeNumber draws every bar unselected.
     */
    var selectIndex = 0 //选中的位置 默认为0
        set(value) {
            field = value
            invalidate()
        }

    /**
     * Overwritten on every measureWidth call, so a value set from outside lasts only until the
     * next measure pass.
     */
    var defaultWidth = 0 //默认点的宽度

    var selectWidth = 0 //选中点的宽度

    var interval = 0 // 点的间隔

    private var defaultColor = Color.BLUE //默认色值

    private var selectColor = Color.RED //选中色值

    private val paint = Paint()

    /**
     * Multiplied by the measured height to get bar widths, e.g. a 6 px height gives 12 px for
     * normal bars and, with selectRatio 4, 24 px for the selected one.
     */
    var defaultRatio: Int = 2 //默认点的尺寸（相对于高度）

    var selectRatio: Int = 4 //选中点的尺寸（相对于高度）

    constructor(context: Context?) : super(context)

    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs) {
        loadAttributes(attrs, 0)
    }

    constructor(context: Context?, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        loadAttributes(attrs, defStyleAttr)
    }

    /**
     * Without attrs the field defaults (blue, red, interval 0) stay; with attrs, a missing
     * defalutcolor gives black instead. Exceptions are printed and swallowed, so any values read
     * before the failure are kept.
     */
    private fun loadAttributes(attrs: AttributeSet?,defStyleAttr: Int){
        try{
            if(attrs!=null){
                // 获取自定义属性
                val typedAttrs =  context.obtainStyledAttributes(attrs, R.styleable.node_view, defStyleAttr, 0)
                defaultColor = typedAttrs.getColor(R.styleable.node_view_defalutcolor, Color.BLACK)
                selectColor = typedAttrs.getColor(R.styleable.node_view_selectcolor, Color.RED)
                interval = typedAttrs.getInteger(R.styleable.node_view_interval, 10)
                typedAttrs.recycle()
            }
        }catch (e : Exception){
            e.printStackTrace()
        }
    }

    /**
     * dp转换成px
     */
    fun dpToPx(context: Context, dpValue: Float): Int {
        val scale = context.resources.displayMetrics.density
        // Adding 0.5 before truncation rounds to the nearest pixel, e.g. 3 dp at density 2.75 is
        // 8.25 + 0.5, which becomes 8.
        return (dpValue * scale + 0.5f).toInt()
    }

    /**
     * 测量高度
     */
    fun measureHeight(heightMeasureSpec: Int): Int{
        //以高度dp为基准来出相关尺寸
        val heightDefaultValue = dpToPx(context,3F)
        val heightSize = MeasureSpec.getSize(heightMeasureSpec)
        val heightMode = MeasureSpec.getMode(heightMeasureSpec)
        var result = 0
        // Only EXACTLY uses the given size; AT_MOST and UNSPECIFIED both fall back to 3 dp, so
        // wrap_content gives a 3 dp tall row.
        when(heightMode){
            MeasureSpec.EXACTLY -> result = heightSize //精确值
            else -> result = heightDefaultValue //未指定时 默认高度dp
        }
        return result
    }

    /**
     * 测量宽度
     */
    fun measureWidth(widthMeasureSpec: Int,measureHeight : Int): Int{
        var width = 0
        val widthMode = MeasureSpec.getMode(widthMeasureSpec)
        width = MeasureSpec.getSize(widthMeasureSpec)
        val widthDefaultValue = dpToPx(context,100F)
        val realHeight = measureHeight
        defaultWidth = defaultRatio * realHeight // 默认的尺寸 高度来处理
        selectWidth = selectRatio * realHeight // 选中的尺寸 高度来处理
        when(widthMode){
            MeasureSpec.EXACTLY -> width = width
            MeasureSpec.AT_MOST -> {
                //默认动态计算 自定控制
                if(nodeNumber>0){
                    // With height 6, ratios 2 and 4, interval 10 and 5 nodes this is 24 + 4·12 +
                    // 50 = 122 px, which is exactly where onDraw's last bar ends.
                    width = realHeight * selectRatio + (nodeNumber-1)*defaultRatio*realHeight + interval*nodeNumber
                }else{
                    width = 0
                }
            }
            else -> width = widthDefaultValue //未指定时 默认宽度dp
        }
        return width
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        paint.style = Paint.Style.FILL
        paint.isAntiAlias = true
        var left = 0
        //绘制自定义矩形 round
        for (index in 0 until nodeNumber) {
            //选中的索引位置绘制选中态
            var curWidth = 0 //当前绘图的尺寸宽度大小
            if(index==selectIndex){
                paint.setColor(selectColor)
                curWidth = selectWidth
            }else{
                paint.setColor(defaultColor)
                curWidth = defaultWidth
            }
            //具体绘制内容
            val rect = RectF((if(index == 0) left else left + interval).toFloat(), 0f, (left + interval + curWidth).toFloat(), measuredHeight.toFloat())
            // 重新赋值下差异性宽度
            left = left + interval + curWidth
            // The corner radius is a fixed 30 px, whatever the bar height.
            canvas?.drawRoundRect(rect,30f,30f,paint)
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // The parent's result is overwritten below; the height must be computed before the width
        // because the bar widths derive from it.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        val height = measureHeight(heightMeasureSpec) //基准尺寸
        val width = measureWidth(widthMeasureSpec,height)
        setMeasuredDimension(width,height)
    }


}

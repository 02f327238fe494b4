/*
 * Flexbox layout manager that caps how many flex lines are laid out, by trimming the line list
 * after the base class computes it.
 */
package com.quamedex.libcommon.widget

import com.google.android.flexbox.FlexLine
import com.google.android.flexbox.FlexboxLayoutManager

class FlexboxLayoutManagerMaxLines constructor() :
    FlexboxLayoutManager(null) {
    /**
     * 0 or less means no limit.
     */
    private var maxLine = 0
    override fun getFlexLinesInternal(): List<FlexLine> {
        val flexLines = super.getFlexLinesInternal()
        val lineCount = flexLines.size
        // Limit visibile lines count to maxLines
        if (maxLine > 0 && maxLine < lineCount) {
            flexLines.subList(maxLine, lineCount).clear()
        }
        return flexLines
    }

    override fun setMaxLine(maxLine: Int) {
        this.maxLine = maxLine
    }

    override fun getMaxLine(): Int {
        return maxLine
    }
}

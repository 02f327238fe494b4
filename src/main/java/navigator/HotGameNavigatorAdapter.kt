package navigator

import android.content.Context
import androidx.viewpager2.widget.ViewPager2
import com.quamedex.libbase.extension.dpToPx
import com.quamedex.libbase.extension.getColorRes
import com.quamedex.libbase.extension.getDimension
import com.quamedex.libcommon.R
import com.quamedex.libcommon.widget.indicator.GradientLinePagerIndicator
import com.quamedex.libcommon.widget.indicator.ScaleTransitionPagerTitleView
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView

/**
 * The hot-game tabs: one title per entry of [titles] (read on every build, so a list filled later
 * shows after notifyDataSetChanged); a tap on a title shows its page of [viewPager].
 */
class HotGameNavigatorAdapter(
    private val titles: List<String>,
    private val viewPager: ViewPager2
) : CommonNavigatorAdapter() {

    override fun getCount(): Int = titles.size

    override fun getIndicator(context: Context): IPagerIndicator {
        return GradientLinePagerIndicator(
            context,
            context.getColorRes(R.color.color_df_indicator_start),
            context.getColorRes(R.color.color_df_indicator_end)
        ).apply {
            mode = GradientLinePagerIndicator.MODE_EXACTLY
            lineHeight = context.getDimension(R.dimen.dp4)
            lineWidth = context.getDimension(R.dimen.dp18)
            roundRadius = context.getDimension(R.dimen.dp2)
        }
    }

    override fun getTitleView(context: Context, index: Int): IPagerTitleView {
        return ScaleTransitionPagerTitleView(
            context,
            context.dpToPx(14f),
            context.dpToPx(16f),
            context.getColorRes(R.color.color_767680),
            context.getColorRes(R.color.color_df_text)
        ).apply {
            text = titles[index]
            setOnClickListener { viewPager.setCurrentItem(index, false) }
        }
    }
}

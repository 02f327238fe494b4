package com.quamedex.modulecommonex.rent

import androidx.fragment.app.FragmentManager
import com.alibaba.android.arouter.facade.template.IProvider
import com.quamedex.entity.ActivitiesDialogConfigBean

interface RentRouterService: IProvider {
    /**
     * Nine positional arguments, several sharing Int or String, so misordered calls still compile.
     */
    fun openRentOrder(activity: Int, day: Int, go_back: Int, texts: String, activity1: String, goodsDetailBean2: String, i: Int, bean: String, myDay: Int)

    /**
     * Both callbacks default to null, so either may be omitted.
     */
    fun openRentDialog(
        fragmentManager: FragmentManager,
        bean: ActivitiesDialogConfigBean,
        showListener: ((Any?) -> Unit)? = null,
        clickListener: ((Any?) -> Unit)? = null
    )
}

/*
 * Declares an ARouter provider that opens a rent order from nine positional parameters, or shows a
 * rent dialog.
 */
package com.quamedex.modulecommonex.rent

import androidx.fragment.app.FragmentManager
import com.alibaba.android.arouter.facade.template.IProvider
import com.quamedex.entity.ActivitiesDialogConfigBean

interface RentRouterService: IProvider {
    fun openRentOrder(topicType: Int, type: Int, gameId: Int, gameName: String, originGameName: String, gameAttributeDataId: String, configType: Int, from: String, orderSource: Int)

    /**
     * The null defaults for both listeners apply only to calls made through this interface type,
     * and overrides cannot redeclare them.
     */
    fun openRentDialog(
        fragmentManager: FragmentManager,
        bean: ActivitiesDialogConfigBean,
        showListener: ((Any?) -> Unit)? = null,
        clickListener: ((Any?) -> Unit)? = null
    )
}

package recharge

import com.quamedex.entity.RechargeConfig
import com.quamedex.entity.RechargeMethodItem
import com.quamedex.libbase.utils.GsonUtils

/**
 * A pay way's settings (amount tiles per currency, limits, Pyoo types), kept as JSON in its
 * payViaConfig.
 */
object RechargeConfigHelper {
    fun load(item: RechargeMethodItem): RechargeConfig =
        GsonUtils.fromJson(item.payViaConfig, RechargeConfig::class.java)!!
}

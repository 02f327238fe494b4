package com.quamedex.modulecommonex.order

import com.quamedex.entity.CouponParam
import com.quamedex.entity.TreasureOrderVO

/**
 * What an order sheet reports once its order is paid; the caller configures it in a block.
 */
class PaySuccessToDetailDsl {
    /** Called by the treasure order sheet with the paid order (its lottery codes). */
    var onPaySuccess: ((TreasureOrderVO) -> Unit)? = null

    /** Called by the rent order sheet with the coupon and rent the order was placed with. */
    var onCouponSelected: ((CouponParam) -> Unit)? = null
}

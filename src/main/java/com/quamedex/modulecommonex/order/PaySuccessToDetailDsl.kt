package com.quamedex.modulecommonex.order

/**
 * What an order sheet reports once its order is paid; the caller configures it in a block.
 */
class PaySuccessToDetailDsl

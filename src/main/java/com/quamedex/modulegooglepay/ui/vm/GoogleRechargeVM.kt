/*
 * Backs the recharge screen by linking the server product list to BillingDataSource. On creation
 * it becomes the billing listener, posts the cached balance and fetches products.
 * processPurchasesDetails turns a chosen product into flow params and posts them through
 * purchaseParams, so the screen can call launchBillingFlow. Purchases reported back through
 * onProductsLoaded are passed to handlePurchase.
 */
package com.quamedex.modulegooglepay.ui.vm

import android.app.Activity
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.MutableLiveData
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.Purchase
import com.quamedex.entity.GooglePayEntity
import com.quamedex.libbase.base.QuameDexBaseViewModel
import com.quamedex.libbase.cache.userCache
import com.quamedex.libbase.coroutine.launchUI
import com.quamedex.libcommon.extension.showNonEmptyToast
import com.quamedex.libcommon.extension.showToast
import com.quamedex.libcommon.net.RequestParams
import com.quamedex.modulegooglepay.R
import com.quamedex.modulegooglepay.api.GooglePayService
import com.quamedex.modulegooglepay.billing.BillingDataSource
import com.quamedex.modulegooglepay.billing.BillingListener

class GoogleRechargeVM : QuameDexBaseViewModel(), BillingListener {
    //商品列表
    val productList = MutableLiveData<List<GooglePayEntity>>()

    //用户余额
    val userMoney = MutableLiveData<Double>()

    //支付参数
    val purchaseParams = MutableLiveData<BillingFlowParams>()

    val loading = MutableLiveData<Boolean>()

    init {
        // Registered here and reset to null in onCleared, so this instance stops receiving billing
        // events once it is cleared.
        BillingDataSource.setPurchaseCallback(this@GoogleRechargeVM)
        userMoney.postValue(userCache.double("user_money"))

        processPurchasesList()
    }

    /**
     * 加载商品
     */
    private fun processPurchasesList() {
        launchUI {
            loadingUI(defUI)
            safeCoroutine {
                // If the response data is null, productList is left unchanged and no error is
                // shown.
                val result = GooglePayService.service.getInAppProducts(RequestParams.create()).data
                result?.let { productList.postValue(it.items) }
            }
            onFail {
                it.message.showNonEmptyToast()
            }
        }
    }


    override fun onConnectionChanged(connected: Boolean) {
        // loading mirrors the billing connection state: true while connected, false otherwise.
        loading.postValue(connected)
    }

    override fun onProductsLoaded(purchasesList: MutableList<Purchase>) {
        launchUI {
            loadingUI(defUI)
            safeCoroutine {
                // Purchases are handled in order inside one coroutine, so a throw stops the rest
                // of the loop and shows the failure toast.
                purchasesList.forEach {
                    BillingDataSource.handlePurchase(it)
                }

            }
            onFail {
                showToast(R.string.str_recharge_failure)
            }
        }
    }

    fun getBillingObserver(): LifecycleObserver {
        return BillingDataSource
    }

    fun launchBillingFlow(activity: Activity, params: BillingFlowParams) {
        BillingDataSource.launchBillingFlow(activity,params)
    }

    fun processPurchasesDetails(productId: String, total: String) {
        launchUI {
            loadingUI(defUI)
            safeCoroutine {
                val result = BillingDataSource.processPurchasesDetails(productId,total)
                // An ok result with null params posts nothing and shows no message.
                if (result.isOk){
                    result.params?.let{
                        purchaseParams.postValue(it)
                    }
                }else{
                    result.message.showNonEmptyToast()
                }
            }
            onFail {
                showToast(R.string.str_recharge_failure)
            }
        }
    }

    fun refreshBilling() {
        BillingDataSource.refreshPurchases(true)
    }

    override fun onCleared() {
        super.onCleared()
        // Clears the listener registered in init.
        BillingDataSource.setPurchaseCallback(null)
    }
}

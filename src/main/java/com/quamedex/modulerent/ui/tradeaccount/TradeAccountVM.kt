/*
 * Backs the trade-account screen with two independent requests, each of which posts its result
 * into its own LiveData. loadGameTabs fetches the games for a fixed position code and posts them
 * only on success. checkGamePublish posts the publish configuration, or null on any failure. Using
 * postValue lets the results be set from a background thread.
 */
package com.quamedex.modulerent.ui.tradeaccount

import androidx.lifecycle.MutableLiveData
import com.quamedex.entity.CheckGamePublishBean
import com.quamedex.entity.HotGame
import com.quamedex.libbase.base.QuameDexBaseViewModel
import com.quamedex.libbase.coroutine.launchUI
import com.quamedex.libcommon.net.RequestParams
import com.quamedex.modulerent.api.RentApiService

class TradeAccountVM : QuameDexBaseViewModel() {
    val gameTabs = MutableLiveData<List<HotGame>>()
    val publishStatus = MutableLiveData<CheckGamePublishBean>()
    fun checkGamePublish() {
        launchUI {
            safeCoroutine {
                val params = RequestParams.create()
                val response = RentApiService.getInstance()
                    .getGamePublishConfig(params)

                // An unsuccessful response, a missing body and an exception (in onFail) all post
                // null, so observers treat null as "no status".
                if (response.isSuccessful && response.data != null) {
                    publishStatus.postValue(response.data)
                } else {
                    publishStatus.postValue(null)
                }
            }
            onFail {
                publishStatus.postValue(null)
            }
        }
    }
    fun loadGameTabs(){
        launchUI {
            loadingUI(defUI)
            safeCoroutine {
                // The filter values are fixed, so every call requests the same tab set.
                val data = mapOf("tradeType" to 1, "validStatus" to 1, "positionCode" to "UA001")
                val params = RequestParams.create(data)
                val response = RentApiService.getInstance()
                    .getGameClientPositionGames(params)

                if (response.isSuccessful) {
                    val data = response.data
                    // If the call fails or games is null, nothing is posted, and observers keep
                    // any tabs they already have.
                    data?.games?.let { gameTabs.postValue(it) }
                }
            }
        }
    }
}

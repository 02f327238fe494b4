/*
 * Asks the server for a hosting price for one game and its attribute presets. HostingInfoBlock
 * configures a RetrofitCoroutineDSL: inside safeCoroutine it builds a JSON body, calls
 * calculateGamePricing and posts the result to hostingInfoLiveData. An unsuccessful response and
 * the onFail callback both post null, so observers get null whenever no price comes back.
 */
package com.quamedex.moduleuser.ui.vm

import android.util.Log
import com.quamedex.entity.HostingCalPriceParam
import com.quamedex.libbase.coroutine.RetrofitCoroutineDSL
import com.quamedex.libcommon.extension.showNonEmptyToast
import com.quamedex.libcommon.net.RequestParams
import com.quamedex.moduleuser.api.UserApiService2
import org.json.JSONArray
import org.json.JSONObject

internal class HostingInfoBlock(
    private val gameId: String,
    private val hostingParam: ArrayList<HostingCalPriceParam>,
    private val vm: PublishAccountVM
) : (RetrofitCoroutineDSL) -> Unit {
    override fun invoke(launchUI: RetrofitCoroutineDSL) {
        launchUI.safeCoroutine {
            val paramJson = JSONObject()
            paramJson.put("gameId", gameId)
            val jsonArray = JSONArray()
            // Each preset becomes one object in the attributes array, in list order. An empty list
            // still sends the attributes key, with an empty array.
            for (preset in hostingParam) {
                val json = JSONObject()
                json.put("attributeDataNum", preset.attributeDataNum)
                json.put("attributeExtraStatus", preset.attributeExtraStatus)
                json.put("attributeName", preset.attributeName)
                json.put("gameAttributeId", preset.gameAttributeId)
                jsonArray.put(json)
            }
            paramJson.put("attributes", jsonArray)
            Log.i("Dana", "paramJson.toString() ->>> $paramJson")
            val resp = UserApiService2.service.calculateGamePricing(
                RequestParams.create(paramJson.toString())
            )
            if (resp.isSuccessful) {
                vm.hostingInfoLiveData.postValue(resp.data)
            } else {
                vm.hostingInfoLiveData.postValue(null)
                resp.message?.showNonEmptyToast()
            }
        }
        launchUI.onFail {
            vm.hostingInfoLiveData.postValue(null)
        }
    }
}

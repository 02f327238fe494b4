/*
 * View model behind the account publish and edit screens, feeding every result to the screen
 * through LiveData fields. Each loader starts a coroutine with launchUI and builds a LinkedHashMap
 * of parameters. It wraps the map with RequestParams.create, calls one service endpoint inside
 * safeCoroutine, and posts the response data to a LiveData that the UI reads through the getters.
 * Items the user picks from earlier results feed later queries: a SelectGame from
 * gameListLiveData, then a GameZone from serverListLiveData, are passed back in as gameId and
 * parentId. Publishing and edit submission hand the bean and this view model to
 * PublishAccountRequest and submitEditAccountRequest.
 */
package com.quamedex.moduleuser.ui.vm

import com.quamedex.entity.HostingCalPriceParam
import com.quamedex.entity.AppConfigEntity
import com.quamedex.entity.PublishGoodsEditBean
import com.quamedex.entity.HostingBean
import com.quamedex.entity.GameConfigBean
import androidx.lifecycle.MutableLiveData
import com.quamedex.entity.GameZone
import com.quamedex.entity.PublishGoodsSubmitBean
import com.quamedex.entity.SelectGame
import com.quamedex.libbase.base.QuameDexBaseViewModel
import com.quamedex.libbase.coroutine.launchUI
import com.quamedex.libcommon.extension.showNonEmptyToast
import com.quamedex.libcommon.net.RequestParams
import com.quamedex.libcommon.net.TokenApiService
import com.quamedex.moduleuser.api.UserApiService2

/**
 * 发布账号 和 交易 页面的 viewModel
 */
class PublishAccountVM : QuameDexBaseViewModel() {

    // 游戏列表
    internal val gameListLiveData = MutableLiveData<List<SelectGame>?>()
    // 登陆方式
    internal val loginListLiveData = MutableLiveData<Any>()
    // 游戏装备
    internal val gameEquipmentLiveData = MutableLiveData<Any?>()
    internal val publishResultLiveData = MutableLiveData<String>()
    // 游戏区服
    internal val serverListLiveData = MutableLiveData<List<GameZone>?>()

    /**
     * Kept private but exposed by getGameConfigLiveData; besides real data it can receive null
     * from both failure branches of getGameConfig.
     */
    private val gameConfigLiveData = MutableLiveData<GameConfigBean?>()
    /**
     * Holds the child zones of one parent zone, as returned by getServerList.
     */
    internal val zoneLiveData = MutableLiveData<List<GameZone>?>()
    /**
     * Holds the pricing result from getHostingInfo; only successful responses are posted here.
     */
    internal val hostingInfoLiveData = MutableLiveData<HostingBean?>()
    // 编辑页面，用来显示账号信息
    private val editAccountInfoLiveData = MutableLiveData<PublishGoodsEditBean?>()
    internal val editSubmitLiveData = MutableLiveData<Any>()
    // 提交发布信息结果
    internal val submitResultLiveData = MutableLiveData<Any>()
    // 发布账号结果
    internal val publishAccountLiveData = MutableLiveData<Any>()
    /**
     * Written only on a successful getAppConfig response, so an unsuccessful call leaves whatever
     * value was there before.
     */
    private val appConfigLiveData = MutableLiveData<AppConfigEntity?>()


    /**
     * Runs without loadingUI, unlike most loaders here, and always sends the same fixed
     * applicationNameEnum value.
     */
    fun getAppConfig() = launchUI {
        safeCoroutine {
            val paramsAppName= mapOf("applicationNameEnum" to "ANDROID_APP")
            val service=TokenApiService.get()
            val sendParams=RequestParams.create(paramsAppName)
            val dataResponse= service.getAppConfig(sendParams)
            if(dataResponse.isSuccessful){
                appConfigLiveData.postValue(dataResponse.data)
            }
        }
    }

    /**
     * The id goes to the server under the key accountSeatId.
     */
    fun getEditAccountInfo(accountId:Int) = launchUI {
        loadingUI(defUI)

        safeCoroutine {
            val params = LinkedHashMap<String, Any>().apply {
                this["accountSeatId"] = accountId
            }

            val service=UserApiService2.service
            val paramsAppName= RequestParams.create(params)
            val dataResponse= service.getAccountSeatDetail(paramsAppName)
            // Both success and non-null data are required before posting; otherwise the server
            // message is toasted, and a null message shows nothing because of the safe call.
            if(dataResponse.isSuccessful&&dataResponse.data!=null){
                editAccountInfoLiveData.postValue(dataResponse.data)
            }else{
                dataResponse.message?.showNonEmptyToast()
            }

        }

    }



    fun getGameConfig(gameId:String) = launchUI {
        loadingUI(defUI)
        safeCoroutine {
            val params = LinkedHashMap<String, Any>().apply {
                this["gameId"] = gameId
            }

            val service=UserApiService2.service
            val paramsAppName= RequestParams.create(params)
            val dataResponse= service.getGameConfigByGameId(paramsAppName)
            // A successful response is posted even when its data is null, so observers can receive
            // null on this path too.
            if(dataResponse.isSuccessful){
                gameConfigLiveData.postValue(dataResponse.data)
            }else{
                dataResponse.message?.showNonEmptyToast()
                gameConfigLiveData.postValue(null)
            }
        }
        // Posts null here as well, so observers get the same null signal whether the failure comes
        // from onFail or from an unsuccessful response.
        onFail{
            gameConfigLiveData.postValue(null)
        }
    }

    fun getGameList(publishType: Int) = launchUI {
        loadingUI(defUI)
        safeCoroutine {
            val params = LinkedHashMap<String, Any>().apply {
                this["publishType"] = publishType
            }
            val service=UserApiService2.service
            val paramsAppName= RequestParams.create(params)
            val dataResponse= service.listPublishGames(paramsAppName)
            if(dataResponse.isSuccessful){
                // Posts the games list from data; null data posts null.
                gameListLiveData.postValue(dataResponse.data?.games)
            }
        }
        onFail {
        }
    }

    /**
     * No loading UI; the hosting parameter list is placed in the map as-is under hostingParam,
     * next to gameId, and sent to calculateGamePricing.
     */
    fun getHostingInfo(gameId: String, hostingParam: ArrayList<HostingCalPriceParam>)=launchUI {
        safeCoroutine {
            val params = LinkedHashMap<String, Any>().apply {
                this["gameId"] = gameId
                this["hostingParam"] = hostingParam
            }
            val service=UserApiService2.service
            val paramsAppName= RequestParams.create(params)
            val dataResponse= service.calculateGamePricing(paramsAppName)
            if(dataResponse.isSuccessful){
                hostingInfoLiveData.postValue(dataResponse.data)
            }
        }
    }


    /**
     * Despite its name, this queries listGameZones with only gameId, which gives the top-level
     * zones, and posts them to serverListLiveData rather than loginListLiveData.
     */
    fun getLoginList(game: SelectGame)=launchUI {
          loadingUI(defUI)

          safeCoroutine {
              val params = LinkedHashMap<String, Any>().apply {
                  this["gameId"] = game.gameId
              }
              val service=UserApiService2.service
              val paramsAppName= RequestParams.create(params)
              val dataResponse= service.listGameZones(paramsAppName)
              if(dataResponse.isSuccessful){
                  serverListLiveData.postValue(dataResponse.data?.gameZoneList)
              }
          }

          onFail {
          }
      }
    /**
     * These getters return the MutableLiveData objects themselves, so callers can post values as
     * well as observe.
     */
    fun getAppConfigLiveData()= appConfigLiveData

    fun getEditAccountInfoLiveData()= editAccountInfoLiveData

    fun getGameConfigLiveData()=gameConfigLiveData

    fun getGameEquipmentLiveData()=gameEquipmentLiveData

    fun getGameListLiveData()=gameListLiveData

    fun getServerListLiveData()=serverListLiveData

    fun getLoginListLiveData():MutableLiveData<Any>{
        return loginListLiveData
    }

    fun getHostingInfoLiveData()= hostingInfoLiveData

    fun getSubmitResultLiveData()=submitResultLiveData

    fun getPublishAccountLiveData()=publishAccountLiveData

    fun getZoneLiveData()=zoneLiveData

    fun getEditSubmitLiveData()=editSubmitLiveData

    fun getPublishResultLiveData()=publishResultLiveData

    /**
     * 加载游戏对应的区服信息
     * @param game SelectGame
     */
    fun getServerList(game: SelectGame,zone:GameZone) = launchUI {
        loadingUI(defUI)
        safeCoroutine {
            val params = LinkedHashMap<String, Any>().apply {
                this["gameId"] = game.gameId
                this["parentId"] = zone.gameZoneId
            }
            val service=UserApiService2.service
            val paramsAppName= RequestParams.create(params)
            val dataResponse= service.listGameZones(paramsAppName)
            if(dataResponse.isSuccessful){
                zoneLiveData.postValue(dataResponse.data?.gameZoneList)
            }
        }

        onFail {
        }
    }

    /**
     * 发布账号
     * @param bean PublishGoodsSubmitBean
     */
    fun publishAccount(bean: PublishGoodsSubmitBean) = launchUI {
        loadingUI(defUI)

        safeCoroutine {
            // Builds a PublishAccountRequest from the bean and this view model, then invokes it at
            // once with the receiver of the safeCoroutine block.
            PublishAccountRequest(bean, this@PublishAccountVM)(this)
        }

        onFail {
        }
    }

     fun submitEditAccount(bean: PublishGoodsSubmitBean,accountSeatId:String)=launchUI{
        loadingUI(defUI)

        safeCoroutine {
            // Passes this view model, the submitted bean and the account seat id as a String to
            // submitEditAccountRequest.
            submitEditAccountRequest(this@PublishAccountVM, bean, accountSeatId)
        }

        onFail {
        }

    }
    /**
     * Sends the same gameId and parentId keys as getServerList but calls
     * listGameAttributesByGameId, posting gameAttributeList into gameEquipmentLiveData without
     * showing loading UI.
     */
    private fun getGameEquipmentList(game: SelectGame, zone: GameZone) = launchUI {
        safeCoroutine {
            val params = LinkedHashMap<String, Any>().apply {
                this["gameId"] = game.gameId
                this["parentId"] = zone.gameZoneId
            }
            val service=UserApiService2.service
            val paramsAppName= RequestParams.create(params)
            val dataResponse= service.listGameAttributesByGameId(paramsAppName)
            if(dataResponse.isSuccessful){
                gameEquipmentLiveData.postValue(dataResponse.data?.gameAttributeList)
            }
        }
    }
}

package com.quamedex.moduleuser.ui.vm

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
    private val gameListLiveData = MutableLiveData<Any>()
    // 登陆方式
    private val loginListLiveData = MutableLiveData<Any>()
    // 游戏装备
    private val gameEquipmentLiveData = MutableLiveData<Any?>()
    // 游戏区服
    private val serverListLiveData = MutableLiveData<Any>()

    /**
     * Nullable because getGameConfig posts null on failure; observers must treat null as "no
     * config".
     */
    private val gameConfigLiveData = MutableLiveData<Any?>()
    private val zoneLiveData = MutableLiveData<Any>()
    private val hostingInfoLiveData = MutableLiveData<Any>()
    // 编辑页面，用来显示账号信息
    private val editAccountInfoLiveData = MutableLiveData<Any>()
    private val editSubmitLiveData = MutableLiveData<Any>()
    // 提交发布信息结果
    private val submitResultLiveData = MutableLiveData<Any>()
    // 发布账号结果
    private val publishAccountLiveData = MutableLiveData<Any>()
    private val appConfigLiveData = MutableLiveData<Any>()


    /**
     * Runs without the loading indicator, and a failed response posts nothing, so observers keep
     * their last value.
     */
    fun getAppConfig() = launchUI {
        safeCoroutine {
            // Fixed client identifier, so the config returned is the Android app's.
            val paramsAppName= mapOf("applicationNameEnum" to "ANDROID_APP")
            val service=TokenApiService.get()
            val sendParams=RequestParams.create(paramsAppName)
            val dataResponse= service.getAppConfig(sendParams)
            if(dataResponse.isSuccessful){
                // postValue hands the value to the main thread; several posts before it runs
                // deliver only the last one.
                appConfigLiveData.postValue(dataResponse.data)
            }
        }
    }

    fun getEditAccountInfo(accountId:Int) = launchUI {
        loadingUI(defUI)

        safeCoroutine {
            // LinkedHashMap keeps keys in insertion order, so the request parameters keep the
            // order they are added in.
            val params = LinkedHashMap<String, Any>().apply {
                this["accountSeatId"] = accountId
            }

            val service=UserApiService2.get()
            val paramsAppName= RequestParams.create(params)
            val dataResponse= service.getAccountSeatDetail(paramsAppName)
            // The detail is posted only when data is present; a successful empty response falls
            // through to the toast branch.
            if(dataResponse.isSuccessful&&dataResponse.data!=null){
                editAccountInfoLiveData.postValue(dataResponse.data)
            }else{
                // Shows the server message when there is one; a null message shows nothing.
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

            val service=UserApiService2.get()
            val paramsAppName= RequestParams.create(params)
            val dataResponse= service.getGameConfigByGameId(paramsAppName)
            if(dataResponse.isSuccessful){
                gameConfigLiveData.postValue(dataResponse.data)
            }else{
                dataResponse.message?.showNonEmptyToast()
                // Clear the config on a failed response so observers drop the previous game's
                // config instead of keeping stale fields.
                gameConfigLiveData.postValue(null)
            }
        }
        onFail{
            // Also clear the config when the request throws, so every failure path leaves
            // observers with null.
            gameConfigLiveData.postValue(null)
        }
    }

    fun getGameList(publishType: Int) = launchUI {
        loadingUI(defUI)
        safeCoroutine {
            val params = LinkedHashMap<String, Any>().apply {
                this["publishType"] = publishType
            }
            val service=UserApiService2.get()
            val paramsAppName= RequestParams.create(params)
            val dataResponse= service.getGameList(paramsAppName)
            if(dataResponse.isSuccessful){
                gameListLiveData.postValue(dataResponse.data)
            }
        }
        onFail {
        }
    }

    /**
     * hostingParam is sent as a list under one key alongside the game id.
     */
    fun getHostingInfo(gameId: String, hostingParam: ArrayList<Any>)=launchUI {
        safeCoroutine {
            val params = LinkedHashMap<String, Any>().apply {
                this["gameId"] = gameId
                this["hostingParam"] = hostingParam
            }
            val service=UserApiService2.get()
            val paramsAppName= RequestParams.create(params)
            val dataResponse= service.getHostingInfo(paramsAppName)
            if(dataResponse.isSuccessful){
                hostingInfoLiveData.postValue(dataResponse.data)
            }
        }
    }


    fun getLoginList(game: SelectGame)=launchUI {
          loadingUI(defUI)

          safeCoroutine {
              val params = LinkedHashMap<String, Any>().apply {
                  this["gameId"] = game.gameId
              }
              val service=UserApiService2.get()
              val paramsAppName= RequestParams.create(params)
              val dataResponse= service.getLoginList(paramsAppName)
              if(dataResponse.isSuccessful){
                  loginListLiveData.postValue(dataResponse.data)
              }
          }

          onFail {
          }
      }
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

    /**
     * 加载游戏对应的区服信息
     * @param game SelectGame
     */
    fun getServerList(game: SelectGame,zone:GameZone) = launchUI {
        loadingUI(defUI)
        safeCoroutine {
            val params = LinkedHashMap<String, Any>().apply {
                this["gameId"] = game.gameId
                // The zone id is sent as parentId, so the server list is limited to the chosen
                // zone of that game.
                this["parentId"] = zone.gameZoneId
            }
            val service=UserApiService2.get()
            val paramsAppName= RequestParams.create(params)
            val dataResponse= service.getServerList(paramsAppName)
            if(dataResponse.isSuccessful){
                serverListLiveData.postValue(dataResponse.data)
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
            val service=UserApiService2.get()
            val dataResponse= service.publishAccount(bean)
            if(dataResponse.isSuccessful){
                publishAccountLiveData.postValue(dataResponse.data)
            }
        }

        onFail {
        }
    }

     fun submitEditAccount(bean: PublishGoodsSubmitBean,accountSeatId:String)=launchUI{
        loadingUI(defUI)

        safeCoroutine {
            val service=UserApiService2.get()
            // The seat id goes as its own argument next to the bean, so the bean need not carry
            // it.
            val dataResponse= service.submitEditAccount(accountSeatId, bean)
            if(dataResponse.isSuccessful){
                editSubmitLiveData.postValue(dataResponse.data)
            }
        }

        onFail {
        }

    }
    private fun getGameEquipmentList(game: SelectGame, zone: GameZone) = launchUI {
        safeCoroutine {
            val params = LinkedHashMap<String, Any>().apply {
                this["gameId"] = game.gameId
                this["parentId"] = zone.gameZoneId
            }
            val service=UserApiService2.get()
            val paramsAppName= RequestParams.create(params)
            val dataResponse= service.listGameAttributesByGameId(paramsAppName)
            if(dataResponse.isSuccessful){
                // Posts the attribute list alone, not the whole response; it is null when the
                // response carries no data.
                gameEquipmentLiveData.postValue(dataResponse.data?.gameAttributeList)
            }
        }
    }
}

/*
 * Connects to Google Play Billing through one shared object, creates a server order for each
 * purchase, launches the purchase flow, then consumes finished one-time purchases and reports them
 * to the app's server. initialize must run before anything else because it creates the billing
 * client. After a successful connection, queryPurchases runs; its results and the purchase-update
 * callbacks both go through processPurchases. That method either passes the list to a registered
 * BillingListener or consumes each purchase through handlePurchase. purchaseFlow marks an open
 * purchase flow so onResume does not query again meanwhile, and failed connections retry with a
 * doubling delay.
 */
package com.quamedex.modulegooglepay.billing

import android.app.Activity
import android.content.Context
import android.os.Handler
import android.os.Looper
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.ConsumeParams
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesResponseListener
import com.android.billingclient.api.PurchasesUpdatedListener
import com.android.billingclient.api.QueryProductDetailsParams
import com.android.billingclient.api.QueryPurchasesParams
import com.android.billingclient.api.consumePurchase
import com.android.billingclient.api.queryProductDetails
import com.ccj.client.android.analytics.e_2
import com.quamedex.entity.RechargeSuccessBean
import com.quamedex.libbase.cache.appCache
import com.quamedex.libbase.cache.userCache
import com.quamedex.libbase.context.DFContextPotion
import com.quamedex.libbase.coroutine.launchBackground
import com.quamedex.libcommon.AppComponent
import com.quamedex.libcommon.extension.showNonEmptyToast
import com.quamedex.libcommon.extension.showToast
import com.quamedex.libcommon.net.RequestParams
import com.quamedex.libcommon.tracking.EventTracking
import com.quamedex.libcommon.utils.DeviceInfo
import com.quamedex.modulegooglepay.R
import com.quamedex.modulegooglepay.api.GooglePayService
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import org.json.JSONObject

object BillingDataSource : DefaultLifecycleObserver, PurchasesResponseListener,
  PurchasesUpdatedListener,
  BillingClientStateListener {

  private val TAG = BillingDataSource::class.java.simpleName
  private val handler = Handler(Looper.getMainLooper())
  /**
   * Delay before the next reconnect attempt; scheduleReconnect doubles it and
   * onBillingSetupFinished resets it to 1000 on success.
   */
  private var retryDelayMs = 1000L

  /**
   * Set only by initialize, so every other member that touches it throws if initialize has not run
   * yet.
   */
  private lateinit var billingClient: BillingClient

  /**
   * Holds purchases while their consume call is in flight, so a second handlePurchase for the same
   * purchase returns early instead of consuming twice.
   */
  private val handledPurchases = HashSet<Purchase>()
  /**
   * True from a successful launchBillingFlow until handlePurchase finishes; onResume skips
   * querying while it is true.
   */
  private val purchaseFlow = MutableStateFlow(false)

  /**
   * When non-null, processPurchases hands purchase lists to it instead of consuming them here, and
   * handlePurchase only shows its toasts while it is set.
   */
  private var purchaseCallback: BillingListener? = null

  /**
   * Armed by queryPurchases and cleared by processPurchases, so the not-found toast appears at
   * most once per requested query.
   */
  private var purchaseNotFoundPending: Boolean = false

  /**
   * Asks the server whether this payment is the user's first, or falls on the registration day,
   * and fires a tracking event for each flag equal to 1; both events can fire for one payment.
   */
  private fun executeEventReport(money: Double, tradeNo: String) {
    GlobalScope.launchBackground {
      safeCoroutine {
        // 服务端接口上报
        val response = GooglePayService.service.getUserPayFlag(
          RequestParams.create()
        )
        if (response.isSuccessful) {
          // A successful response with no data ends the report without any tracking event.
          val data = response.data ?: return@safeCoroutine
          val jsonObject = JSONObject(data.toString())
          val firstPayFlag = jsonObject.optInt("firstPayFlag")
          val firstRegisterAndPayFlag = jsonObject.optInt("firstRegisterAndPayFlag")
          // 1:首次充值
          if (firstPayFlag == 1) {
            EventTracking.eventRechargeSuccess("ug_recharge_succeed", money, tradeNo)
          }
          // 1:注册当天充值
          if (firstRegisterAndPayFlag == 1) {
            EventTracking.eventRechargeSuccess("ug_recharge_registration", money, tradeNo)
          }
        }
      }
    }
  }

  /**
   * Calls block after a growing delay until it succeeds or attempt reaches maxTries, then makes
   * one last call without catching. With maxTries 3, initialDelay 2000 and factor 2, the tries
   * wait 2000 ms and then 4000 ms, and the third call runs at once and lets its exception
   * propagate.
   */
  private suspend fun <T> exponentialRetry(
    maxTries: Int,
    initialDelay: Long,
    retryFactor: Int,
    block: suspend () -> T
  ): T {
    var attempt = 1
    var delayValue = initialDelay

    while (true) {
      val result = runCatching {
        delay(delayValue)
        block()
      }
      result.onSuccess {
        e_2.c(TAG, "Retry succeeded")
        return it
      }

      result.onFailure {
        e_2.d(TAG, "Retry Failed -- Cause: ${it.cause} -- Message: ${it.message}")
      }

      // Growth is multiplicative: each failed try multiplies the next wait by retryFactor.
      attempt++
      delayValue *= retryFactor

      if (attempt >= maxTries) {
        break // Aborts the exponential retry
      }
    }

    // Reached only after the delayed tries all failed; this call runs without a delay and its
    // exception is not caught.
    return block()
  }

  /**
   * Maps Play purchase states to the server's codes: PURCHASED becomes 0, PENDING stays 2, and any
   * other value, such as UNSPECIFIED_STATE, becomes 1.
   */
  private fun convertPurchaseState(purchaseState: Int): Int {
    // PurchaseState.PENDING = 2
    // PurchaseState.UNSPECIFIED_STATE = 0
    // PurchaseState.PURCHASED = 1
    return when (purchaseState) {
      Purchase.PurchaseState.PURCHASED -> 0
      Purchase.PurchaseState.PENDING -> 2
      else -> 1
    }
  }

  private suspend fun reportPurchaseToServer(purchase: Purchase) =
    GooglePayService.service.rechargeCallback(
      RequestParams.create(
        mapOf(
          "productId" to purchase.products[0],
          "purchaseState" to convertPurchaseState(purchase.purchaseState),
          "purchaseToken" to purchase.purchaseToken,
          "tradeNo" to (purchase.accountIdentifiers?.obfuscatedAccountId ?: ""),
        )
      )
    )

  /**
   * Sends a billing result plus device details and the purchase fields to the server log in the
   * background. Callers also pass made-up results here, using -100 for caught exceptions, -101 for
   * unknown states and server error codes.
   */
  private fun googlePayReport(billingResult: BillingResult, purchase: Purchase,) {
    GlobalScope.launchBackground {
      safeCoroutine {
        val extendData = JSONObject().apply {
          DeviceInfo.run {
            put("brand", brand)
            put("model", model)
            put("version", osVersion)
            put("sdkInt", sdkVersion)
          }
          put("androidId", AppComponent.deviceInfo.androidId)
        }
        // Unlike reportPurchaseToServer, a missing account id here goes out through toString as
        // the text null, not an empty string.
        val billingResultParams = mapOf(
          "errorCode" to billingResult.responseCode,
          "errorMessage" to billingResult.debugMessage,
          "errorExtend" to extendData,
          "productId" to purchase.products[0],
          "purchaseState" to convertPurchaseState(purchase.purchaseState),
          "purchaseToken" to purchase.purchaseToken,
          "tradeNo" to purchase.accountIdentifiers?.obfuscatedAccountId.toString()
        )

        GooglePayService.service.reportGooglePayLog(
          RequestParams.create(billingResultParams)
        )
      }
    }
  }

  /**
   * An empty or null list only matters when a query asked for the not-found toast; a non-empty
   * list goes either to the listener or to background consumption.
   */
  private fun processPurchases(purchasesList: List<Purchase>?) {
    e_2.c(TAG, "processPurchases: ${purchasesList?.size} purchase(" + purchasesList + ")")
    if (purchasesList.isNullOrEmpty()) {
      e_2.c(TAG, "processPurchases: Purchase list has not changed")
      if (purchaseNotFoundPending) {
        //未查询到收据的重试
        purchaseNotFoundPending = false
        showToast(R.string.paid_order_not_found)
      }
    } else {
        // With a listener registered, nothing is consumed here; the listener decides what to do
        // with the list.
        if (purchaseCallback != null) {
          purchaseCallback!!.onProductsLoaded(purchasesList)
        } else {
          GlobalScope.launchBackground {
            safeCoroutine {
              purchasesList.forEach { purchase ->
                handlePurchase(purchase)
              }
            }
            onFail {
              // 失败时不做处理
            }
          }
        }
    }
  }

  /**
   * If the client is not ready it starts a connection, but still sends the query at once without
   * waiting for the result.
   */
  private fun queryPurchases(showNotFoundToast: Boolean = false) {
    if (!billingClient.isReady) {
      e_2.d(TAG, "queryPurchases: BillingClient is not ready")
      //重连一次
      billingClient.startConnection(this)
    }
    // Set before the async query so that processPurchases, which runs from the response, sees the
    // caller's choice.
    purchaseNotFoundPending = showNotFoundToast
    val params = QueryPurchasesParams.newBuilder().setProductType(BillingClient.ProductType.INAPP)
    billingClient.queryPurchasesAsync(
      params.build(),
      this
    )
  }

  /**
   * Reconnects on the main looper after the current delay, then doubles the delay for the next
   * failure, capped at 15 minutes.
   */
  private fun scheduleReconnect() {
    handler.postDelayed({ billingClient.startConnection(this) }, retryDelayMs)
    // Example: delays grow 1000, 2000, 4000 ms and so on until the cap of 900000 ms holds further
    // growth.
    retryDelayMs = (retryDelayMs * 2).coerceAtMost(15 * 60 * 1000L)
  }

  override fun onQueryPurchasesResponse(
    billingResult: BillingResult,
    purchasesList: MutableList<Purchase>
  ) {
    val responseCode = BillingResponseCodes.codeOf(billingResult.responseCode)
    val debugMessage = billingResult.debugMessage
    e_2.c(TAG, "onQueryPurchasesResponse: $responseCode $debugMessage")
    // Non-OK query results are only logged; no purchases are processed and no toast is shown.
    if (BillingResponseCodes.isOk(responseCode)) {
      processPurchases(purchasesList)
    }
  }


  /**
   * [PurchasesUpdatedListener]
   * 用于监听购买事件，并处理购买结果
   * 当用户购买成功、取消购买或者购买过程中发生错误时，都会触发此方法回调
   */
  override fun onPurchasesUpdated(
    billingResult: BillingResult,
    purchases: MutableList<Purchase>?
  ) {
    val responseCode = billingResult.responseCode
    val debugMessage = billingResult.debugMessage
    e_2.c(TAG, "onPurchasesUpdated: $responseCode $debugMessage")
    when (responseCode) {
      // 购买成功时返回的Code
      BillingClient.BillingResponseCode.OK -> {
        // An OK code with no list is treated as a failure; processPurchases(null) also shows the
        // not-found toast if a query armed it.
        if (purchases == null) {
          // 用户购买失败
          showToast(R.string.str_recharge_failure)
          processPurchases(null)
          e_2.c(TAG, "onPurchasesUpdated: null purchase list")
        } else {
          // 用户购买成功
          processPurchases(purchases)
        }
      }
      // 用户主动取消购买的Code
      BillingClient.BillingResponseCode.USER_CANCELED -> {
        // 取消购买
        showToast(R.string.cancel_payment)
        e_2.e(TAG, "onPurchasesUpdated: User canceled the purchase")
      }
      // 该用户已拥有该商品,并且不能再次购买同样的商品
      BillingClient.BillingResponseCode.ITEM_ALREADY_OWNED -> {
        e_2.e(TAG, "onPurchasesUpdated: The user already owns this item")
      }
      BillingClient.BillingResponseCode.DEVELOPER_ERROR -> {
        // 开发者错误
        e_2.d(
          TAG, "onPurchasesUpdated: Developer error means that Google Play " +
            "does not recognize the configuration. If you are just getting started, " +
            "make sure you have configured the application correctly in the " +
            "Google Play Console. The product ID must match and the APK you " +
            "are using must be signed with release keys."
        )
      }
      else -> {
        // 其他购买错误
        showNonEmptyToast("$responseCode ${DFContextPotion.currentContext.getString(R.string.str_recharge_failure)}")
      }
    }
  }

  /**
   * Throttles manual refreshes to one per minute using a timestamp kept in appCache, so the limit
   * survives restarts.
   */
  fun refreshPurchases(showNotFoundToast: Boolean) {
    val currentClickRefreshTime = System.currentTimeMillis()
    val lastClickRefreshTime = appCache.long("RECHARGE_CLICK_REFRESH_TIME")
    // Example: last refresh at 100000 and now 150000 gives a difference of 50000, which is not
    // over 60000, so the call does nothing and keeps the old timestamp.
    if (lastClickRefreshTime == 0L || currentClickRefreshTime - lastClickRefreshTime > 60000L) {
      appCache.put("RECHARGE_CLICK_REFRESH_TIME", currentClickRefreshTime)
      queryPurchases(showNotFoundToast)
    }
  }

  /**
   * Needs initialize to have run first; a client that is not ready schedules a delayed reconnect.
   */
  override fun onCreate(owner: LifecycleOwner) {
    super.onCreate(owner)
    if (!billingClient.isReady) {
      scheduleReconnect()
    }
  }

  override fun onDestroy(owner: LifecycleOwner) {
    super.onDestroy(owner)
  }

  override fun onPause(owner: LifecycleOwner) {
    super.onPause(owner)
  }

  /**
   * Re-checks purchases on every resume unless a purchase flow is open, which catches purchases
   * finished while the app was in the background.
   */
  override fun onResume(owner: LifecycleOwner) {
    super.onResume(owner)
    if (!purchaseFlow.value) {
      if (billingClient.isReady) {
        e_2.c(TAG, "ON_RESUME")
        queryPurchases()
      } else {
        scheduleReconnect()
      }
    }
  }

  override fun onStart(owner: LifecycleOwner) {
    super.onStart(owner)
  }

  override fun onStop(owner: LifecycleOwner) {
    super.onStop(owner)
  }

  /**
   * [BillingClientStateListener]
   * 用于初始化Google Play的连接，并处理连接失败的情况
   */
  override fun onBillingSetupFinished(billingResult: BillingResult) {
    val responseCode = billingResult.responseCode
    val debugMessage = billingResult.debugMessage
    e_2.c(TAG, "onBillingSetupFinished: $responseCode $debugMessage")
    if (responseCode == BillingClient.BillingResponseCode.OK) {
      // Resets the backoff so the next disconnect starts again from one second.
      retryDelayMs = 1000
      queryPurchases()
    } else {
      scheduleReconnect()
    }
  }

  /**
   * 断开/掉线后，会回调此方法
   */
  override fun onBillingServiceDisconnected() {
    e_2.c(TAG, "onBillingServiceDisconnected")
    scheduleReconnect()
  }

  /**
   * 处理购买
   */
  suspend fun handlePurchase(purchase: Purchase) {
    e_2.c(TAG, "handlePurchase: ${purchase.purchaseState} ")

    // Only PURCHASED items are consumed. Consumption makes a one-time product buyable again, and
    // the server report then credits the user.
    if (purchase.purchaseState == Purchase.PurchaseState.PURCHASED) {
      try {
        // This early return also skips the final purchaseFlow reset.
        if (handledPurchases.contains(purchase)) return
        handledPurchases.add(purchase)
        val params = ConsumeParams.newBuilder()
          .setPurchaseToken(purchase.purchaseToken)
          .build()
        val consumePurchaseResult = billingClient.consumePurchase(params)
        val responseCode = BillingResponseCodes.codeOf(consumePurchaseResult.billingResult.responseCode)
        val debugMessage = consumePurchaseResult.billingResult.debugMessage
        // Removed right after the consume call returns, so the guard only covers overlapping
        // calls, not later re-handling of the same purchase.
        handledPurchases.remove(purchase)
        e_2.c(TAG, "consumePurchaseResult: ${BillingResponseCodes.describe(responseCode)} " +
                debugMessage )
        when {
          BillingResponseCodes.isOk(responseCode) -> {
            //消耗一次性商品
            val serverResponse = reportPurchaseToServer(purchase)
            if (serverResponse.isSuccessful) {
              if (purchaseCallback != null) {
                showToast(R.string.str_purchase_success)
              }
              // The server data is cast to RechargeSuccessBean; when present, it drives the
              // tracking events, the cached balance and the listener notification.
              val item = serverResponse.data as RechargeSuccessBean?
              if (item != null) {
                executeEventReport(item.incomeAmount, item.tradeNo)
                //更新本地缓存余额
                userCache.put("user_money", item.usableMoneyAfter)
                purchaseCallback?.onConnectionChanged(serverResponse.isSuccessful)
              }
              googlePayReport(consumePurchaseResult.billingResult, purchase)
            } else {
              if (purchaseCallback != null) {
                showNonEmptyToast(serverResponse.message)
              }
              // A server failure is logged with the server's errcode and message in place of the
              // billing result.
              val newResponse = BillingResult.newBuilder().apply {
                setResponseCode(serverResponse.errcode)
                setDebugMessage("接口异常:${serverResponse.message}")
              }.build()
              googlePayReport(
                newResponse,
                purchase
              )
              e_2.c(TAG, "googlePay: ${serverResponse.errcode} ${serverResponse.message}")
            }
          }
          BillingResponseCodes.isRetryable(responseCode) -> {
            googlePayReport(consumePurchaseResult.billingResult, purchase)
            // Retries the whole handling after waits of 2000 ms and then 4000 ms, with a final
            // immediate call, through exponentialRetry.
            exponentialRetry(3, 2000, 2) {
              handlePurchase(purchase)
            }
          }
          // Stop here
          else -> {
            googlePayReport(consumePurchaseResult.billingResult, purchase)
            e_2.c(TAG, "onRechargeSuccessfulCallback: $responseCode $debugMessage")
          }
        }
      } catch (e: Exception) {
        // Any exception during consumption or reporting is logged to the server as code -100
        // instead of being thrown to the caller.
        val newResponse = BillingResult.newBuilder().apply {
          setResponseCode(-100)
          setDebugMessage("崩溃异常:${e.message}")
        }.build()
        googlePayReport(
          newResponse,
          purchase
        )
      }
    } else if (purchase.purchaseState == Purchase.PurchaseState.PENDING) {
      // Pending and unspecified purchases are reported to the server without being consumed.
      reportPurchaseToServer(purchase)
      if (purchaseCallback != null) {
        showToast(R.string.waiting_for_payment)
      }
    } else if (purchase.purchaseState == Purchase.PurchaseState.UNSPECIFIED_STATE) {
      reportPurchaseToServer(purchase)
      if (purchaseCallback != null) {
        showToast(R.string.str_purchase_cancel)
      }
    } else {
      val newResponse = BillingResult.newBuilder().apply {
        setResponseCode(-101)
        setDebugMessage("商品异常")
      }.build()
      googlePayReport(
        newResponse,
        purchase
      )
    }
    // Clears the in-progress flag on every path except the duplicate early return, which lets
    // onResume query again.
    purchaseFlow.emit(false)
  }

  /**
   * Must be called once before any other member. The listener is this object, so purchase updates
   * arrive in onPurchasesUpdated and connection results in onBillingSetupFinished.
   */
  fun initialize(context: Context) {
    e_2.c(TAG, "InitBillingDataSource")
    billingClient = BillingClient.newBuilder(context)
      .setListener(this)
      .enablePendingPurchases()
      .build()

    if (!billingClient.isReady) {
      e_2.c(TAG, "BillingClient: Start connection...")
      billingClient.startConnection(this)
    }
  }

  fun launchBillingFlow(activity: Activity, params: BillingFlowParams) {
    if (!billingClient.isReady) {
      e_2.d(TAG, "launchBillingFlow: BillingClient is not ready")
    }
    // Launches the flow even when the client is not ready; the outcome only arrives through the
    // returned code and onPurchasesUpdated.
    val billingResult = billingClient.launchBillingFlow(activity, params)
    val responseCode = billingResult.responseCode
    val debugMessage = billingResult.debugMessage
    e_2.c(TAG, "launchBillingFlow: BillingResponse $responseCode $debugMessage")
    // Marks the flow as open only when launching succeeded, so onResume stays quiet until
    // handlePurchase clears it.
    GlobalScope.launch {
      if (responseCode == BillingClient.BillingResponseCode.OK) {
        purchaseFlow.emit(true)
      } else {
        e_2.c(TAG, "Billing failed: + $debugMessage")
      }
    }
  }

  /**
   * 发起购买
   */
  suspend fun processPurchasesDetails(productId: String, total: String): BillingFlowEntity {
    // Queries Play for the single in-app product, then creates a server order and returns flow
    // parameters for launchBillingFlow. Failures come back as a BillingFlowEntity with false and a
    // message.
    val queryProductDetailsParams =
      QueryProductDetailsParams.newBuilder().setProductList(
        listOf(
          QueryProductDetailsParams.Product.newBuilder().setProductId(productId)
            .setProductType(BillingClient.ProductType.INAPP).build()
        )
      ).build()

    val productDetailsResult =
      billingClient.queryProductDetails(queryProductDetailsParams)

    val billingResult = productDetailsResult.billingResult
    val productDetailsList = productDetailsResult.productDetailsList

    val responseCode = BillingResponseCodes.codeOf(billingResult.responseCode)
    val debugMessage = billingResult.debugMessage
    when {
      BillingResponseCodes.isOk(responseCode) -> {
        if (productDetailsList.isNullOrEmpty()) {
          e_2.c(TAG, "executePay: $productDetailsList")
          return BillingFlowEntity(
            false,
            "Empty Product Details List"
          )
        }
        // 创建订单
        val rechargeParams = mapOf(
          "payViaCode" to 9006,
          "rechargeTotal" to total,
          "googleProductId" to productId
        )
        // Creates the server order only after Play confirms the product exists, so no order is
        // made for an unknown product id.
        val payResponse =
          GooglePayService.service.pay(
            RequestParams.create(rechargeParams)
          )
        if (payResponse.isSuccessful) {
          val tradeNo = payResponse.data?.tradeNo
          e_2.c(TAG, "executePay:tradeNo( $tradeNo)")
          if (tradeNo.isNullOrEmpty()) {
            return BillingFlowEntity(
              false,
              "Empty Trade No"
            )
          }
          val productDetailsParamsList = listOf(
            BillingFlowParams.ProductDetailsParams.newBuilder()
              .setProductDetails(productDetailsList[0])
              .build()
          )
          val billingFlowParams = BillingFlowParams.newBuilder()
            .setProductDetailsParamsList(productDetailsParamsList).setObfuscatedAccountId(tradeNo)
            .build()
          return BillingFlowEntity(true, "", billingFlowParams)
        }
        e_2.c(TAG, "tradeNo: ${payResponse.message}")
        // A failed order request returns the server's message, or an empty string when it has
        // none.
        return BillingFlowEntity(false, payResponse.message ?: "")
      }
      BillingResponseCodes.isFeatureNotSupported(responseCode) -> {
        e_2.d(TAG, "processPurchasesDetails: $responseCode $debugMessage")
        return BillingFlowEntity(
          false,
          DFContextPotion.currentContext.getString(R.string.feature_not_supported)
        )
      }
      else -> {
        e_2.d(TAG, "processPurchasesDetails: $responseCode $debugMessage")
        return BillingFlowEntity(
          false,
          "$responseCode ${DFContextPotion.currentContext.getString(R.string.str_recharge_failure)}"
        )
      }
    }
  }

  /**
   * Passing null switches processPurchases back to consuming purchases here and silences the
   * toasts in handlePurchase.
   */
  fun setPurchaseCallback(callback: BillingListener?) {
    purchaseCallback = callback
  }

  /**
   * Groups Play response codes into ok, retryable and feature-not-supported classes; codeOf
   * returns its argument unchanged.
   */
  private object BillingResponseCodes {
    fun codeOf(responseCode: Int) = responseCode

    private val Ok = BillingClient.BillingResponseCode.OK
    /**
     * Codes in this set make handlePurchase retry consumption; any other non-OK code only gets
     * logged.
     */
    private val RetryableErrors = setOf(
      BillingClient.BillingResponseCode.ERROR,
      BillingClient.BillingResponseCode.SERVICE_DISCONNECTED,
      BillingClient.BillingResponseCode.SERVICE_UNAVAILABLE,
      BillingClient.BillingResponseCode.ITEM_NOT_OWNED
    )
    private val FeatureNotSupportedErrors = setOf(
      BillingClient.BillingResponseCode.FEATURE_NOT_SUPPORTED
    )

    fun isOk(code: Int) = code == Ok

    //return true if we should retry operation
    fun isRetryable(code: Int) = code in RetryableErrors

    fun isFeatureNotSupported(code: Int) = code in FeatureNotSupportedErrors
    fun describe(code: Int): String = "BillingResponse(code=$code)"
  }
}

/*
 * Sends a bank-account audit request built from a SaveBankAccountBean as a JSON body, then reports
 * the outcome through authDetailLive, where an empty string marks success and any other value
 * carries the server message.
 */
package com.quamedex.moduleuser.ui.vm

import com.quamedex.libbase.cache.userCache
import com.quamedex.libcommon.extension.showNonEmptyToast
import com.quamedex.moduleuser.api.UserApiService2
import com.quamedex.moduleuser.vo.SaveBankAccountBean
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONObject

suspend fun UserShareVM.submitBillingInfo(saveBankAccountBean: SaveBankAccountBean, modifyType: Int) {
    val jsonObject = JSONObject().apply {
        //申请人姓名
        put("userName", saveBankAccountBean.userName)
        //申请人身份证号
        put("userCardNumber", saveBankAccountBean.userCardNumber)
        //申请人身份证正面照片地址
        put("cardNumberImageUrl", saveBankAccountBean.cardNumberImageUrl)
        //申请人电话号码
        put("userPhone", saveBankAccountBean.userPhone)
        //申请人zalo号
        put("userZalo", saveBankAccountBean.userZalo)
        //申请人邮箱
        put("userEmail", saveBankAccountBean.userEmail)
        //申请人银行开户名
        put("bankUserName", saveBankAccountBean.bankUserName)
        //申请人WhatsApp
        put("userWhatsApp", saveBankAccountBean.userWhatsApp)
        // Only modifyType 1 sends danaId; any other value, such as 0 or 2, sends the three bank
        // fields instead.
        if (modifyType == 1) {
            //dana银行Id
            put("danaId", saveBankAccountBean.danaId)
        } else {
            //银行id
            put("bankId", saveBankAccountBean.bankId)
            //申请人银行卡银行图片地址
            put("bankNumberImageUrl", saveBankAccountBean.bankNumberImageUrl)
            //申请人银行账号
            put("userBankNumber", saveBankAccountBean.userBankNumber)
        }
    }

    // The body is posted as raw JSON with media type application/json, not through RequestParams
    // like the other calls.
    val result = UserApiService2.service.saveUserBankAudit(
        jsonObject.toString().toRequestBody("application/json".toMediaType())
    )

    if (result.isSuccessful)  {
        // The status is cached before the LiveData post, so an observer reacting to the empty
        // string can already read status 1.
        userCache.put("user_authentication_status", 1)
        authDetailLive.postValue("")
    } else {
        authDetailLive.postValue(result.message)
        result.message.showNonEmptyToast()

    }


}

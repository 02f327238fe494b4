/*
 * Checks phone numbers, messenger IDs and emails against rules for each region. It shows a toast
 * for each failed rule and returns whether all rules passed. The region comes only from the app's
 * exact package name through the is* checks, and validatePhone and validateCode pick a rule set
 * from it; an unknown package returns false with no toast. Each validator runs its empty check and
 * its format check separately, so one input can trigger two toasts.
 */
package com.quamedex.libcommon.utils

import android.content.Context
import android.text.TextUtils
import com.quamedex.libcommon.R
import com.quamedex.libcommon.extension.showToast

object RegionInputValidator {


    private fun validateIndonesiaPhone(phone: String): Boolean {
        var validate = true
        if (TextUtils.isEmpty(phone)) {
            showToast(R.string.sth_left_need_to_fill)
            validate = false
        }

        // Accepts 10 to 13 characters starting with "08", so "0812345678" (10 characters) passes;
        // the characters are not checked to be digits.
        if (phone.length > 13 || phone.length < 10 || !phone.startsWith("08")) {
            validate = false
            showToast(R.string.sth_wrong_you_filled)
        }
        return validate

    }

    private fun validateThailandPhone(phone: String): Boolean {
        var validate = true
        if (TextUtils.isEmpty(phone)) {
            showToast(R.string.sth_left_need_to_fill)
            validate = false
        }
        // Needs exactly 10 characters with a leading "0"; an empty string fails here too, so it
        // gets both toasts.
        if (phone.length != 10 || !phone.startsWith("0")) {
            validate = false
            showToast(R.string.sth_wrong_you_filled)
        }
        return validate
    }

    private fun validateVietnamPhone(phone: String): Boolean {
        var validate = true
        if (TextUtils.isEmpty(phone)) {
            showToast(R.string.sth_left_need_to_fill)
            validate = false
        }
        if (phone.length != 10 || !phone.startsWith("0")) {
            validate = false
            showToast(R.string.sth_wrong_you_filled)
        }
        return validate
    }

    /**
     * Picks the messenger-ID rule by region: Vietnam uses the Zalo length range, Indonesia the
     * 13-character WhatsApp limit, and Thailand, the Philippines and Malaysia share the
     * 30-character limit.
     */
    fun validateCode(context: Context, code: String): Boolean {
        when {
            isVietnam(context) -> {
                return validateZaloCode(code)
            }

            isIndonesia(context) -> {
                return validateIndonesiaWhatsApp(code)
            }

            isThailand(context) || isPhilippines(context) || isMalaysia(context) -> {
                return validateWhatsApp(code)
            }

            else -> {
                return false
            }
        }
    }

    fun validateWhatsApp(whatsApp: String): Boolean {
        var validate = true
        if (TextUtils.isEmpty(whatsApp)) {
            showToast(R.string.sth_left_need_to_fill)
            validate = false
        }
        // This is only an upper bound, so an empty string passes this check and gets just the
        // fill-in toast.
        if (whatsApp.length > 30) {
            validate = false
            showToast(R.string.sth_wrong_you_filled)
        }
        return validate
    }

    fun validateEmail(context: Context, mail: String): Boolean {
        var validate = true
        if (TextUtils.isEmpty(mail)) {
            showToast(R.string.sth_left_need_to_fill)
            validate = false
        }
        if (!EmailValidator.isValid(mail)) {
            validate = false
            showToast(R.string.sth_wrong_you_filled)
        }
        return validate
    }

    fun validateMalaysiaPhone(phone: String): Boolean {
        var validate = true
        if (TextUtils.isEmpty(phone)) {
            showToast(R.string.sth_left_need_to_fill)
            validate = false
        }
        // Two lengths are allowed: "0123456789" (10) and "01234567890" (11) pass, while 12
        // characters fail.
        if (phone.length < 10 || phone.length > 11 || !phone.startsWith("0")) {
            validate = false
            showToast(R.string.sth_wrong_you_filled)
        }
        return validate
    }

    fun validatePhilippinesPhone(phone: String): Boolean {
        var validate = true
        if (TextUtils.isEmpty(phone)) {
            showToast(R.string.sth_left_need_to_fill)
            validate = false
        }
        // Needs 11 characters beginning with "09", for example "09171234567".
        if (phone.length != 11 || !phone.startsWith("09")) {
            validate = false
            showToast(R.string.sth_wrong_you_filled)
        }
        return validate
    }

    /**
     * The first matching region decides; each is* check compares against a different literal, so
     * at most one can match.
     */
    fun validatePhone(context: Context, phone: String): Boolean {
        when {
            isVietnam(context) -> {
                return validateVietnamPhone(phone)
            }

            isIndonesia(context) -> {
                return validateIndonesiaPhone(phone)
            }

            isThailand(context) -> {
                return validateThailandPhone(phone)
            }

            isPhilippines(context) -> {
                return validatePhilippinesPhone(phone)
            }

            isMalaysia(context) -> {
                return validateMalaysiaPhone(phone)
            }

            else -> return false
        }
    }

    fun validateIndonesiaWhatsApp(whatsApp: String): Boolean {
        var validate = true
        if (TextUtils.isEmpty(whatsApp)) {
            showToast(R.string.sth_left_need_to_fill)
            validate = false
        }
        // Follows the same emptiness-then-length pattern as validateWhatsApp but is capped at 13
        // characters, with no lower bound and no prefix check.
        if (whatsApp.length > 13) {
            validate = false
            showToast(R.string.sth_wrong_you_filled)
        }
        return validate
    }

    fun validateZaloCode(zaloCode: String): Boolean {
        var validate = true
        if (TextUtils.isEmpty(zaloCode)) {
            showToast(R.string.sth_left_need_to_fill)
            validate = false
        }
        // The allowed range is 6 to 12 characters inclusive; an empty code fails both checks and
        // requests two toasts.
        if (zaloCode.length < 6 || zaloCode.length > 12) {
            validate = false
            showToast(R.string.sth_wrong_you_filled)
        }
        return validate
    }

    fun isIndonesia(context: Context): Boolean {
        // This is an exact string match, so a package name with any suffix matches no region and
        // both dispatchers return false.
        return (context.applicationInfo.packageName == "com.quamedex.zhw.abroad.indonesia")
    }

    fun isMalaysia(context: Context): Boolean {
        return (context.applicationInfo.packageName == "com.quamedex.zhw.abroad.malaysia")
    }

    fun isPhilippines(context: Context): Boolean {
        return (context.applicationInfo.packageName == "com.quamedex.zhw.abroad.philippines")
    }

    fun isThailand(context: Context): Boolean {
        return (context.applicationInfo.packageName == "com.quamedex.zhw.abroad.thailand")
    }

    fun isVietnam(context: Context): Boolean {
        return (context.applicationInfo.packageName == "com.quamedex.zhw.abroad.vietnam")
    }
}

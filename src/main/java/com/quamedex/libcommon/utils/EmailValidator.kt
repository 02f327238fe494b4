package com.quamedex.libcommon.utils

import android.util.Patterns

object EmailValidator {

    /** Whether [email] is an e-mail address (name@domain.tld); false when null or empty. */
    @JvmStatic
    fun isValid(email: CharSequence?): Boolean {
        return !email.isNullOrEmpty() && Patterns.EMAIL_ADDRESS.matcher(email).matches()
    }
}

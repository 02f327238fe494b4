package com.quamedex.libcommon.manager

import android.content.Intent
import androidx.activity.ComponentActivity
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInOptions
import com.google.android.gms.common.api.ApiException
import com.quamedex.libbase.context.DFContextPotion
import com.quamedex.libcommon.R

/**
 * Google sign-in: the account picker's result comes back as an id token for the backend.
 */
object GoogleLoginManager {

    /**
     * Registers for the sign-in result; call it while [activity] is being created. [callback] gets
     * type 1 and the account's id token, or type 0 and the failure's status and message (status
     * 12501 when the user backed out).
     */
    @JvmStatic
    fun register(activity: ComponentActivity, callback: (type: Int, value: String) -> Unit): ActivityResultLauncher<Intent> {
        return activity.registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            try {
                val account = GoogleSignIn.getSignedInAccountFromIntent(result.data).getResult(ApiException::class.java)
                val idToken = account?.idToken
                if (idToken.isNullOrEmpty()) {
                    callback(0, "no id token")
                } else {
                    callback(1, idToken)
                }
            } catch (e: ApiException) {
                callback(0, e.message ?: e.statusCode.toString())
            }
        }
    }

    /** Opens Google's account picker; the result reaches the callback given to [register]. */
    @JvmStatic
    fun launch(launcher: ActivityResultLauncher<Intent>) {
        val context = DFContextPotion.currentApplication
        val options = GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
            .requestIdToken(context.getString(R.string.default_web_client_id))
            .requestEmail()
            .build()
        launcher.launch(GoogleSignIn.getClient(context, options).signInIntent)
    }
}

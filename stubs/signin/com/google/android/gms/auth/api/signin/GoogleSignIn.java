// Plain stand-in for Google Sign-In, written for this build: a sign-in is answered with a locally made account and id token.
package com.google.android.gms.auth.api.signin;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.UUID;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * No Google page opens. Reading the result of the sign-in intent gives, by default, a new account
 * (id "stub-google-n", a random id token); a null result means the user backed out (12501). The
 * next answer can be turned into a cancel or an error with {@link #answerNextWith}.
 */
public final class GoogleSignIn {
    private static final String TAG = "GoogleSignIn";
    private static final AtomicInteger ACCOUNTS = new AtomicInteger();

    /** How the next sign-in result is read. */
    public enum Answer { SUCCESS, CANCEL, ERROR }

    private static volatile Answer nextAnswer = Answer.SUCCESS;
    private static volatile GoogleSignInAccount lastAccount;

    private GoogleSignIn() {
    }

    public static GoogleSignInClient getClient(Activity activity, GoogleSignInOptions options) {
        return new GoogleSignInClient(activity, options);
    }

    public static GoogleSignInClient getClient(Context context, GoogleSignInOptions options) {
        return new GoogleSignInClient(context, options);
    }

    /** Makes the next sign-in result read as a cancel or an error instead of success (once). */
    public static void answerNextWith(Answer answer) {
        nextAnswer = answer == null ? Answer.SUCCESS : answer;
    }

    public static Task<GoogleSignInAccount> getSignedInAccountFromIntent(Intent data) {
        Answer answer = data == null ? Answer.CANCEL : nextAnswer;
        nextAnswer = Answer.SUCCESS;
        Log.i(TAG, "sign-in result read, answering " + answer);
        switch (answer) {
            case CANCEL:
                return Tasks.forException(
                        new ApiException(GoogleSignInStatusCodes.SIGN_IN_CANCELLED, "sign-in cancelled"));
            case ERROR:
                return Tasks.forException(
                        new ApiException(GoogleSignInStatusCodes.SIGN_IN_FAILED, "stand-in: sign-in failed"));
            default:
                String id = "stub-google-" + ACCOUNTS.incrementAndGet();
                GoogleSignInAccount account = new GoogleSignInAccount(
                        id, UUID.randomUUID().toString().replace("-", ""), id + "@example.com", id);
                lastAccount = account;
                return Tasks.forResult(account);
        }
    }

    public static GoogleSignInAccount getLastSignedInAccount(Context context) {
        return lastAccount;
    }

    static void signOut() {
        lastAccount = null;
    }
}

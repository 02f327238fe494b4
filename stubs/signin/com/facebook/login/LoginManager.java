// Plain stand-in for Facebook Login, written for this build: a login is answered with a locally made account and token.
package com.facebook.login;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;

import java.util.Collection;
import java.util.UUID;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * No Facebook page opens. A login request is answered on the main thread through the callback
 * registered last: by default with success (user id "stub-facebook-n", a random token). The next
 * answer can be turned into a cancel or an error with {@link #answerNextWith}.
 */
public final class LoginManager {
    private static final String TAG = "FacebookLogin";
    private static final LoginManager INSTANCE = new LoginManager();
    private static final AtomicInteger ACCOUNTS = new AtomicInteger();

    /** How the next login request is answered. */
    public enum Answer { SUCCESS, CANCEL, ERROR }

    private final Handler main = new Handler(Looper.getMainLooper());
    private volatile FacebookCallback<LoginResult> callback;
    private volatile Answer nextAnswer = Answer.SUCCESS;

    private LoginManager() {
    }

    public static LoginManager getInstance() {
        return INSTANCE;
    }

    public void registerCallback(CallbackManager callbackManager, FacebookCallback<LoginResult> callback) {
        this.callback = callback;
    }

    /** Makes the next login request answer with a cancel or an error instead of success (once). */
    public void answerNextWith(Answer answer) {
        nextAnswer = answer == null ? Answer.SUCCESS : answer;
    }

    public void logInWithReadPermissions(Activity activity, Collection<String> permissions) {
        final FacebookCallback<LoginResult> target = callback;
        final Answer answer = nextAnswer;
        nextAnswer = Answer.SUCCESS;
        Log.i(TAG, "login requested, permissions " + permissions + ", answering " + answer);
        if (target == null) {
            return;
        }
        main.post(() -> {
            switch (answer) {
                case CANCEL:
                    target.onCancel();
                    break;
                case ERROR:
                    target.onError(new FacebookException("stand-in: Facebook login failed"));
                    break;
                default:
                    AccessToken token = new AccessToken(
                            UUID.randomUUID().toString().replace("-", ""),
                            "stub-facebook-" + ACCOUNTS.incrementAndGet());
                    target.onSuccess(new LoginResult(token));
            }
        });
    }

    public void logOut() {
        Log.i(TAG, "logged out");
    }
}

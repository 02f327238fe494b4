// Plain stand-in for the TikTok open SDK, written for this build: authorization answered with a locally made code.
package tiktokapi;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;

import java.util.UUID;
import java.util.concurrent.atomic.AtomicInteger;

import auth.AuthResponse;
import handler.EventHandler;
import model.BaseResponse;
import tiktokauth.TikTokAuthRequest;

/**
 * No TikTok app is needed: the stand-in plays its part. {@link #authorize} starts the request's
 * target activity with the answer in the intent (by default a code "stub-tiktok-n-..."), and
 * {@link #handleIntent} in that activity reads it back and calls onResp. The next answer can be
 * turned into a cancel or an error with {@link #answerNextWith}.
 */
public final class TikTokOpenApi {
    private static final String TAG = "TikTokOpenApi";
    private static final String EXTRA_MARK = "stub.tiktok.answer";
    private static final String EXTRA_ERR_CODE = "stub.tiktok.errCode";
    private static final String EXTRA_ERR_STR = "stub.tiktok.errStr";
    private static final String EXTRA_AUTH_CODE = "stub.tiktok.authCode";
    private static final String EXTRA_STATE = "stub.tiktok.state";
    private static final AtomicInteger CODES = new AtomicInteger();

    /** How the next authorization is answered. */
    public enum Answer { SUCCESS, CANCEL, ERROR }

    private static volatile Answer nextAnswer = Answer.SUCCESS;

    private final Activity activity;

    public TikTokOpenApi(Activity activity) {
        this.activity = activity;
    }

    /** Makes the next authorization answer with a cancel or an error instead of success (once). */
    public static void answerNextWith(Answer answer) {
        nextAnswer = answer == null ? Answer.SUCCESS : answer;
    }

    /** The stand-in takes the place of the TikTok app, so it is always there. */
    public boolean isAppInstalled() {
        return true;
    }

    public boolean authorize(TikTokAuthRequest request) {
        if (request == null || request.getTargetActivity() == null) {
            return false;
        }
        Answer answer = nextAnswer;
        nextAnswer = Answer.SUCCESS;
        Intent intent = new Intent();
        intent.setClassName(activity.getPackageName(), request.getTargetActivity());
        intent.putExtra(EXTRA_MARK, true);
        intent.putExtra(EXTRA_STATE, request.getState());
        switch (answer) {
            case CANCEL:
                intent.putExtra(EXTRA_ERR_CODE, BaseResponse.ERR_CANCEL);
                intent.putExtra(EXTRA_ERR_STR, "cancelled");
                break;
            case ERROR:
                intent.putExtra(EXTRA_ERR_CODE, -1);
                intent.putExtra(EXTRA_ERR_STR, "stand-in: authorization failed");
                break;
            default:
                intent.putExtra(EXTRA_ERR_CODE, BaseResponse.ERR_OK);
                intent.putExtra(EXTRA_AUTH_CODE, "stub-tiktok-" + CODES.incrementAndGet() + "-"
                        + UUID.randomUUID().toString().replace("-", ""));
        }
        Log.i(TAG, "authorize scope " + request.getScope() + ", answering " + answer);
        activity.startActivity(intent);
        return true;
    }

    /** Reads an answer made by {@link #authorize}; any other intent goes to onErrorIntent. */
    public boolean handleIntent(Intent intent, EventHandler handler) {
        if (intent == null || !intent.getBooleanExtra(EXTRA_MARK, false)) {
            handler.onErrorIntent(intent);
            return false;
        }
        handler.onResp(new AuthResponse(
                intent.getIntExtra(EXTRA_ERR_CODE, -1),
                intent.getStringExtra(EXTRA_ERR_STR),
                intent.getStringExtra(EXTRA_AUTH_CODE),
                intent.getStringExtra(EXTRA_STATE)));
        return true;
    }
}

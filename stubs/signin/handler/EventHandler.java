// Plain stand-in for the TikTok open SDK, written for this build: receives what the SDK hands back.
package handler;

import android.content.Intent;

import model.BaseRequest;
import model.BaseResponse;

public interface EventHandler {
    void onReq(BaseRequest req);

    void onResp(BaseResponse resp);

    void onErrorIntent(Intent intent);
}

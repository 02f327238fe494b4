// Plain stand-in for the TikTok open SDK, written for this build: an authorization request.
package tiktokauth;

import model.BaseRequest;

public final class TikTokAuthRequest extends BaseRequest {
    private String targetActivity;
    private String scope;
    private String state;

    /** The full class name of the activity that receives the answer. */
    public String getTargetActivity() {
        return targetActivity;
    }

    public void setTargetActivity(String targetActivity) {
        this.targetActivity = targetActivity;
    }

    public String getScope() {
        return scope;
    }

    public void setScope(String scope) {
        this.scope = scope;
    }

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }
}

// Plain stand-in for the TikTok open SDK, written for this build: the answer to an authorization request.
package auth;

import model.BaseResponse;

public final class AuthResponse extends BaseResponse {
    private final String authCode;
    private final String state;

    public AuthResponse(int errCode, String errStr, String authCode, String state) {
        super(errCode, errStr);
        this.authCode = authCode;
        this.state = state;
    }

    /** The authorization code the app's backend trades for a token; null unless successful. */
    public String getAuthCode() {
        return authCode;
    }

    public String getState() {
        return state;
    }
}

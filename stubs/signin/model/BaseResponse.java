// Plain stand-in for the TikTok open SDK, written for this build: the answer to a request (0 = success, -2 = cancelled).
package model;

public abstract class BaseResponse {
    public static final int ERR_OK = 0;
    public static final int ERR_CANCEL = -2;

    private final int errCode;
    private final String errStr;

    protected BaseResponse(int errCode, String errStr) {
        this.errCode = errCode;
        this.errStr = errStr;
    }

    public int getErrCode() {
        return errCode;
    }

    public String getErrStr() {
        return errStr;
    }

    public boolean isSuccess() {
        return errCode == ERR_OK;
    }

    public boolean isCancelled() {
        return errCode == ERR_CANCEL;
    }
}

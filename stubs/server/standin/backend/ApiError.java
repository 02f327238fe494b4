/*
 * Backend stand-in for this build (stubs/server): an error answer, sent as
 * {"errcode": code, "message": message, "status": 0, "data": null}.
 */
package standin.backend;

public final class ApiError extends RuntimeException {

    /** No token sent where the endpoint needs a logged-in user. */
    public static final int NOT_LOGGED_IN = 1000;
    /** The token is unknown or expired. */
    public static final int TOKEN_EXPIRED = 1002;
    /** The user has logged in again since, which replaced this token. */
    public static final int TOKEN_REPLACED = 1004;
    public static final int BAD_REQUEST = 400;
    public static final int NOT_FOUND = 404;

    public final int errcode;

    public ApiError(int errcode, String message) {
        super(message);
        this.errcode = errcode;
    }
}

// Plain stand-in of the sandbox engine's (app.dravarix) copy callback, written for this build.
package app.dravarix;

public interface HomeCopyFileCallBack {
    void OnCopySuccessBack();

    /** msg is shown to the user; code tells the failure apart (e.g. 10501 to 10506). */
    void OnCopyFailureBack(String msg, int code);
}

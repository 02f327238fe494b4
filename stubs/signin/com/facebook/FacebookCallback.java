// Plain stand-in for the Facebook SDK, written for this build: how a login or share answers its caller.
package com.facebook;

public interface FacebookCallback<RESULT> {
    void onSuccess(RESULT result);

    void onCancel();

    void onError(FacebookException error);
}

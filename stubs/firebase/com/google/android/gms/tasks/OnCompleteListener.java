// Plain stand-in for Google Play services Tasks, written for this build: the listener a completed task calls.
package com.google.android.gms.tasks;

public interface OnCompleteListener<TResult> {
    void onComplete(Task<TResult> task);
}

// Plain stand-in for Google Play services Tasks, written for this build: every task is already complete.
package com.google.android.gms.tasks;

/** A finished piece of work: it holds a result or the exception it failed with. */
public abstract class Task<TResult> {

    public abstract boolean isComplete();

    public abstract boolean isSuccessful();

    public abstract boolean isCanceled();

    /** The result; throws if the task failed. */
    public abstract TResult getResult();

    /** The result, or the failure itself when it is of the given type. */
    public abstract <X extends Throwable> TResult getResult(Class<X> exceptionType) throws X;

    /** The failure, or null when the task succeeded. */
    public abstract Exception getException();

    /** Runs the listener at once, since the task is already complete. */
    public abstract Task<TResult> addOnCompleteListener(OnCompleteListener<TResult> listener);
}

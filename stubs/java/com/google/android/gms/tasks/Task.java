package com.google.android.gms.tasks;

/**
 * Stand-in for Google Play services' Task (not served here): a task that has already completed.
 */
public class Task<TResult> {
    private final boolean successful;

    public Task(boolean successful) {
        this.successful = successful;
    }

    public boolean isSuccessful() {
        return successful;
    }

    /** adds a completion listener, called at once since the task is complete */
    public Task<TResult> a(OnCompleteListener<TResult> listener) {
        listener.onComplete(this);
        return this;
    }
}

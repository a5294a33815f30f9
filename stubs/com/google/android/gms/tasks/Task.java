// Stand-in for Play services' Task (com.google.android.gms.tasks.Task), already complete when returned.
package com.google.android.gms.tasks;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

public class Task {
    private final boolean successful;

    public Task(boolean successful) {
        this.successful = successful;
    }

    public boolean isSuccessful() {
        return successful;
    }

    /** addOnCompleteListener(Activity, listener): the listener runs on the main thread. */
    public Task addOnCompleteListener(Activity activity, OnCompleteListener listener) {
        // Ignores the activity; Play services removes the listener at its onStop.
        new Handler(Looper.getMainLooper()).post(() -> listener.onComplete(this));
        return this;
    }

    public interface OnCompleteListener {
        void onComplete(Task task);
    }
}

// Stand-in for Firebase Analytics (com.google.firebase.analytics.FirebaseAnalytics): events go to logcat.
package com.google.firebase.analytics;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;

public class FirebaseAnalytics {
    private static FirebaseAnalytics instance;
    /** the measurement client */
    public final Client measurementClient = new Client();

    public static synchronized FirebaseAnalytics getInstance(Context context) {
        if (instance == null) {
            instance = new FirebaseAnalytics();
        }
        return instance;
    }

    public static class Client {
        /** logEvent body: (origin, name, params, ..., timestamp). */
        public void logEventInternal(String origin, String name, Bundle params, boolean b1, boolean b2, Long timestamp) {
            Log.i("FA", "Logging event: " + name + ", params: " + params);
        }
    }
}

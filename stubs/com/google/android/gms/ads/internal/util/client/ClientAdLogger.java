// Stand-in for the Mobile Ads client logger (com.google.android.gms.ads.internal.util.client).
package com.google.android.gms.ads.internal.util.client;

import android.util.Log;

public class ClientAdLogger {
    public static void logRemoteCallError(String message, Throwable t) {
        Log.e("Ads", message, t);
    }

    public static void logWarning(String message) {
        Log.w("Ads", message);
    }

    public static void logWarning(String message, Throwable t) {
        Log.w("Ads", message, t);
    }

    public static void logError(String message, Throwable t) {
        Log.e("Ads", message, t);
    }
}

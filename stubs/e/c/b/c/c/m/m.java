// Stand-in for the Mobile Ads client logger (com.google.android.gms.ads.internal.util.client).
package e.c.b.c.c.m;

import android.util.Log;

public class m {
    public static void x3(String message, Throwable t) {
        Log.e("Ads", message, t);
    }

    public static void D3(String message) {
        Log.w("Ads", message);
    }

    public static void q3(String message, Throwable t) {
        Log.w("Ads", message, t);
    }

    public static void k3(String message, Throwable t) {
        Log.e("Ads", message, t);
    }
}

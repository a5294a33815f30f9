// Stand-in for Google Mobile Ads' MobileAds (com.google.android.gms.ads.MobileAds), with Preconditions.checkNotNull.
package e.c.b.c.a;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import e.c.b.c.a.b0.b_2;
import e.c.b.c.a.b0.c_2;
import e.c.b.c.f.a.li;

public class q {
    /** initialize(Context, OnInitializationCompleteListener): nothing to reach, so it completes at once. */
    public static void q(Context context, c_2 listener) {
        new Handler(Looper.getMainLooper()).post(() -> listener.a(new b_2() { }));
    }

    /** getRewardedVideoAdInstance(Context). */
    public static li o(Context context) {
        return new li();
    }

    /** checkNotNull(value, message). */
    public static <T> T j(T value, Object message) {
        if (value == null) {
            throw new NullPointerException(String.valueOf(message));
        }
        return value;
    }
}

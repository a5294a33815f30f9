// Stand-in for AppOpenAd (com.google.android.gms.ads.appopen.AppOpenAd).
package e.c.b.c.a.w;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import e.c.b.c.a.f_2;

public abstract class a {
    /** load(Context, adUnitId, AdRequest, orientation, callback): succeeds with a blank ad. */
    public static void load(Context context, String adUnitId, f_2 request, int orientation, a_2 loadCallback) {
        new Handler(Looper.getMainLooper()).post(() -> loadCallback.b(new a() { }));
    }

    /** show(Activity): the blank ad is shown and dismissed. */
    public void show(Activity activity) {
    }

    public abstract static class a_2 {
        /** onAdFailedToLoad */
        public void a(e.c.b.c.a.o error) {
        }

        /** onAdLoaded */
        public void b(Object ad) {
        }
    }
}

// Stand-in for the Mobile Ads interstitial implementation (com.google.android.gms.internal.ads) and its ad manager.
package e.c.b.c.f.a;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.RemoteException;

import e.c.b.c.d.b_2;

public class s8 extends e.c.b.c.a.d0.a {
    public final Context a;
    /** the ad manager this ad talks to (the ad itself here) */
    public final s8 b = this;
    private ul2 fullScreenCallback;

    public s8(Context context, String adUnitId) {
        this.a = context;
    }

    /** loadAd(request, callback): the load succeeds with this blank ad. */
    public void O3(eo2 request, pk2<?> callback) throws RemoteException {
        new Handler(Looper.getMainLooper()).post(callback::loaded);
    }

    /** setFullScreenContentCallback. */
    public void r8(ul2 callback) throws RemoteException {
        fullScreenCallback = callback;
    }

    /** show(activity): the blank ad is shown, then dismissed. */
    public void t0(b_2<?> activity) throws RemoteException {
        if (fullScreenCallback != null) {
            fullScreenCallback.a.c();
            fullScreenCallback.a.a();
        }
    }
}

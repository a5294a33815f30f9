// Stand-in for the Mobile Ads native ad-loader builder and ad loader (com.google.android.gms.internal.ads).
package e.c.b.c.f.a;

import android.os.Handler;
import android.os.Looper;
import android.os.RemoteException;

public class fm2 {
    private v5 listener;

    /** forUnifiedNativeAd(listener). */
    public void u8(v5 listener) throws RemoteException {
        this.listener = listener;
    }

    /** build(): the loader. */
    public fm2 z2() throws RemoteException {
        return this;
    }

    /** loadAd(request): the load succeeds with a blank native ad. */
    public void p2(eo2 request) throws RemoteException {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (listener != null) {
                listener.a.onUnifiedNativeAdLoaded(new m5());
            }
        });
    }
}

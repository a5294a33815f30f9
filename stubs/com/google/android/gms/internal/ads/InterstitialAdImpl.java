// Stand-in for the Mobile Ads interstitial implementation (com.google.android.gms.internal.ads) and its ad manager.
package com.google.android.gms.internal.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.RemoteException;

import com.google.android.gms.dynamic.ObjectWrapper;
import com.google.android.gms.ads.interstitial.InterstitialAd;

public class InterstitialAdImpl extends InterstitialAd {
    public final Context adContext;
    /** the ad manager this ad talks to (the ad itself here) */
    public final InterstitialAdImpl adManager = this;
    private FullScreenContentCallbackWrapper fullScreenCallback;

    public InterstitialAdImpl(Context context, String adUnitId) {
        this.adContext = context;
    }

    /** loadAd(request, callback): the load succeeds with this blank ad. */
    public void loadAd(InternalAdRequest request, AdLoadCallbackWrapper<?> callback) throws RemoteException {
        new Handler(Looper.getMainLooper()).post(callback::loaded);
    }

    public void setFullScreenContentCallback(FullScreenContentCallbackWrapper callback) throws RemoteException {
        fullScreenCallback = callback;
    }

    /** show(activity): the blank ad is shown, then dismissed. */
    public void show(ObjectWrapper<?> activity) throws RemoteException {
        if (fullScreenCallback != null) {
            fullScreenCallback.fullScreenContentCallback.onAdShowedFullScreenContent();
            fullScreenCallback.fullScreenContentCallback.onAdDismissedFullScreenContent();
        }
    }
}

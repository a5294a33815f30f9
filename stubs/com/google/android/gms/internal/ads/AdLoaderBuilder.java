// Stand-in for the Mobile Ads native ad-loader builder and ad loader (com.google.android.gms.internal.ads).
package com.google.android.gms.internal.ads;

import android.os.Handler;
import android.os.Looper;
import android.os.RemoteException;

public class AdLoaderBuilder {
    private UnifiedNativeAdLoadedListenerWrapper listener;

    public void forUnifiedNativeAd(UnifiedNativeAdLoadedListenerWrapper listener) throws RemoteException {
        this.listener = listener;
    }

    /** build(): the loader. */
    public AdLoaderBuilder build() throws RemoteException {
        return this;
    }

    /** loadAd(request): the load succeeds with a blank native ad. */
    public void loadAd(InternalAdRequest request) throws RemoteException {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (listener != null) {
                listener.nativeAdLoadedListener.onUnifiedNativeAdLoaded(new UnifiedNativeAdImpl());
            }
        });
    }
}

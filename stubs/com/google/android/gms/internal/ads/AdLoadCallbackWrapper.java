// Stand-in for the Mobile Ads load-callback forwarder (com.google.android.gms.internal.ads).
package com.google.android.gms.internal.ads;

import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

public class AdLoadCallbackWrapper<T> {
    private final InterstitialAdLoadCallback callback;
    private final T ad;

    public AdLoadCallbackWrapper(InterstitialAdLoadCallback callback, T ad) {
        this.callback = callback;
        this.ad = ad;
    }

    void loaded() {
        callback.onAdLoaded(ad);
    }
}

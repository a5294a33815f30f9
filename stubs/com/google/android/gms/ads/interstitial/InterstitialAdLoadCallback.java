// Stand-in for InterstitialAdLoadCallback (com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback).
package com.google.android.gms.ads.interstitial;

import com.google.android.gms.ads.LoadAdError;

public abstract class InterstitialAdLoadCallback {
    public void onAdFailedToLoad(LoadAdError error) {
    }

    /**
     * Takes Object, whereas the SDK passes an InterstitialAd.
     */
    public void onAdLoaded(Object ad) {
    }
}

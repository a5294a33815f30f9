// Stand-in for InterstitialAdLoadCallback (com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback).
package com.google.android.gms.ads.interstitial;

import com.google.android.gms.ads.LoadAdError;

public abstract class InterstitialAdLoadCallback {
    /** onAdFailedToLoad */
    public void onAdFailedToLoad(LoadAdError error) {
    }

    /** onAdLoaded */
    public void onAdLoaded(Object ad) {
    }
}

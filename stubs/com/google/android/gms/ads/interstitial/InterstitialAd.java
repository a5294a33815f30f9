// Stand-in for InterstitialAd (com.google.android.gms.ads.interstitial.InterstitialAd).
package com.google.android.gms.ads.interstitial;

public abstract class InterstitialAd {
}

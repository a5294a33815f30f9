// Stand-in for UnifiedNativeAd (com.google.android.gms.ads.formats.UnifiedNativeAd).
package com.google.android.gms.ads.formats;

public abstract class UnifiedNativeAd {
    public interface OnUnifiedNativeAdLoadedListener {
        void onUnifiedNativeAdLoaded(UnifiedNativeAd ad);
    }
}

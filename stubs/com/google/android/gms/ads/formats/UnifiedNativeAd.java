// Stand-in for UnifiedNativeAd (com.google.android.gms.ads.formats.UnifiedNativeAd).
package com.google.android.gms.ads.formats;

public abstract class UnifiedNativeAd {
    /** OnUnifiedNativeAdLoadedListener */
    public interface OnUnifiedNativeAdLoadedListener {
        void onUnifiedNativeAdLoaded(UnifiedNativeAd ad);
    }
}

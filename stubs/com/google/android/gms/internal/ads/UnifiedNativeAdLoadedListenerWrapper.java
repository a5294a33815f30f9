// Stand-in for the Mobile Ads native-ad listener wrapper (com.google.android.gms.internal.ads).
package com.google.android.gms.internal.ads;

import com.google.android.gms.ads.formats.UnifiedNativeAd;

public class UnifiedNativeAdLoadedListenerWrapper {
    public final UnifiedNativeAd.OnUnifiedNativeAdLoadedListener nativeAdLoadedListener;

    public UnifiedNativeAdLoadedListenerWrapper(UnifiedNativeAd.OnUnifiedNativeAdLoadedListener listener) {
        this.nativeAdLoadedListener = listener;
    }
}

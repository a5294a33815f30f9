// Stand-in for the Mobile Ads UnifiedNativeAd implementation (com.google.android.gms.internal.ads): a blank ad.
package com.google.android.gms.internal.ads;

import com.google.android.gms.ads.formats.UnifiedNativeAd;

public class UnifiedNativeAdImpl extends UnifiedNativeAd {
    /** the ad's engine (the ad itself here) */
    public final UnifiedNativeAdImpl nativeAdDelegate = this;

    public void destroy() {
    }
}

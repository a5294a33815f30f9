// Stand-in for UnifiedNativeAd (com.google.android.gms.ads.formats.UnifiedNativeAd).
package e.c.b.c.a.y;

public abstract class k_2 {
    /** OnUnifiedNativeAdLoadedListener */
    public interface a {
        void onUnifiedNativeAdLoaded(k_2 ad);
    }
}

// Stand-in for the Mobile Ads UnifiedNativeAd implementation (com.google.android.gms.internal.ads): a blank ad.
package e.c.b.c.f.a;

import e.c.b.c.a.y.k_2;

public class m5 extends k_2 {
    /** the ad's engine (the ad itself here) */
    public final m5 a = this;

    public void destroy() {
    }
}

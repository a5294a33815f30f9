// Stand-in for InterstitialAdLoadCallback (com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback).
package e.c.b.c.a.d0;

import e.c.b.c.a.o;

public abstract class b_2 {
    /** onAdFailedToLoad */
    public void a(o error) {
    }

    /** onAdLoaded */
    public void b(Object ad) {
    }
}

// Stand-in for InterstitialAd (com.google.android.gms.ads.interstitial.InterstitialAd).
package e.c.b.c.a.d0;

public abstract class a {
}

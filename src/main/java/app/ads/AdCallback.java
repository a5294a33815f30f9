package app.ads;

import android.util.Log;

import e.c.b.c.a.m;

/**
 * Reacts to interstitial show events. Only the "shown" event has an effect beyond logging.
 */
public class AdCallback extends m {
    public final InterstitialAdManager.LoadCallback owner;

    public AdCallback(InterstitialAdManager.LoadCallback loadCallback) {
        owner = loadCallback;
    }

    @Override
    public void a() {
        Log.d("AdsManager", "The ad was dismissed.");
    }

    @Override
    public void b(e.c.b.c.a.a adError) {
        Log.d("AdsManager", "The ad failed to show.");
    }

    @Override
    public void c() {
        // The shown ad cannot be reused, so it is dropped and the next one starts loading straight
        // away.
        owner.outer.interstitialAd = null;
        owner.outer.loadAd();
        Log.d("AdsManager", "The ad was shown.");
    }
}

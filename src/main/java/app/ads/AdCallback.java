/*
 * Reacts to full-screen events of a loaded interstitial. Dismissal and show failure are only
 * logged, while a successful show clears the manager's held ad and starts loading the next one.
 */
package app.ads;

import android.util.Log;

import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.AdError;

public class AdCallback extends FullScreenContentCallback {
    public final InterstitialAdManager.LoadCallback owner;

    public AdCallback(InterstitialAdManager.LoadCallback loadCallback) {
        owner = loadCallback;
    }

    @Override
    public void onAdDismissedFullScreenContent() {
        Log.d("AdsManager", "The ad was dismissed.");
    }

    @Override
    public void onAdFailedToShowFullScreenContent(AdError adError) {
        Log.d("AdsManager", "The ad failed to show.");
    }

    @Override
    public void onAdShowedFullScreenContent() {
        // The field is cleared before loadAd so the ad already shown is not offered again while
        // the next load is pending.
        owner.outer.interstitialAd = null;
        owner.outer.loadAd();
        Log.d("AdsManager", "The ad was shown.");
    }
}

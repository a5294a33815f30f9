// Stand-in for the Mobile Ads RewardedVideoAd implementation (com.google.android.gms.internal.ads).
package com.google.android.gms.internal.ads;

import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.reward.RewardedVideoAdListener;
import com.google.android.gms.ads.reward.RewardItem;

public class RewardedVideoAdImpl {
    private RewardedVideoAdListener listener;
    private boolean loaded;
    private boolean showing;

    public void setRewardedVideoAdListener(RewardedVideoAdListener listener) {
        this.listener = listener;
    }

    public boolean isLoaded() {
        return loaded;
    }

    /** show: the loaded video starts playing; the reward waits for grantReward. */
    public void show() {
        if (loaded) {
            loaded = false;
            showing = true;
        }
    }

    /** destroy(Context): drops the ad. */
    public void destroy(android.content.Context context) {
        loaded = false;
        showing = false;
    }

    public void pause(android.content.Context context) {
    }

    public void resume(android.content.Context context) {
    }

    /** loadAd(adUnitId, request): the load succeeds and onRewardedVideoAdLoaded follows on the main thread. */
    public void loadAd(String adUnitId, AdRequest request) {
        // Every load succeeds here, with no network request; the SDK can fail and call
        // onRewardedVideoAdFailedToLoad.
        new Handler(Looper.getMainLooper()).post(() -> {
            loaded = true;
            if (listener != null) {
                listener.onRewardedVideoAdLoaded();
            }
        });
    }

    /** Test hook: the user watched the showing video to its end, so the listener gets onRewarded. */
    public void grantReward(int amount) {
        if (!showing) {
            throw new IllegalStateException("No rewarded video is showing");
        }
        showing = false;
        if (listener != null) {
            listener.onRewarded(new RewardItem(amount));
        }
    }
}

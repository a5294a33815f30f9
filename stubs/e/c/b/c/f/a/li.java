// Stand-in for the Mobile Ads RewardedVideoAd implementation (com.google.android.gms.internal.ads).
package e.c.b.c.f.a;

import android.os.Handler;
import android.os.Looper;

import e.c.b.c.a.f_2;
import e.c.b.c.a.i0.b_2;

public class li {
    private b_2 listener;
    private boolean loaded;
    private boolean showing;

    /** setRewardedVideoAdListener */
    public void f(b_2 listener) {
        this.listener = listener;
    }

    /** isLoaded */
    public boolean b() {
        return loaded;
    }

    /** show: the loaded video starts playing; the reward waits for grantReward. */
    public void g() {
        if (loaded) {
            loaded = false;
            showing = true;
        }
    }

    /** destroy(Context): drops the ad. */
    public void a(android.content.Context context) {
        loaded = false;
        showing = false;
    }

    /** pause(Context) */
    public void d(android.content.Context context) {
    }

    /** resume(Context) */
    public void e(android.content.Context context) {
    }

    /** loadAd(adUnitId, request): the load succeeds and onRewardedVideoAdLoaded follows on the main thread. */
    public void c(String adUnitId, f_2 request) {
        new Handler(Looper.getMainLooper()).post(() -> {
            loaded = true;
            if (listener != null) {
                listener.T0();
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
            listener.U0(new ei(amount));
        }
    }
}

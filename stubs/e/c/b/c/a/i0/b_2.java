// Stand-in for RewardedVideoAdListener (com.google.android.gms.ads.reward.RewardedVideoAdListener).
package e.c.b.c.a.i0;

import e.c.b.c.f.a.ei;

public interface b_2 {
    /** onRewardedVideoAdLoaded */
    void T0();

    /** onRewarded */
    void U0(ei reward);

    /** onRewardedVideoAdFailedToLoad */
    void C0(int errorCode);

    void I0();

    void J0();

    void K();

    void K0();

    void M();
}

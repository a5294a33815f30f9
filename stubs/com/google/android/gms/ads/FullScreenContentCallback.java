// Stand-in for FullScreenContentCallback (com.google.android.gms.ads.FullScreenContentCallback).
package com.google.android.gms.ads;

import com.google.android.gms.ads.AdError;

public abstract class FullScreenContentCallback {
    /** onAdDismissedFullScreenContent */
    public void onAdDismissedFullScreenContent() {
    }

    /** onAdFailedToShowFullScreenContent */
    public void onAdFailedToShowFullScreenContent(AdError error) {
    }

    /** onAdShowedFullScreenContent */
    public void onAdShowedFullScreenContent() {
    }
}

// Stand-in for the Mobile Ads full-screen callback wrapper (com.google.android.gms.internal.ads).
package com.google.android.gms.internal.ads;

import com.google.android.gms.ads.FullScreenContentCallback;

public class FullScreenContentCallbackWrapper {
    public final FullScreenContentCallback fullScreenContentCallback;

    public FullScreenContentCallbackWrapper(FullScreenContentCallback callback) {
        this.fullScreenContentCallback = callback;
    }
}

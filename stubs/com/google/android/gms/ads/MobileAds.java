// Stand-in for Google Mobile Ads' MobileAds (com.google.android.gms.ads.MobileAds), with Preconditions.checkNotNull.
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.google.android.gms.internal.ads.RewardedVideoAdImpl;

public class MobileAds {
    /** initialize(Context, OnInitializationCompleteListener): nothing to reach, so it completes at once. */
    public static void initialize(Context context, OnInitializationCompleteListener listener) {
        new Handler(Looper.getMainLooper()).post(() -> listener.onInitializationComplete(new InitializationStatus() { }));
    }

    public static RewardedVideoAdImpl getRewardedVideoAdInstance(Context context) {
        return new RewardedVideoAdImpl();
    }

    public static <T> T checkNotNull(T value, Object message) {
        if (value == null) {
            throw new NullPointerException(String.valueOf(message));
        }
        return value;
    }
}

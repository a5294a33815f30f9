// Stand-in for the Mobile Ads AdLoader-builder factory (com.google.android.gms.internal.ads).
package com.google.android.gms.internal.ads;

import android.content.Context;

public class AdLoaderBuilderCreator {
    public AdLoaderBuilderCreator(ClientApiBroker clientFactory, Context context, String adUnitId, AdapterCreator adapterCreator) {
    }

    /** Creates the ad-loader builder. */
    public AdLoaderBuilder createAdLoaderBuilder(Context context, boolean remote) {
        return new AdLoaderBuilder();
    }
}

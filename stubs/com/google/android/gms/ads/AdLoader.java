// Stand-in for AdLoader (com.google.android.gms.ads.AdLoader).
package com.google.android.gms.ads;

import android.content.Context;

import com.google.android.gms.internal.ads.AdLoaderBuilder;

public class AdLoader {
    public final Context adLoaderContext;
    /** the internal loader */
    public final AdLoaderBuilder internalAdLoader;

    public AdLoader(Context context, AdLoaderBuilder loader) {
        this.adLoaderContext = context;
        this.internalAdLoader = loader;
    }
}

// Stand-in for the Mobile Ads request-parcel factory (com.google.android.gms.internal.ads).
package com.google.android.gms.internal.ads;

import android.content.Context;

public class AdRequestParcelFactory {
    /** Builds the request parcel for a context: here the request itself. */
    public static InternalAdRequest createAdRequestParcel(Context context, InternalAdRequest request) {
        return request;
    }
}

// Stand-in for the Mobile Ads internal ad request (com.google.android.gms.internal.ads).
package com.google.android.gms.internal.ads;

public class InternalAdRequest {
    public InternalAdRequest(InternalAdRequestBuilder builder) {
    }
}

// Stand-in for the Mobile Ads internal ad request builder (com.google.android.gms.internal.ads).
package com.google.android.gms.internal.ads;

import java.util.Collection;
import java.util.HashSet;

public class InternalAdRequestBuilder {
    /** test device ids */
    public final Collection<String> testDevices = new HashSet<>();
}

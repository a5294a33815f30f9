// Stand-in for the Mobile Ads request-parcel factory (com.google.android.gms.internal.ads).
package e.c.b.c.f.a;

import android.content.Context;

public class tk2 {
    /** Builds the request parcel for a context: here the request itself. */
    public static eo2 a(Context context, eo2 request) {
        return request;
    }
}

// Stand-in for the Mobile Ads AdLoader-builder factory (com.google.android.gms.internal.ads).
package e.c.b.c.f.a;

import android.content.Context;

public class ol2 {
    public ol2(fl2 clientFactory, Context context, String adUnitId, hb adapterCreator) {
    }

    /** Creates the ad-loader builder. */
    public fm2 b(Context context, boolean remote) {
        return new fm2();
    }
}

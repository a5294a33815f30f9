// Stand-in for the Mobile Ads native-ad listener wrapper (com.google.android.gms.internal.ads).
package e.c.b.c.f.a;

import e.c.b.c.a.y.k_2;

public class v5 {
    public final k_2.a a;

    public v5(k_2.a listener) {
        this.a = listener;
    }
}

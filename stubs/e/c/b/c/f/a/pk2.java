// Stand-in for the Mobile Ads load-callback forwarder (com.google.android.gms.internal.ads).
package e.c.b.c.f.a;

import e.c.b.c.a.d0.b_2;

public class pk2<T> {
    private final b_2 callback;
    private final T ad;

    public pk2(b_2 callback, T ad) {
        this.callback = callback;
        this.ad = ad;
    }

    void loaded() {
        callback.b(ad);
    }
}

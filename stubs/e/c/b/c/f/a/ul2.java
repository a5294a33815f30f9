// Stand-in for the Mobile Ads full-screen callback wrapper (com.google.android.gms.internal.ads).
package e.c.b.c.f.a;

import e.c.b.c.a.m;

public class ul2 {
    public final m a;

    public ul2(m callback) {
        this.a = callback;
    }
}

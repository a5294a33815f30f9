// Stand-in for the Mobile Ads internal ad request (com.google.android.gms.internal.ads).
package e.c.b.c.f.a;

public class eo2 {
    public eo2(ho2 builder) {
    }
}

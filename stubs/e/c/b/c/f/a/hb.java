// Stand-in for the Mobile Ads adapter creator (com.google.android.gms.internal.ads).
package e.c.b.c.f.a;

public class hb {
}

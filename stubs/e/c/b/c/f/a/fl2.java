// Stand-in for the Mobile Ads client factory (com.google.android.gms.internal.ads).
package e.c.b.c.f.a;

public class fl2 {
}

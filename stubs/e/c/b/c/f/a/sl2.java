// Stand-in for the Mobile Ads client singleton (com.google.android.gms.internal.ads).
package e.c.b.c.f.a;

public class sl2 {
    public static final sl2 j = new sl2();
    /** the client factory */
    public final fl2 b = new fl2();
}

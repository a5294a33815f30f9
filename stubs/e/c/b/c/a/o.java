// Stand-in for LoadAdError (com.google.android.gms.ads.LoadAdError).
package e.c.b.c.a;

public class o extends a {
}

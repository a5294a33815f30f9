// Stand-in for AdError (com.google.android.gms.ads.AdError).
package e.c.b.c.a;

public class a {
    /** message */
    public String b;
}

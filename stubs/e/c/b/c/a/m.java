// Stand-in for FullScreenContentCallback (com.google.android.gms.ads.FullScreenContentCallback).
package e.c.b.c.a;

public abstract class m {
    /** onAdDismissedFullScreenContent */
    public void a() {
    }

    /** onAdFailedToShowFullScreenContent */
    public void b(e.c.b.c.a.a error) {
    }

    /** onAdShowedFullScreenContent */
    public void c() {
    }
}

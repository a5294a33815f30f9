// Stand-in for OnInitializationCompleteListener (com.google.android.gms.ads.initialization).
package e.c.b.c.a.b0;

public interface c_2 {
    void a(b_2 status);
}

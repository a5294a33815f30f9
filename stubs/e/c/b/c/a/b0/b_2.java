// Stand-in for InitializationStatus (com.google.android.gms.ads.initialization.InitializationStatus).
package e.c.b.c.a.b0;

public interface b_2 {
}

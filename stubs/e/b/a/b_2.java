// Stand-in for Glide's entry point (com.bumptech.glide.Glide).
package e.b.a;

import android.content.Context;

public class b_2 {
    /** Glide.with(Context). */
    public static h_2 f(Context context) {
        return new h_2(context);
    }

    /** Glide.getRetriever(Context). */
    public static e.b.a.m.l d(Context context) {
        return new e.b.a.m.l();
    }

    /** Glide.get(Context). */
    public static b_2 c(Context context) {
        return new b_2();
    }

    /** clearMemory(): this stand-in keeps no memory cache. */
    public void b() {
    }
}

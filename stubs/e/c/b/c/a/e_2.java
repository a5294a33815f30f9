// Stand-in for AdLoader (com.google.android.gms.ads.AdLoader).
package e.c.b.c.a;

import android.content.Context;

import e.c.b.c.f.a.fm2;

public class e_2 {
    public final Context a;
    /** the internal loader */
    public final fm2 b;

    public e_2(Context context, fm2 loader) {
        this.a = context;
        this.b = loader;
    }
}

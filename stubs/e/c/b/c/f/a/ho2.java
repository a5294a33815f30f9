// Stand-in for the Mobile Ads internal ad request builder (com.google.android.gms.internal.ads).
package e.c.b.c.f.a;

import java.util.Collection;
import java.util.HashSet;

public class ho2 {
    /** test device ids */
    public final Collection<String> d = new HashSet<>();
}

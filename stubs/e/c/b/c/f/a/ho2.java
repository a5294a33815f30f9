// Stand-in for the Mobile Ads internal ad request builder (com.google.android.gms.internal.ads).
package e.c.b.c.f.a;

import android.os.Bundle;

import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;

public class ho2 {
    /** test device ids */
    public final Collection<String> d = new HashSet<>();
    public final Map<Class<?>, Bundle> extras = new HashMap<>();
}

// Stand-in for the Mobile Ads internal ad request (com.google.android.gms.internal.ads).
package e.c.b.c.f.a;

import android.os.Bundle;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public class eo2 {
    public final Set<String> testDevices;
    /** network extras by adapter class */
    public final Map<Class<?>, Bundle> extras;

    public eo2(ho2 builder) {
        testDevices = new HashSet<>(builder.d);
        extras = new HashMap<>(builder.extras);
    }
}

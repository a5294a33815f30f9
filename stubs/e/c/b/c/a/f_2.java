// Stand-in for AdRequest and AdRequest.Builder (com.google.android.gms.ads.AdRequest).
package e.c.b.c.a;

import android.os.Bundle;

import e.c.b.c.f.a.eo2;
import e.c.b.c.f.a.ho2;

public class f_2 {
    /** the internal request */
    public final eo2 a;

    public f_2(a builder) {
        this.a = new eo2(builder.request);
    }

    public static class a {
        private final ho2 request = new ho2();

        /** addNetworkExtrasBundle(Class, Bundle). */
        public a a(Class<?> adapterClass, Bundle extras) {
            return this;
        }
    }
}

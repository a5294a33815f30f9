// Stand-in for Glide's ApplicationVersionSignature (com.bumptech.glide.signature.ApplicationVersionSignature).
package e.b.a.q;

import android.content.Context;
import android.content.pm.PackageManager;

public class a {
    /** obtain(Context): the app's version code as the key. */
    public static Object c(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            return context.getPackageName();
        }
    }
}

// Stand-in for Glide's ApplicationVersionSignature (com.bumptech.glide.signature.ApplicationVersionSignature).
package com.bumptech.glide.signature;

import android.content.Context;
import android.content.pm.PackageManager;

public class ApplicationVersionSignature {
    /** obtain(Context): the app's version code as the key. */
    public static Object obtain(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            return context.getPackageName();
        }
    }
}

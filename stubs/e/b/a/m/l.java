// Stand-in for Glide's RequestManagerRetriever (com.bumptech.glide.manager.RequestManagerRetriever).
package e.b.a.m;

import android.app.Activity;

import e.b.a.h_2;

public class l {
    /** get(Activity). */
    public h_2 c(Activity activity) {
        return new h_2(activity);
    }
}

// Stand-in for Glide's entry point (com.bumptech.glide.Glide).
package com.bumptech.glide;

import android.content.Context;
import com.bumptech.glide.manager.RequestManagerRetriever;

public class Glide {
    public static RequestManager with(Context context) {
        return new RequestManager(context);
    }

    public static RequestManagerRetriever getRetriever(Context context) {
        return new RequestManagerRetriever();
    }

    public static Glide get(Context context) {
        // A new instance on each call, unlike Glide's singleton.
        return new Glide();
    }

    /** clearMemory(): this stand-in keeps no memory cache. */
    public void clearMemory() {
    }
}

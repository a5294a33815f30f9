// Stand-in for Glide's RequestManager (com.bumptech.glide.RequestManager).
package e.b.a;

import android.content.Context;
import android.graphics.Bitmap;

public class h_2 {
    private final Context context;

    public h_2(Context context) {
        this.context = context;
    }

    /** asDrawable(). */
    public g_2 j() {
        return new g_2<>(context);
    }

    /** asBitmap(). */
    public g_2<Bitmap> i() {
        return new g_2<>(context);
    }
}

// Stand-in for Glide's RequestBuilder (com.bumptech.glide.RequestBuilder).
package e.b.a;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.widget.ImageView;

import java.io.File;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class g_2<T> extends e.b.a.p.a {
    /** context */
    public Context B;
    /** model */
    public Object G;
    /** isModelSet */
    public boolean J;

    public g_2(Context context) {
        B = context;
    }

    /** load(String). */
    public g_2<T> w(String model) {
        G = model;
        J = true;
        return this;
    }

    /** apply(BaseRequestOptions). */
    public g_2<T> b(e.b.a.p.a options) {
        return this;
    }

    /** into(ImageView): decodes the model and sets it on the view (URLs are fetched off the main thread). */
    public void v(ImageView view) {
        if (!J) {
            throw new IllegalArgumentException("You must call #load() before calling #into()");
        }
        Object model = G;
        if (model instanceof Integer) {
            view.setImageResource((Integer) model);
        } else if (model instanceof String && ((String) model).matches("(?i)^https?://.*")) {
            Handler main = new Handler(Looper.getMainLooper());
            new Thread(() -> {
                Bitmap bitmap = fetch((String) model);
                main.post(() -> show(view, bitmap));
            }).start();
        } else {
            String path = model instanceof Uri ? ((Uri) model).getPath()
                    : model instanceof File ? ((File) model).getPath() : String.valueOf(model);
            show(view, BitmapFactory.decodeFile(path));
        }
    }

    private static Bitmap fetch(String url) {
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
            try (InputStream in = connection.getInputStream()) {
                return BitmapFactory.decodeStream(in);
            } finally {
                connection.disconnect();
            }
        } catch (Exception e) {
            Log.w("Glide", "Load failed for " + url, e);
            return null;
        }
    }

    private void show(ImageView view, Bitmap bitmap) {
        view.setImageDrawable(bitmap == null ? null : new BitmapDrawable(B.getResources(), bitmap));
    }
}
